// Stand-in for ML Kit's com.google.mlkit.common.model.RemoteModelManager: keeps the set of
// downloaded models in memory, for the running application. A download completes at once, as
// nothing is fetched.
package com.google.mlkit.common.model;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.sdkinternal.MlKitContext;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public class RemoteModelManager {

    private final Set<RemoteModel> downloadedModels = new LinkedHashSet<>();

    RemoteModelManager() {
    }

    /**
     * The one manager held by MlKitContext, so every caller in the application sees the same
     * downloads.
     */
    public static RemoteModelManager getInstance() {
        return MlKitContext.getInstance().get(RemoteModelManager.class);
    }

    /**
     * Conditions are ignored; ML Kit's download waits on them and can fail.
     */
    public synchronized Task<Void> download(RemoteModel remoteModel, DownloadConditions conditions) {
        downloadedModels.add(remoteModel);
        return Tasks.forResult(null);
    }

    public synchronized Task<Boolean> isModelDownloaded(RemoteModel remoteModel) {
        return Tasks.forResult(downloadedModels.contains(remoteModel));
    }

    /**
     * The downloaded models of the given type, as a new set the caller may keep.
     */
    public synchronized <T extends RemoteModel> Task<Set<T>> getDownloadedModels(Class<T> modelType) {
        Set<T> models = new HashSet<>();
        for (RemoteModel model : downloadedModels) {
            if (modelType.isInstance(model)) {
                models.add(modelType.cast(model));
            }
        }
        return Tasks.forResult(models);
    }
}
