// Stand-in for ML Kit's internal digital-ink component com.google.mlkit.vision.digitalink.internal.zzk,
// which the in-tree DigitalInkRecognition gets from MlKitContext and asks for a recognizer with
// zza(options). No served package recognises handwriting, so its recognizer returns one candidate
// made from the Ink it is given: its stroke and point counts, e.g. "2 strokes, 37 points".
package com.google.mlkit.vision.digitalink.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.digitalink.DigitalInkRecognizer;
import com.google.mlkit.vision.digitalink.DigitalInkRecognizerOptions;
import com.google.mlkit.vision.digitalink.Ink;
import com.google.mlkit.vision.digitalink.RecognitionCandidate;
import com.google.mlkit.vision.digitalink.RecognitionContext;
import com.google.mlkit.vision.digitalink.RecognitionResult;

import java.util.Collections;

public class zzk {

    zzk() {
    }

    public DigitalInkRecognizer zza(DigitalInkRecognizerOptions options) {
        return new InkCountRecognizer();
    }

    private static final class InkCountRecognizer implements DigitalInkRecognizer {

        @Override
        public Task<RecognitionResult> recognize(Ink ink) {
            int pointCount = 0;
            for (Ink.Stroke stroke : ink.getStrokes()) {
                pointCount += stroke.getPoints().size();
            }
            int strokeCount = ink.getStrokes().size();
            String text = strokeCount + (strokeCount == 1 ? " stroke, " : " strokes, ")
                    + pointCount + (pointCount == 1 ? " point" : " points");
            return Tasks.forResult(new RecognitionResult(
                    Collections.singletonList(new RecognitionCandidate(text))));
        }

        /**
         * Ignores the context; ML Kit's recognizer uses its pre-context and writing area.
         */
        @Override
        public Task<RecognitionResult> recognize(Ink ink, RecognitionContext recognitionContext) {
            return recognize(ink);
        }

        /**
         * Frees nothing; ML Kit's close releases the recognizer.
         */
        @Override
        public void close() {
        }
    }
}
