// Stand-in for ML Kit's com.google.mlkit.common.model.DownloadConditions: the conditions passed to
// RemoteModelManager.download; the app only builds the default ones.
package com.google.mlkit.common.model;

public class DownloadConditions {

    private DownloadConditions() {
    }

    public static class Builder {

        public DownloadConditions build() {
            return new DownloadConditions();
        }
    }
}
