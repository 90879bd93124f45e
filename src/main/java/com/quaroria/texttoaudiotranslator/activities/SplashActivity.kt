package com.quaroria.texttoaudiotranslator.activities

import android.content.Intent
import android.os.Bundle
import app.ui.binding.ActivitySplashBinding
import app.util.AdManager
import app.util.hasInternetConnection
import app.util.isInstalledFromKnownStore
import com.common.module.storage.AppPref
import listener.AdLoadListener
import listeners.ActivityDelegate

/**
 * The launcher: records whether a known store installed the app, starts the billing check (the
 * consent flow follows from BaseActivity), asks the server for its data and then opens
 * MainActivity, once the server has answered or failed, or at once without a connection.
 */
class SplashActivity : BaseActivity<ActivitySplashBinding>(ActivitySplashBinding::inflate), AdLoadListener {

    /**
     * Guards against a second MainActivity when onComplete arrives more than once or after
     * openMain already ran.
     */
    private var isMainOpened = false

    override val completionListener: ActivityDelegate?
        get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Written on every launch, so the value follows the current install.
        AppPref.instance.setValue("IS_FROM_PLAY_STORE", isInstalledFromKnownStore())
        AdManager.loadBanner(this, binding.adBanner.adContainer)
        initBillingClient()
        if (hasInternetConnection()) {
            loadServerAds(this)
        } else {
            openMain()
        }
    }

    override fun onComplete(isLoaded: Boolean) {
        // isLoaded is ignored. MainActivity opens whether or not the server data arrived.
        openMain()
    }

    private fun openMain() {
        if (isMainOpened) return
        isMainOpened = true
        // The flag is set before navigating, so a callback arriving during navigation returns
        // early.
        navigateToDifferentScreen(Intent(this, MainActivity::class.java), finishing = true)
    }
}
