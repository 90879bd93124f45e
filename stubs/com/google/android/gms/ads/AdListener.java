// Stand-in for AdMob's com.google.android.gms.ads.AdListener: told whether an AdView's banner
// loaded; the stand-in always reports a failure.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
