/*
 * Serves as the base for screens: it inflates a view binding, runs Play Billing for the single
 * in-app product ad_free, gathers ad consent through UMP, and offers toast, navigation and status
 * bar helpers. The billing path runs from connection setup to a purchase query. It then either
 * marks the user premium or moves on to consent, and every branch ends in onFlowFinished, which
 * notifies completionListener. A connectivity receiver is registered in onStart and unregistered
 * in onStop. While ads are off and the user is not premium, it reconnects billing and reruns the
 * owned-purchase check. State is shared through the AppPref keys REMOVE_ADS_KEY,
 * IS_PURCHASE_PENDING and EEA_USER, the global AdManager.isAdsEnabled flag, and the companion's
 * app open ad flag.
 */
package com.quaroria.texttoaudiotranslator.activities

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.viewbinding.ViewBinding
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.common.module.storage.AppPref
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.quaroria.texttoaudiotranslator.R
import com.quaroria.texttoaudiotranslator.application.BaseApplication
import com.quaroria.texttoaudiotranslator.database.retrofit.ApiInterface
import com.quaroria.texttoaudiotranslator.database.retrofit.RetrofitProvider
import listeners.ActivityDelegate
import listener.AdLoadListener
import app.util.AdManager
import app.util.AppOpenAdManager
import app.util.deleteTokenIfAdsRemoved
import app.util.hasInternetConnection

/**
 * Subclasses pass a factory that builds their binding from a LayoutInflater, such as a generated
 * binding's inflate function. The binding property stays unassigned until onCreate runs.
 */
