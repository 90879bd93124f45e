// Stand-in for AdMob's com.google.android.gms.ads.LoadAdError: why an ad could not be loaded. The
// stand-in loads no ad, so every load ends with AdRequest.ERROR_CODE_NO_FILL.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
