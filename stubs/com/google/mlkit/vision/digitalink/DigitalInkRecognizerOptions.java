// Stand-in for ML Kit's com.google.mlkit.vision.digitalink.DigitalInkRecognizerOptions: the
// model that a recognizer from DigitalInkRecognition.getClient uses.
package com.google.mlkit.vision.digitalink;

public class DigitalInkRecognizerOptions {

    private DigitalInkRecognizerOptions() {
    }

    /**
     * Drops the model, which ML Kit's options keep for the recognizer.
     */
    public static Builder builder(DigitalInkRecognitionModel model) {
        return new Builder();
    }

    public static class Builder {

        private Builder() {
        }

        public DigitalInkRecognizerOptions build() {
            return new DigitalInkRecognizerOptions();
        }
    }
}
