// Stand-in for ML Kit's com.google.mlkit.common.MlKitException: the checked exception that
// DigitalInkRecognitionModelIdentifier.fromLanguageTag throws for a tag it cannot parse.
package com.google.mlkit.common;

public class MlKitException extends Exception {

    public static final int INVALID_ARGUMENT = 3;

    /**
     * errorCode is dropped; ML Kit keeps it for getErrorCode.
     */
    public MlKitException(String message, int errorCode) {
        super(message);
    }
}
