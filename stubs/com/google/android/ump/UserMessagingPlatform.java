// Stand-in for Google's UMP com.google.android.ump.UserMessagingPlatform: the consent information
// and forms of ConsentInformation and ConsentForm; consent is not required unless a test calls
// setConsentRequired(true).
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }

    private UserMessagingPlatform() {
    }

    /**
     * For tests: whether the next consent info updates answer that consent is required. The
     * status starts over as unknown.
     */
    public static void setConsentRequired(boolean required) {
        ConsentInformation.INSTANCE.reset(required);
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return ConsentInformation.INSTANCE;
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener successListener,
                                       OnConsentFormLoadFailureListener failureListener) {
        // Always succeeds; UMP's load can call failureListener instead.
        new Handler(Looper.getMainLooper()).post(() -> successListener.onConsentFormLoadSuccess(new ConsentForm()));
    }

    /**
     * Shows the form only while consent is required; the listener is called either way.
     */
    public static void loadAndShowConsentFormIfRequired(Activity activity,
                                                        ConsentForm.OnConsentFormDismissedListener dismissedListener) {
        if (ConsentInformation.INSTANCE.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
            new ConsentForm().show(activity, dismissedListener);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> dismissedListener.onConsentFormDismissed(null));
        }
    }
}
