// Stand-in for ML Kit's com.google.mlkit.common.sdkinternal.MlKitContext: the global holder of
// ML Kit's components (the RemoteModelManager and the digital-ink zzk component). Each component
// is made on first use through its no-argument constructor and then kept while the same
// application runs; a new application starts with new components.
package com.google.mlkit.common.sdkinternal;

import android.app.ActivityThread;
import android.app.Application;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public class MlKitContext {

    private static MlKitContext instance;

    private final Map<Class<?>, Object> components = new HashMap<>();
    private final Application application;

    private MlKitContext(Application application) {
        this.application = application;
    }

    /**
     * Creates a context on first use; ML Kit's getInstance throws when none was initialised.
     */
    public static synchronized MlKitContext getInstance() {
        Application application = ActivityThread.currentApplication();
        if (instance == null || instance.application != application) {
            instance = new MlKitContext(application);
        }
        return instance;
    }

    public synchronized <T> T get(Class<T> componentType) {
        Object component = components.get(componentType);
        if (component == null) {
            try {
                Constructor<T> constructor = componentType.getDeclaredConstructor();
                constructor.setAccessible(true);
                component = constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No ML Kit component " + componentType.getName(), e);
            }
            components.put(componentType, component);
        }
        return componentType.cast(component);
    }
}
