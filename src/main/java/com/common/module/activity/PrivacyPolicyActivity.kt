/*
 * Screen that loads an address chosen by the caller into a WebView under a toolbar whose one
 * visible icon is a back arrow, and gives its base class no completion listener.
 */
package com.common.module.activity

import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import com.common.module.databinding.CommanActivityWebviewAllBinding
import com.quaroria.texttoaudiotranslator.R
import com.quaroria.texttoaudiotranslator.activities.BaseActivity
import listeners.ActivityDelegate

/**
 * Shows the page given under the extra "url" in the WebView, below a toolbar whose icon goes back.
 */
class PrivacyPolicyActivity : BaseActivity<CommanActivityWebviewAllBinding>(CommanActivityWebviewAllBinding::inflate) {

    override val completionListener: ActivityDelegate?
        get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.tvToolbarTitle.text = getString(R.string.privacy_policy)
        binding.ivSettings.visibility = View.VISIBLE
        binding.ivSettings.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_left_arrow_commom_module))
        binding.ivSettings.contentDescription = getString(R.string.back)
        binding.ivSettings.setOnClickListener { onBackPressed() }
        // A plain WebViewClient keeps pages that the loaded page links to inside this WebView
        // instead of handing them to a browser app.
        binding.wvAll.webViewClient = WebViewClient()
        // Without the "url" extra the WebView stays blank, because nothing else is loaded.
        intent.getStringExtra("url")?.let { binding.wvAll.loadUrl(it) }
    }
}
