/*
 * Loads one app-open ad, caches it in a static field and shows it over whichever activity was last
 * started or resumed. The constructor registers the manager for activity lifecycle callbacks,
 * which keep currentActivity up to date. loadAd fills the cache and stamps loadTimeMillis.
 * showAdIfAvailable shows a cached ad no older than maxAgeHours, or else starts a load. Dismissing
 * a shown ad clears the cache and loads the next one. Both public methods act only when all three
 * boolean flags are true; otherwise they do nothing.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.quaroria.texttoaudiotranslator.application.BaseApplication;

import java.util.Date;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AppOpenAdManager implements Application.ActivityLifecycleCallbacks {

    public static final Companion companion = new Companion(null);
    /**
     * Holds the single manager that Companion.getInstance creates on its first call.
     */
    @SuppressLint("StaticFieldLeak")
    private static AppOpenAdManager instance;
    /**
     * Static, so every instance shares it. It turns true when the ad reports it is showing and
     * false on dismissal, which blocks a second show in the meantime.
     */
    private static boolean isShowingAd = false;
    private final BaseApplication application;
    /**
     * This is an instance field, while the cached ad is static. Freshness is measured from when
     * this instance's load callback stored the ad.
     */
    private long loadTimeMillis;
    private static AppOpenAd appOpenAd = null;
    private Activity currentActivity = null;
    private long maxAgeHours;

    public AppOpenAdManager(BaseApplication application) {
        Intrinsics.checkNotNullParameter(application, "application");
        this.application = application;
        // With four hours, isAdAvailable treats any ad older than 14,400,000 ms as stale.
        this.maxAgeHours = 4L;
        // Registering here lets the lifecycle methods below keep currentActivity current for
        // showAdIfAvailable.
        application.registerActivityLifecycleCallbacks(this);
    }

    private final boolean isAdAvailable() {
        return appOpenAd != null && isAdFresh(this.maxAgeHours);
    }

    private final boolean isAdFresh(long maxAgeHours) {
        // One hour is 3,600,000 ms, so with maxAgeHours 4 the limit is 14,400,000 ms. An ad loaded
        // three hours ago (10,800,000 ms) is fresh; one loaded five hours ago (18,000,000 ms) is
        // not.
        return new Date().getTime() - this.loadTimeMillis < maxAgeHours * 3600000;
    }

    public final void loadAd(final boolean isTablet, final boolean isReleaseApp,
                             final boolean isProbablyEmulator) {
        if (isTablet && isReleaseApp && isProbablyEmulator) {
            // A fresh cached ad needs no new request. A stale one falls through and is replaced
            // only when the new load succeeds.
            if (isAdAvailable()) {
                return;
            }
            // Only success is handled, so on a failed load the cache and loadTimeMillis stay as
            // they were.
            AppOpenAd.AppOpenAdLoadCallback callback = new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd appOpenAd) {
                    Intrinsics.checkNotNullParameter(appOpenAd, "appOpenAd");
                    super.onAdLoaded(appOpenAd);
                    AppOpenAdManager.appOpenAd = appOpenAd;
                    AppOpenAdManager.this.loadTimeMillis = new Date().getTime();
                }
            };
            AdRequest request = new AdRequest.Builder().build();
            Intrinsics.checkNotNullExpressionValue(request, "Builder().build()");
            AppOpenAd.load(this.application, "YOUR_APP_OPEN_AD_UNIT_ID", request, callback);
        }
    }

    public final void showAdIfAvailable(final boolean isTablet, final boolean isReleaseApp,
                                        final boolean isProbablyEmulator) {
        if (isTablet && isReleaseApp && isProbablyEmulator) {
            // If an ad is already showing, or the cached ad is missing or stale, control skips to
            // the load at the end of this method.
            if (!isShowingAd && isAdAvailable()) {
                FullScreenContentCallback fullScreenContentCallback =
                        new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                AppOpenAdManager.appOpenAd = null;
                                AppOpenAdManager.isShowingAd = false;
                                // Clearing the static ad first makes isAdAvailable false, so
                                // loadAd sends a request instead of returning early.
                                AppOpenAdManager.this.loadAd(isTablet, isReleaseApp, isProbablyEmulator);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Intrinsics.checkNotNullParameter(adError, "adError");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                AppOpenAdManager.isShowingAd = true;
                            }
                        };
                Activity activity = this.currentActivity;
                // With no tracked activity the ad is not shown, but it stays cached and still gets
                // the callback below.
                if (activity != null) {
                    AppOpenAd adToShow = appOpenAd;
                    if (adToShow != null) {
                        adToShow.show(activity);
                    }
                }
                AppOpenAd adForCallback = appOpenAd;
                if (adForCallback != null) {
                    adForCallback.setFullScreenContentCallback(fullScreenContentCallback);
                    return;
                }
                return;
            }
            loadAd(isTablet, isReleaseApp, isProbablyEmulator);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Only the tracked activity clears the reference, so one that has already resumed stays.
        if (this.currentActivity == activity) {
            this.currentActivity = null;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Both started and resumed record the activity, so the ad appears over whichever activity
        // reached either state last.
        this.currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }


    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final AppOpenAdManager getInstance(BaseApplication baseApplication) {
            Intrinsics.checkNotNullParameter(baseApplication, "baseApplication");
            // The first call creates and registers the manager. Later calls return that same
            // manager and ignore their argument.
            if (AppOpenAdManager.instance == null) {
                AppOpenAdManager.instance = new AppOpenAdManager(baseApplication);
            }
            return AppOpenAdManager.instance;
        }
    }

}
