// Stand-in for ML Kit's com.google.mlkit.common.sdkinternal.MlKitContext: the global holder of
// ML Kit's components (the RemoteModelManager and the digital-ink zzk component). Each component
// is made on first use through its no-argument constructor and then kept.
package com.google.mlkit.common.sdkinternal;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public class MlKitContext {

    private static MlKitContext instance;

    private final Map<Class<?>, Object> components = new HashMap<>();

    private MlKitContext() {
    }

    public static synchronized MlKitContext getInstance() {
        if (instance == null) {
            instance = new MlKitContext();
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
