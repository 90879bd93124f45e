// Stand-in for AdMob's com.google.android.gms.ads.FullScreenContentCallback: told when a
// full-screen ad is shown, fails to show or is dismissed.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
