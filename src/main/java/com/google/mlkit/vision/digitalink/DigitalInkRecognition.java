/*
 * Static entry point that builds a DigitalInkRecognizer from the given options by looking up the
 * zzk component in the shared MlKitContext and calling its zza.
 */
package com.google.mlkit.vision.digitalink;

import com.google.mlkit.common.sdkinternal.MlKitContext;

public class DigitalInkRecognition {
    private DigitalInkRecognition() {
    }

    public static DigitalInkRecognizer getClient(DigitalInkRecognizerOptions digitalInkRecognizerOptions) {
        return MlKitContext.getInstance().get(com.google.mlkit.vision.digitalink.internal.zzk.class).zza(digitalInkRecognizerOptions);
    }
}
