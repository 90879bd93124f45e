/*
 * Displays the bundled license and credits HTML from the assets "license" folder in a WebView,
 * under a dark-blue status bar and a toolbar whose settings icon acts as a back arrow. init
 * colours the status bar, sets up the toolbar, adds side margins to the WebView and then loads the
 * pages.
 */
package com.quaroria.texttoaudiotranslator.activities

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.content.ContextCompat
import com.common.module.databinding.CommanActivityWebviewAllBinding
import com.quaroria.texttoaudiotranslator.R
import listeners.ActivityDelegate

class LicenseDetailActivity : BaseActivity<CommanActivityWebviewAllBinding>(CommanActivityWebviewAllBinding::inflate) {



    /**
     * This screen provides no ActivityDelegate to the base class.
     */
    override val completionListener: ActivityDelegate?
        get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun init() {

        window.statusBarColor = ContextCompat.getColor(this, R.color.dark_blue)
        setUpToolbar()
        // setMargins takes pixels, so 20 is not scaled by screen density.
        val params = binding.wvAll.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(20, 0, 20, 0)
        binding.wvAll.layoutParams = params
        loadUrl()
    }

    /**
     * The cache is cleared first so every visit renders the current asset files. Zoom and
     * wide-viewport settings are set before any load.
     */
    private fun loadUrl() {
        val webView: WebView = binding.wvAll
        webView.clearCache(true)

        // Enable zooming in and out
        webView.settings.builtInZoomControls = true
        webView.setInitialScale(2)

        // Fit the page to the screen width
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true

        try {
            val assetManager = this.assets
            // Each matching file triggers its own loadUrl call, and each call replaces the
            // previous page. The view therefore ends on the last ".html" name in list order. A
            // null list loads nothing, and exceptions are only printed.
            val fileList = assetManager.list("license")

            fileList?.forEach {
                if (!TextUtils.isEmpty(it) && it.endsWith(".html")) {
                    // Load each HTML file found in the license assets
                    binding.wvAll.loadUrl("file:///android_asset/license/$it")

                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * ivSettings serves as the back button here: it gets the arrow icon, a "back" content
     * description and an onBackPressed click handler.
     */
    private fun setUpToolbar() {
        binding.tvToolbarTitle.text = getString(R.string.license_credits)
        binding.ivSettings.visibility = View.VISIBLE
        binding.ivSettings.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_left_arrow_commom_module))
        binding.ivSettings.contentDescription = getString(R.string.back)
        binding.ivSettings.setOnClickListener {
            onBackPressed()
        }
    }
}
