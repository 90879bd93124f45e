package app.util

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.common.module.storage.AppPref
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * Banners and interstitials. Ads run only while consent allows them (isAdsEnabled, set by
 * BaseActivity's consent flow) and the user has not bought ad_free.
 */
object AdManager {

    /**
     * Starts false, so shouldShowAds is false and no ad loads or shows until something sets this.
     */
    var isAdsEnabled: Boolean = false

    private var interstitialAd: InterstitialAd? = null
    /**
     * Set just before a load and cleared in both callbacks, so a second prepareAds during a load
     * does nothing.
     */
    private var isLoadingInterstitial = false

    fun shouldShowAds(): Boolean {
        // The same "REMOVE_ADS_KEY" flag decides deleteTokenIfAdsRemoved; a missing key counts as
        // not premium.
        val isPremium = AppPref.instance.sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
        return isAdsEnabled && !isPremium
    }

    /**
     * Starts the SDK and preloads one interstitial for the next showInterstitialAd.
     */
    fun prepareAds(activity: Activity) {
        // These checks keep at most one interstitial loaded or loading at a time.
        if (!shouldShowAds() || interstitialAd != null || isLoadingInterstitial) return
        MobileAds.initialize(activity)
        isLoadingInterstitial = true
        InterstitialAd.load(activity, "YOUR_INTERSTITIAL_AD_UNIT_ID", AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    isLoadingInterstitial = false
                    interstitialAd = ad
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    isLoadingInterstitial = false
                    interstitialAd = null
                }
            })
    }

    /**
     * Shows the preloaded interstitial once; without one nothing is shown and the next is loaded.
     */
    fun showInterstitialAd(activity: Activity) {
        val ad = interstitialAd
        if (!shouldShowAds() || ad == null) {
            prepareAds(activity)
            return
        }
        // Cleared before show so the same ad is never shown twice; the next one loads only when
        // this one is dismissed.
        interstitialAd = null
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                prepareAds(activity)
            }
        })
        ad.show(activity)
    }

    /**
     * Puts a banner into the container; the container is hidden when ads are off or no ad loads.
     */
    fun loadBanner(activity: Activity, container: ViewGroup) {
        // Old views are cleared first, so repeated calls leave at most one banner in the
        // container.
        container.removeAllViews()
        if (!shouldShowAds()) {
            container.visibility = View.GONE
            return
        }
        val adView = AdView(activity)
        adView.setAdSize(AdSize.BANNER)
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID")
        adView.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                container.visibility = View.VISIBLE
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                container.removeAllViews()
                container.visibility = View.GONE
            }
        })
        container.addView(adView)
        // The container is visible before the load finishes; a failed load hides it again.
        container.visibility = View.VISIBLE
        adView.loadAd(AdRequest.Builder().build())
    }

    fun hideBanner(activity: Activity, container: ViewGroup) {
        container.removeAllViews()
        container.visibility = View.GONE
    }
}
