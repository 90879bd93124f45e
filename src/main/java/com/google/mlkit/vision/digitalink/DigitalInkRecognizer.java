/*
 * Contract for an ink recognizer whose recognize calls return asynchronous Tasks, optionally with
 * a RecognitionContext; because it is a lifecycle observer, close also runs when an observed
 * lifecycle reaches ON_DESTROY.
 */
package com.google.mlkit.vision.digitalink;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.tasks.Task;

import java.io.Closeable;

public interface DigitalInkRecognizer extends Closeable, LifecycleObserver {

    Task<RecognitionResult> recognize(Ink ink);

    Task<RecognitionResult> recognize(Ink ink, RecognitionContext recognitionContext);

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void close();
}
