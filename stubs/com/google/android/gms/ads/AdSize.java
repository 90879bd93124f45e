// Stand-in for AdMob's com.google.android.gms.ads.AdSize: a banner's size in dp.
package com.google.android.gms.ads;

public final class AdSize {

    // 320 x 50 dp.
    public static final AdSize BANNER = new AdSize();

    /**
     * Holds no width or height; AdMob's AdSize reports them.
     */
    private AdSize() {
    }
}
