// Stand-in for ML Kit's com.google.mlkit.vision.digitalink.RecognitionContext: only the type,
// which the in-tree DigitalInkRecognizer names in its recognize(Ink, RecognitionContext) overload;
// the app builds none.
package com.google.mlkit.vision.digitalink;

public class RecognitionContext {

    private RecognitionContext() {
    }
}
