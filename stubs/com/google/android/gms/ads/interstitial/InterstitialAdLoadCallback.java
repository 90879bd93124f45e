// Stand-in for AdMob's com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback: told
// whether an interstitial loaded; the stand-in always reports a failure.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