abstract class BaseActivity<B : ViewBinding>(private val bindingFactory: (LayoutInflater) -> B) :
    AppCompatActivity(), PurchasesUpdatedListener, PurchasesResponseListener {
    /**
     * The client is assigned by initBillingClient, queryProductDetails or the network receiver.
     * queryPurchasesAsync and queryOwnedPurchases read it without an isInitialized check, so one
     * of those must run first.
     */
    private lateinit var billingClient: BillingClient
    private var toast: Toast? = null
    lateinit var binding: B
    private val permissions = arrayOf<String>()
    private val requestCode = 1210

    /**
     * Each call builds a new client. Once setup succeeds, owned purchases reach
     * onQueryPurchasesResponse and then processPurchases. A disconnect is ignored and triggers no
     * retry.
     */
    fun initBillingClient() {
        billingClient = BillingClient.newBuilder(this)
            .setListener(this)
            .enablePendingPurchases()
            .build()

        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {}

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    queryPurchasesAsync()
                }
            }
        })
    }

    /**
     * Results of launchPurchaseFlow arrive here. An OK result with a null list does nothing.
     * ITEM_ALREADY_OWNED re-queries, so the existing purchase is handled by processPurchases. Any
     * other code, such as a user cancel, ends the flow.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                if (purchases != null) {
                    processPurchases(purchases)
                }
            }

            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                queryPurchasesAsync()
            }

            else -> {
                onFlowFinished()
            }
        }
    }

    private fun registerConnectivityReceiver() {
        val intentFilter = IntentFilter().apply {
            addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            addAction(WifiManager.WIFI_STATE_CHANGED_ACTION) // Handle Wi-Fi state change
        }
        // This is paired with the unregister call in onStop, so registration follows the visible
        // lifetime of the activity.
        registerReceiver(networkReceiver, intentFilter)
    }

    /**
     * The receiver acts only while the user is not premium and ads are currently disabled. It
     * reuses an existing client and connects only when the client is not ready. It then hands off
     * to BillingSetupListener, which runs queryOwnedPurchases.
     */
    private val networkReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val isPremium =
                AppPref.instance.sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
            if (!isPremium && !AdManager.isAdsEnabled) {
                // The qualified reference is needed because this code runs inside the anonymous
                // receiver object, not the activity.
                if (!this@BaseActivity::billingClient.isInitialized) {
                    billingClient = BillingClient.newBuilder(this@BaseActivity)
                        .setListener(this@BaseActivity)
                        .enablePendingPurchases()
                        .build()
                }
                if (!billingClient.isReady) {
                    billingClient.startConnection(BillingSetupListener(this@BaseActivity))
                }
            }
        }
    }

    /**
     * Notified through onFlowFinished at the end of each billing or consent path. A null value
     * means the end of the flow goes unobserved.
     */
    protected abstract val completionListener: ActivityDelegate?

    fun getPermissions(): Array<out String> = permissions

    fun getRequestCode(): Int {
        return requestCode
    }

    open fun getStatusBarHeight(context: Context): Int {
        // The platform dimension is looked up by name. An id of 0 means it was not found, and the
        // method then returns 0, so no padding is added.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            context.resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

    fun getToast(): Toast? = toast

    /**
     * When the client is not ready, this connects and calls itself again after a successful setup.
     * The second call finds the client ready and queries the product. A failed setup stops here
     * with no callback. Only ad_free is requested, and a matching detail starts the purchase flow.
     */
    fun queryProductDetails() {
        if (!this::billingClient.isInitialized) {
            billingClient =
                BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build()
        }
        if (!billingClient.isReady) {
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        queryProductDetails()
                    }
                }

                override fun onBillingServiceDisconnected() {}
            })
        } else {
            val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            val productList = mutableListOf<QueryProductDetailsParams.Product>()
            productList.add(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId("ad_free")
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            )
            queryProductDetailsParams.setProductList(productList)
            billingClient.queryProductDetailsAsync(queryProductDetailsParams.build()) { billingResult, productDetailsList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    for (details in productDetailsList) {
                        if (details.productId == "ad_free") {
                            launchPurchaseFlow(details)
                        }
                    }
                }
            }
        }
    }

    /**
     * When a view is given, a shared-element transition is used, and overrideAnimation and
     * isInterstitialAd are ignored. Otherwise the activity starts normally, with the optional
     * slide animation and an interstitial ad. Exceptions such as a missing target activity are
     * logged and swallowed.
     */
    fun navigateToDifferentScreen(
        nextScreenIntent: Intent,
        view: View? = null,
        sharedElementName: String = "",
        overrideAnimation: Boolean = true,
        finishing: Boolean = false,
        isInterstitialAd: Boolean = false,
        enterAnimation: Int = R.anim.enter_from_right,
        exitAnimation: Int = R.anim.exit_to_left
    ) {
        try {
            if (view != null) {
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, sharedElementName)
                startActivity(nextScreenIntent, options.toBundle())
                if (finishing) finish()
            } else {
                startActivity(nextScreenIntent)
                if (overrideAnimation) overridePendingTransition(enterAnimation, exitAnimation)
                if (isInterstitialAd) {
                    AdManager.showInterstitialAd(this)
                }
                if (finishing) finish()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Results go to this activity's onQueryPurchasesResponse, because the activity itself is
     * passed as the listener.
     */
    open fun queryPurchasesAsync() {
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
        billingClient.queryPurchasesAsync(params, this)
    }

    /**
     * Without a connection, or when no service is created, nothing is sent and the listener is
     * never called.
     */
    fun loadServerAds(listener: AdLoadListener?) {
        if (hasInternetConnection()) {
            val apiService =
                RetrofitProvider.createAdService(ApiInterface::class.java)
            val call = apiService?.getServerAdsUsingAppKey("YOUR_APP_KEY")
            call?.enqueue(AdsResponseCallback(listener, this))
        }
    }

    /**
     * Bits are OR-ed in when on is true and cleared with AND NOT otherwise. For example, flags
     * 0b1010 with bits 0b0010 turned off become 0b1000. Reassigning attributes applies the change.
     */
    open fun setWindowFlag(activity: Activity, bits: Int, on: Boolean) {
        val win: Window = activity.window
        val winParams: WindowManager.LayoutParams = win.attributes
        if (on) {
            winParams.flags = winParams.flags or bits
        } else {
            winParams.flags = winParams.flags and bits.inv()
        }
        win.attributes = winParams
    }

    open fun setupStatusBar(tbMain: Toolbar) {
        // These flags let content draw behind a transparent status bar with dark icons. The
        // toolbar is then padded down by the status bar's height so it stays uncovered.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false)
        window.statusBarColor = Color.TRANSPARENT
        tbMain.setPadding(
            0, getStatusBarHeight(this),
            0, 0
        )
    }

    fun requestStoragePermissions() {
        // The result comes back through onRequestPermissionsResult with the same requestCode.
        ActivityCompat.requestPermissions(this, permissions, requestCode)
    }

    /**
     * Loads and shows the consent form, then proceeds.
     */
    open fun loadConsentForm() {
        // A loaded form is shown at once. A load error just ends the flow, leaving the ads flag
        // unchanged.
        UserMessagingPlatform.loadConsentForm(
            this,
            { consentForm -> showConsentForm(consentForm) },
            { formError: FormError? -> onConsentFormError(formError) }
        )
    }

    /**
     * Any previous toast is cancelled first, so with show false this only hides the current one;
     * by default the toast is long and centred.
     */
    fun showToast(message: String, show: Boolean = false, duration: Int = Toast.LENGTH_LONG, gravity: Int = Gravity.CENTER) {
        cancelToast()
        if (show) {
            toast = Toast.makeText(this, message, duration)
            toast?.let {
                it.setGravity(gravity, 0, 0)
                it.show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is created before setContentView, so subclasses must call super.onCreate
        // before touching binding.
        binding = bindingFactory(layoutInflater)
        setContentView(binding.root)
    }

    override fun onQueryPurchasesResponse(
        billingResult: BillingResult,
        lstPurchases: MutableList<Purchase>
    ) {
        // The billing result code is not checked, so whatever list arrives is processed.
        processPurchases(lstPurchases)
    }

    override fun onResume() {
        super.onResume()
        // The flag lives in the companion, so it is shared by every BaseActivity. Clearing it
        // before showing means only the first resume after it is set shows the ad. Ads count as
        // enabled only when the user is not premium and AdManager allows them.
        if (showAppOpenAdOnResume) {
            // Shows the app open ad once after the flag has been set.
            showAppOpenAdOnResume = false
            val instance = AppOpenAdManager.companion.getInstance(BaseApplication.instance)
            if (instance != null) {
                val isFromPlayStore = AppPref.instance.sharedPreferences.getBoolean("IS_FROM_PLAY_STORE", false)
                val isPremium = AppPref.instance.sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
                val isAdsEnabled = !isPremium && AdManager.isAdsEnabled
                instance.showAdIfAvailable(isFromPlayStore, true, isAdsEnabled)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        registerConnectivityReceiver()
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver(networkReceiver)
    }

    open fun onFlowFinished() {
        // Posting to the UI thread means the listener runs on the main thread, whichever billing
        // or consent callback reaches this point.
        runOnUiThread { completionListener?.onComplete() }
    }

    fun cancelToast() {
        toast?.cancel()
    }

    /**
     * Queries owned in-app purchases to detect ad_free entitlement.
     */
    private fun queryOwnedPurchases() {
        // If the client is not connected, the flow ends at once without requesting consent.
        if (!billingClient.isReady) {
            onFlowFinished()
            return
        }
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
            .build()

        billingClient.queryPurchasesAsync(params, object : PurchasesResponseListener {
            override fun onQueryPurchasesResponse(
                billingResult: BillingResult,
                lstPurchases: MutableList<Purchase>
            ) {
                // Any returned purchase whose products include ad_free marks the user premium and
                // ends the flow. When none matches, consent is requested next.
                for (purchase in lstPurchases) {
                    if (purchase.products.contains("ad_free")) {
                        AdManager.isAdsEnabled = false
                        AppPref.instance.setValue("REMOVE_ADS_KEY", true)
                        deleteTokenIfAdsRemoved()
                        onFlowFinished()
                        return
                    }
                }
                requestConsentInfo()
            }
        })
    }

    /**
     * Processes the list of purchases and performs actions based on the purchase state.
     */
    private fun processPurchases(purchases: List<Purchase>) {
        // Only ad_free purchases are handled. A purchased but unacknowledged one is acknowledged,
        // and premium is granted in acknowledgeListener. An acknowledged one grants premium
        // directly. UNSPECIFIED_STATE clears both flags, and PENDING sets the pending flag. An
        // empty list, or one with no ad_free purchase, never calls onFlowFinished.
        for (purchase in purchases) {
            if (purchase.products.contains("ad_free") && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                if (!purchase.isAcknowledged) {
                    val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                    billingClient.acknowledgePurchase(
                        acknowledgePurchaseParams.build(), acknowledgeListener
                    )
                } else {
                    AppPref.instance.setValue("EEA_USER", false)
                    AdManager.isAdsEnabled = false
                    AppPref.instance.setValue("REMOVE_ADS_KEY", true)
                    deleteTokenIfAdsRemoved()
                    onFlowFinished()
                }
            } else if (purchase.products.contains("ad_free") && purchase.purchaseState == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                AppPref.instance.setValue("REMOVE_ADS_KEY", false)
                AppPref.instance.setValue("IS_PURCHASE_PENDING", false)
            } else if (purchase.products.contains("ad_free") && purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                AppPref.instance.setValue("IS_PURCHASE_PENDING", true)
            }
        }
    }

    /**
     * Premium is granted only when acknowledgement returns OK. On any other code nothing is stored
     * and the flow is not finished.
     */
    private val acknowledgeListener = AcknowledgePurchaseResponseListener { billingResult ->
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            AppPref.instance.setValue("EEA_USER", false)
            AdManager.isAdsEnabled = false
            AppPref.instance.setValue("REMOVE_ADS_KEY", true)
            deleteTokenIfAdsRemoved()
            AppPref.instance.setValue("IS_PURCHASE_PENDING", false)
            onFlowFinished()
        }
    }

    /**
     * One product goes into the billing flow, and its outcome arrives later in onPurchasesUpdated.
     */
    private fun launchPurchaseFlow(details: com.android.billingclient.api.ProductDetails) {
        val productDetailsParamsList = mutableListOf<BillingFlowParams.ProductDetailsParams>()
        productDetailsParamsList.add(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(details).build()
        )

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()

        billingClient.launchBillingFlow(this, billingFlowParams)
    }

    /**
     * As a nested class it can call the activity's private queryOwnedPurchases. It is used by the
     * network receiver, and a disconnect does nothing.
     */
    private class BillingSetupListener(private val activity: BaseActivity<*>) : BillingClientStateListener {
        override fun onBillingSetupFinished(billingResult: BillingResult) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                activity.queryOwnedPurchases()
            }
        }

        override fun onBillingServiceDisconnected() {

        }
    }

    /**
     * Requests consent info via UMP for Play Store installs, stores the EEA flag and proceeds when finished.
     */
    private fun requestConsentInfo() {
        // Installs not marked as coming from the Play Store skip consent and finish right away.
        // Otherwise EEA_USER becomes true whenever the consent status is anything but
        // NOT_REQUIRED, and the ads flag follows canRequestAds. A form error in this path is
        // ignored.
        val isFromPlayStore = AppPref.instance.sharedPreferences.getBoolean("IS_FROM_PLAY_STORE", false)
        if (isFromPlayStore) {
            val builder = ConsentRequestParameters.Builder().apply {
                setTagForUnderAgeOfConsent(false)
            }
            val consentInformation = UserMessagingPlatform.getConsentInformation(this)
            consentInformation.requestConsentInfoUpdate(
                this,
                builder.build(),
                {
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) { formError ->
                        AppPref.instance.setValue(
                            "EEA_USER",
                            consentInformation.consentStatus != ConsentInformation.ConsentStatus.NOT_REQUIRED
                        )
                        AdManager.isAdsEnabled = consentInformation.canRequestAds()
                        onFlowFinished()
                    }
                },
                { formError ->
                    // Consent gathering failed.
                    proceedAfterConsentError(formError)
                }
            )
        } else {
            onFlowFinished()
        }
    }

    private fun proceedAfterConsentError(formError: FormError?) {
        // The ads flag keeps its previous value, because an error only ends the flow.
        onFlowFinished()
    }

    private fun onConsentFormDismissed(formError: FormError?) {
        // After the form closes, ads are allowed exactly when UMP reports that ads can be
        // requested.
        AdManager.isAdsEnabled =
            UserMessagingPlatform.getConsentInformation(this).canRequestAds()
        onFlowFinished()
    }

    private fun onConsentFormError(error: FormError?) {
        onFlowFinished()
    }

    private fun showConsentForm(consentForm: ConsentForm) {
        consentForm.show(this) { formError ->
            onConsentFormDismissed(formError)
        }
    }

    companion object {

        // When set, the next onResume shows the app open ad once.
        private var showAppOpenAdOnResume: Boolean = false

        /**
         * Setting this makes the next resumed BaseActivity show the app open ad once and then
         * clear the flag.
         */
        fun setShowAppOpenAdOnResume(value: Boolean) {
            showAppOpenAdOnResume = value
        }
    }
}
