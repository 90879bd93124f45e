// Stand-in for ML Kit's com.google.mlkit.nl.translate.Translator: no served package translates
// offline, so translate returns the source text unchanged.
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.common.model.DownloadConditions;

import java.io.Closeable;

public interface Translator extends Closeable {

    Task<String> translate(String text);

    /**
     * Downloads the source and target language models through RemoteModelManager, so they are
     * listed as downloaded from then on.
     */
    Task<Void> downloadModelIfNeeded();

    Task<Void> downloadModelIfNeeded(DownloadConditions conditions);

    @Override
    void close();
}
