/*
 * Application subclass that, in onCreate, stores itself as the static instance, initialises
 * Firebase, AppPref and the window dimensions, and then registers itself on the process lifecycle.
 * When the whole process reaches ON_STOP and AppConstants.getFlag() is false, it tells
 * BaseActivity to show an app-open ad on the next resume. The static appOpenAdEnabled flag starts
 * true and is also exposed through Companion.isAdAllowed.
 */
package com.quaroria.texttoaudiotranslator.application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.common.module.storage.AppPref;
import com.common.module.utils.CommonUtils;
import com.quaroria.texttoaudiotranslator.activities.BaseActivity;

import android.app.Application;

import com.google.firebase.FirebaseApp;

import java.util.Date;
import java.util.Random;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.util.AppConstants;

public final class BaseApplication extends Application implements LifecycleEventObserver {
    public static final Companion Companion = new Companion(null);
    private static boolean appOpenAdEnabled = true;
    public static BaseApplication instance;

    public static final boolean getAppOpenAdEnabled() {
        return appOpenAdEnabled;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Calling this before onCreate has set instance throws Kotlin's uninitialized-property
         * exception, so the null return is never reached.
         */
        public final BaseApplication getInstance() {
            BaseApplication baseApplication = BaseApplication.instance;
            if (baseApplication != null) {
                return baseApplication;
            }
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            return null;
        }

        public final void setInstance(BaseApplication baseApplication) {
            Intrinsics.checkNotNullParameter(baseApplication, "<set-?>");
            BaseApplication.instance = baseApplication;
        }

        public final boolean isAdAllowed() {
            return BaseApplication.getAppOpenAdEnabled();
        }
    }

    /**
     * Returns seconds since the epoch modulo Integer.MAX_VALUE, e.g. 1,700,000,000,500 ms gives
     * 1,700,000,000, so calls within the same second return the same value. The fallback returns a
     * random value from 10 to 9008.
     */
    public final int generateUniqueId() {
        try {
            return (int) (new Date().getTime() / 1000 % Integer.MAX_VALUE);
        } catch (Exception e) {
            e.printStackTrace();
            return new Random().nextInt(8999) + 10;
        }
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(event, "event");
        // Process-wide ON_STOP, i.e. the whole app left the foreground.
        if (event == Lifecycle.Event.ON_STOP) {
            if (!AppConstants.getFlag()) {
                BaseActivity.Companion.setShowAppOpenAdOnResume(true);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is set first, so Companion.getInstance() works for the rest of startup.
        Companion.setInstance(this);
        FirebaseApp.initializeApp(this);
        AppPref.Companion.initialize(this);
        CommonUtils.setBaseWindowDimensions(this);
        // The observer is registered last, so ON_STOP handling begins only after the setup above
        // has run.
        ProcessLifecycleOwner.Companion.get().getLifecycle().addObserver(this);
    }
}
