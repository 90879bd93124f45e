// Stand-in for AdMob's com.google.android.gms.ads.AdError: why an ad could not be loaded or shown.
package com.google.android.gms.ads;

public class AdError {

    /**
     * Drops its arguments, unlike AdMob's AdError, which keeps them.
     */
    public AdError(int code, String message, String domain) {
    }
}
