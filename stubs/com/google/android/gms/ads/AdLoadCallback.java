// Stand-in for AdMob's com.google.android.gms.ads.AdLoadCallback: told whether a full-screen ad
// loaded; the stand-in always reports a failure.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
