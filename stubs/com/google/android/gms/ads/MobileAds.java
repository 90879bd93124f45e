// Stand-in for AdMob's com.google.android.gms.ads.MobileAds: the SDK's start-up; the stand-in has
// nothing to start, as it loads no ads.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
