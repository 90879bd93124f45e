// Stand-in for Google's UMP com.google.android.ump.ConsentInformation: the app's consent status.
// An info update answers that consent is not required, unless a test has called
// UserMessagingPlatform.setConsentRequired(true); then it is required until a consent form has
// been shown, which obtains it. Callbacks run on the main thread, after the call returns.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {

    public static final class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;

        private ConsentStatus() {
        }
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    static final ConsentInformation INSTANCE = new ConsentInformation();

    private boolean consentRequired;
    private int consentStatus = ConsentStatus.UNKNOWN;

    private ConsentInformation() {
    }

    /**
     * Ignores parameters and never calls failureListener; UMP's update can fail.
     */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
                                         OnConsentInfoUpdateSuccessListener successListener,
                                         OnConsentInfoUpdateFailureListener failureListener) {
        synchronized (this) {
            if (!consentRequired) {
                consentStatus = ConsentStatus.NOT_REQUIRED;
            } else if (consentStatus != ConsentStatus.OBTAINED) {
                consentStatus = ConsentStatus.REQUIRED;
            }
        }
        new Handler(Looper.getMainLooper()).post(successListener::onConsentInfoUpdateSuccess);
    }

    public synchronized int getConsentStatus() {
        return consentStatus;
    }

    public synchronized boolean canRequestAds() {
        return consentStatus == ConsentStatus.NOT_REQUIRED || consentStatus == ConsentStatus.OBTAINED;
    }

    /**
     * What showing a consent form does: a required consent becomes obtained.
     */
    synchronized void onFormShown() {
        if (consentRequired) {
            consentStatus = ConsentStatus.OBTAINED;
        }
    }

    synchronized void reset(boolean required) {
        consentRequired = required;
        consentStatus = ConsentStatus.UNKNOWN;
    }
}
