// Stand-in for ML Kit's com.google.mlkit.vision.digitalink.RecognitionCandidate: one text that a
// recognizer read from an Ink.
package com.google.mlkit.vision.digitalink;

public class RecognitionCandidate {

    private final String text;

    public RecognitionCandidate(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
