// Stand-in for ML Kit's com.google.mlkit.nl.translate.Translation: hands out Translators whose
// translate returns the source text unchanged.
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.common.model.RemoteModelManager;

public final class Translation {

    private Translation() {
    }

    public static Translator getClient(TranslatorOptions options) {
        return new UnchangedTextTranslator(options);
    }

    private static final class UnchangedTextTranslator implements Translator {

        private final TranslatorOptions options;

        UnchangedTextTranslator(TranslatorOptions options) {
            this.options = options;
        }

        @Override
        public Task<String> translate(String text) {
            // This stub returns the text untranslated, even when no model was downloaded; ML Kit's
            // translator returns the text translated into the target language.
            return Tasks.forResult(text);
        }

        @Override
        public Task<Void> downloadModelIfNeeded() {
            DownloadConditions conditions = new DownloadConditions.Builder().build();
            RemoteModelManager modelManager = RemoteModelManager.getInstance();
            return Tasks.whenAll(
                    modelManager.download(new TranslateRemoteModel.Builder(options.getSourceLanguage()).build(), conditions),
                    modelManager.download(new TranslateRemoteModel.Builder(options.getTargetLanguage()).build(), conditions));
        }

        @Override
        public void close() {
        }
    }
}
