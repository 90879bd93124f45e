// Stand-in for ML Kit's com.google.mlkit.nl.translate.Translator: no served package translates
// offline, so translate returns the source text unchanged.
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;

import java.io.Closeable;

public interface Translator extends Closeable {

    Task<String> translate(String text);

    /**
     * Downloads the source and target language models through RemoteModelManager, so they are
     * listed as downloaded from then on.
     */
    Task<Void> downloadModelIfNeeded();

    @Override
    void close();
}
