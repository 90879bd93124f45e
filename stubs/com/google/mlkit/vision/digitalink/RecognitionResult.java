// Stand-in for ML Kit's com.google.mlkit.vision.digitalink.RecognitionResult: the candidates a
// recognizer returns for an Ink, best first.
package com.google.mlkit.vision.digitalink;

import java.util.Collections;
import java.util.List;

public class RecognitionResult {

    private final List<RecognitionCandidate> candidates;

    public RecognitionResult(List<RecognitionCandidate> candidates) {
        this.candidates = Collections.unmodifiableList(candidates);
    }

    public List<RecognitionCandidate> getCandidates() {
        return candidates;
    }
}
