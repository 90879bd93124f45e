/*
 * Acts as the app's home screen: it routes taps on the feature tiles, toolbar and side drawer to
 * other activities or dialogs, and turns an imported document or a speech result into text. Stored
 * preference flags decide which ad and purchase views stay visible, both at startup and again in
 * onResume and onComplete. init sets up the screen, ad loading, a notification work request and
 * the permission prompt. A picked file is read by MIME type on an IO coroutine into the shared
 * extractedText field. launchImportIfTextReady then hands that text to ImportDocumentActivity on
 * the UI thread, or shows a toast when it is blank.
 */
package com.quaroria.texttoaudiotranslator.activities

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.common.module.activity.PrivacyPolicyActivity
import com.common.module.storage.AppPref
import com.quaroria.texttoaudiotranslator.R
import app.ui.binding.ActivityMainBinding
import com.quaroria.texttoaudiotranslator.notification.workmanager.NotificationWorkStart
import com.module.utils.showDialogBuyAdFree
import com.module.utils.showDialogForExitApp
import com.module.utils.showRateAppDialog
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.text.PDFTextStripper
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import listeners.ActivityDelegate
import extractors.DocumentTextExtractor
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listener.AdLoadListener
import app.util.AdManager
import app.util.TimeWindowUtils
import app.util.hasInternetConnection
import app.util.hasPermissions
import app.util.openPlayStoreListing
import app.util.requestPermissions
import app.util.shareApp
import app.util.DialogUtils.showCheckUpdateDialog
import app.util.DialogUtils.showDismissOnlyDialog
import app.util.DialogUtils.showSingleActionDialog

class MainActivity : BaseActivity<ActivityMainBinding>(ActivityMainBinding::inflate),
    ActivityDelegate, AdLoadListener,
    View.OnClickListener {
    /**
     * Request code given to startActivityForResult in openDocumentPicker; onActivityResult matches
     * it to tell a picked file from other results.
     */
    private val filePickRequestCode = 123
    private var notificationPermissions = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
    /**
     * True when the launching intent carries the comefromdemo extra; onComplete(isLoaded) then
     * skips the redirect to DemoActivity.
     */
    private var fromDemo = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * Hides the ad views when ads were removed or the IS_FROM_PLAY_STORE flag is unset; either
     * flag alone is enough, and both default to false when missing.
     */
    override fun onResume() {

        // Hide the ad related views if ads have been removed
        val isAdsRemoved = AppPref.instance.sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
        if (isAdsRemoved) {
            hideAds()
        }

        if (!AppPref.instance.sharedPreferences
                .getBoolean("IS_FROM_PLAY_STORE", false)
        ) {
            hideAds()

        }
        super.onResume()
    }


    /**
     * The order matters here: fromDemo must be read before ad loading starts, because
     * onComplete(isLoaded) reads it. setupBannerLayout only registers a layout listener, so its
     * measurements happen after the first layout pass.
     */
    private fun init() {
        setupStatusBar(binding.tbMain.tbMain)
        setupBannerLayout()
        fromDemo = intent.hasExtra(getString(R.string.comefromdemo))
        setClickListeners()
        // Retrieve the mobile ads state from shared preferences
        val isAdsRemoved = AppPref.instance.sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)

        // Hide the ad related menu items if ads were removed
        if (isAdsRemoved) {
            binding.llNav.llRateApp.visibility = View.GONE
            binding.llNav.llAdFree.visibility = View.GONE
        } else {
            if (!AppPref.instance.sharedPreferences
                    .getBoolean("IS_FROM_PLAY_STORE", false)
            ) {
                binding.llNav.llRateApp.visibility = View.GONE
                binding.llNav.llAdFree.visibility = View.GONE

            }
        }
        // The ad-free item also stays hidden unless the EEA_USER flag is set, even when the checks
        // above left it visible.
        if (!AppPref.instance.sharedPreferences
                .getBoolean("EEA_USER", false)
        ) {
            binding.llNav.llAdFree.visibility = View.GONE
        }
        configureDrawer()
        setUpToolbar()
        scheduleNotificationWork()
        loadServerAds(this)
        initAdsBanner()
        checkPendingPurchase()
        setupDrawerListener()
        requestNotificationPermission()

    }


    /**
     * Also hides ivBack, which setUpToolbar makes visible, so this runs after init and wins over
     * that setting.
     */
    private fun hideAds() {
        binding.tbMain.ivBack.visibility = View.GONE
        binding.tbMain.ivNotification.visibility = View.GONE
        binding.tbMain.ivPremium.visibility = View.GONE
        binding.llNav.llRateApp.visibility = View.GONE
        binding.llNav.llAdFree.visibility = View.GONE
    }


    private fun initAdsBanner() {

        loadAdsSdk()
    }

    private fun loadAdsSdk() {
        AdManager.prepareAds(this)
    }

    private fun setupBanner() {
        binding.rlAds.adContainer.removeAllViews()
        // Add a global layout listener to detect when the layout changes
        binding.clMain.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            // The listener removes itself first so it runs once; without that, every later layout
            // pass would load or hide the banner again. Example: parent 1800 px, toolbar 150,
            // normalPadding 40 and clContainer 1000 give 1800 − 150 − 1040 = 610 px available. If
            // rectangleBannerHeight were 500 px, the banner would load; at 610 px or more it would
            // be hidden.
            override fun onGlobalLayout() {
                binding.clMain.viewTreeObserver.removeOnGlobalLayoutListener(this)

                // Calculate the space taken above and below the banner
                val parentHeight = binding.clMain.height

                val toolbarHeight = binding.tbMain.tbMain.height
                val topMargin = toolbarHeight
                val bottomMargin =
                    resources.getDimensionPixelSize(R.dimen.normalPadding) + binding.clContainer.height

                // Calculate the available height for the banner
                val availableHeight = parentHeight - topMargin - bottomMargin

                // Compare the available height with the larger banner height
                if (availableHeight > resources.getDimensionPixelSize(R.dimen.rectangleBannerHeight)) {
                    // Enough room for the larger banner
                    AdManager.loadBanner(this@MainActivity, binding.rlAds.adContainer)

                } else {
                    // Not enough room for the larger banner
                    AdManager.hideBanner(this@MainActivity, binding.rlAds.adContainer)
                }
            }
        })

    }


    private fun requestNotificationPermission() {
        //ask permission for POST_NOTIFICATIONS on Android 13 and higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            if (!hasPermissions(this, *notificationPermissions)) {
                requestPermissions(this, notificationPermissions, 1234)
            }
        }
    }

    private fun setupDrawerListener() {
        // setDrawerListener replaces any listener set before. The ad container is shown only while
        // the drawer is open and ads are not removed, and it goes back to GONE on close.
        binding.drawer.setDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(view: View, slideOffset: Float) {
            }

            override fun onDrawerOpened(view: View) {

                // Show the drawer ad container unless ads were removed
                val isAdsRemoved =
                    AppPref.instance.sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
                if (isAdsRemoved) {
                    binding.rlAds.adContainer.visibility = View.GONE
                } else {
                    binding.rlAds.adContainer.visibility = View.VISIBLE
                }
                setupStatusBar(binding.tbMain.tbMain)

            }

            override fun onDrawerClosed(view: View) {
                // Hide the drawer ad container
                binding.rlAds.adContainer.visibility = View.GONE
            }

            override fun onDrawerStateChanged(newState: Int) {
            }
        })
    }

    private fun configureDrawer() {
        binding.drawer.setViewScale(GravityCompat.START, 0.8f)
        binding.drawer.setViewElevation(GravityCompat.START, 80f)
        binding.drawer.setRadius(
            GravityCompat.START,
            0f
        )
    }

    /**
     * Runs from init and again from onComplete, so the dismiss-only dialog can appear twice if the
     * flag is still set.
     */
    private fun checkPendingPurchase() {
        val isPurchasePending: Boolean = AppPref.instance.sharedPreferences
            .getBoolean("IS_PURCHASE_PENDING", false)
        if (isPurchasePending) {
            showDismissOnlyDialog(this)
        }
    }

    private fun scheduleNotificationWork() {
        // The worker is delayed until the notification time window. KEEP leaves a request still
        // waiting under this unique name in place, so repeated launches queue no additional work.
        val minutesUntilWindow = TimeWindowUtils.getMinutesUntilWindow()
        val workRequest = OneTimeWorkRequest.Builder(NotificationWorkStart::class.java)
            .setInitialDelay(minutesUntilWindow, TimeUnit.MINUTES)
            .build()
        WorkManager.getInstance(applicationContext)
            .enqueueUniqueWork(NotificationWorkStart::class.java.name, ExistingWorkPolicy.KEEP, workRequest)

    }


    private fun setClickListeners() {
        binding.tbMain.ivRateHome.setOnClickListener(this)
        binding.tbMain.ivSettings.setOnClickListener(this)
        binding.tbMain.ivBack.setOnClickListener(this)
        binding.clHub.setOnClickListener(this)
        binding.clHandwritten.setOnClickListener(this)
        binding.clTranslator.setOnClickListener(this)
        binding.clImportDocument.setOnClickListener(this)
        binding.clTextToAduio.setOnClickListener(this)
        binding.llNav.llCkeckUpdates.setOnClickListener(this)
        binding.llNav.llShareApp.setOnClickListener(this)
        binding.llNav.llLicensesCredits.setOnClickListener(this)
        binding.llNav.llPrivacyPolicy.setOnClickListener(this)
        binding.llNav.llUserConsent.setOnClickListener(this)
        binding.llNav.llAdFree.setOnClickListener(this)
        binding.llNav.llRateApp.setOnClickListener(this)

    }


    /**
     * Ids with no branch here, such as ivBack, do nothing. clBuyAdFree has no listener registered
     * in setClickListeners, so only llAdFree reaches that branch from this screen.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ivSettings -> {
                toggleDrawer()
            }

            R.id.clHub -> {
                openHub()
            }

            R.id.clTranslator -> {
                openTranslator()
            }

            R.id.clHandwritten -> {
                openHandwritten()
            }

            R.id.llLicensesCredits -> {

                binding.drawer.closeDrawer(GravityCompat.START)
                openLicenses()

            }

            R.id.llPrivacyPolicy -> {
                binding.drawer.closeDrawer(GravityCompat.START)
                showPrivacyPolicy()
            }

            R.id.llUserConsent -> {
                binding.drawer.closeDrawer(GravityCompat.START)
                showUserConsent()
            }


            // showBuyAdFreeDialog closes the drawer as well, so the drawer closes whichever of the
            // two ids was tapped.
            R.id.llAdFree, R.id.clBuyAdFree -> {
                if (view?.id == R.id.clBuyAdFree) {
                    binding.drawer.closeDrawer(GravityCompat.START)
                }
                showBuyAdFreeDialog()
            }

            R.id.llRateApp -> {
                binding.drawer.closeDrawer(GravityCompat.START)
                showRateAppDialog(this) {
                    openPlayStoreListing()
                }
            }

            R.id.ivRateHome -> {
                showRateAppDialog()
            }

            R.id.llShareApp -> {
                binding.drawer.closeDrawer(GravityCompat.START)
                shareApp(getString(R.string.share_app_message))
            }

            R.id.llCkeckUpdates -> {
                binding.drawer.closeDrawer(GravityCompat.START)
                showCheckUpdateDialog(this)

            }


            R.id.clTextToAduio -> {
                openTextToAudio()
            }

            R.id.clImportDocument -> {
                openDocumentPicker()
            }
        }
    }

    private fun toggleDrawer() {
        if (binding.drawer.isDrawerOpen(GravityCompat.START)) {
            binding.drawer.closeDrawer(GravityCompat.START)
        } else {
            binding.drawer.openDrawer(GravityCompat.START)
        }
    }


    /**
     * Supplies this activity as the ActivityDelegate, so the no-argument onComplete below is the
     * callback it receives.
     */
    override val completionListener: ActivityDelegate
        get() = this

    /**
     * Loads the banner or hides its container depending on AdManager.shouldShowAds. It then
     * applies the REMOVE_ADS_KEY check again, because this may run after a purchase changed that
     * flag.
     */
    override fun onComplete() {
        if (AdManager.shouldShowAds()) {
            AdManager.loadBanner(this, binding.rlAds.adContainer)
        } else {
            binding.rlAds.adContainer.visibility = View.GONE

        }

        val isAdsRemoved = AppPref.instance.sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
        if (isAdsRemoved) hideAds()


        //check pending purchases also
        checkPendingPurchase()

    }

    /**
     * When not opened from the demo and isStatusChanged is set, this screen is replaced by
     * DemoActivity. finish() removes it from the back stack, and isLoaded is not consulted.
     */
    override fun onComplete(isLoaded: Boolean) {
        if (!fromDemo) {
            if (AppPref.instance.sharedPreferences
                    .getBoolean("isStatusChanged", false)
            ) {
                val intent = Intent(this, DemoActivity::class.java)
                startActivity(intent)
                finish()
            }
        }

    }

    private fun setUpToolbar() {
        binding.tbMain.ivBack.visibility = View.VISIBLE
        // Here it is no back button: it has no action, so it gets no word.
        binding.tbMain.ivBack.contentDescription = null
        binding.tbMain.tvToolbarTitle.text = getString(R.string.app_name)
        binding.tbMain.tvToolbarTitle.visibility = View.GONE
        binding.tbMain.ivSettings.visibility = View.VISIBLE
        binding.tbMain.ivRateHome.visibility = View.VISIBLE
    }


    /**
     * If ads were removed, no consent form is loaded, and the ad-free item is hidden instead. With
     * no connection, a single-action dialog is shown in place of either.
     */
    private fun showUserConsent() {

        binding.drawer.closeDrawer(GravityCompat.START)
        if (hasInternetConnection()) {
            val isAdsRemoved =
                AppPref.instance.sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
            if (!isAdsRemoved) {
                loadConsentForm()
            } else {
                binding.llNav.llAdFree.visibility = View.GONE
            }
        } else
            showSingleActionDialog(this)


    }

    /**
     * Product details are queried only after the user confirms in the buy dialog, and only while
     * online.
     */
    private fun showBuyAdFreeDialog() {
        binding.drawer.closeDrawer(GravityCompat.START)
        if (hasInternetConnection())
            showDialogBuyAdFree(this) {
                queryProductDetails()
            }
        else
            showSingleActionDialog(this)

    }

    private fun showPrivacyPolicy() {
        binding.drawer.closeDrawer(GravityCompat.START)
        if (hasInternetConnection())
            openPrivacyPolicyPage()
        else
            showSingleActionDialog(this)
    }


    private fun showRateAppDialog() {
        binding.drawer.closeDrawer(GravityCompat.START)
        showRateAppDialog(this) {
            openPlayStoreListing()
        }
    }

    /**
     * A picked file is handled by MIME type on Dispatchers.IO. The mime lookup happens before the
     * coroutine, on the calling thread. Any other RESULT_OK result is treated as speech
     * recognition, whatever its request code.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //user selects doc
        if (requestCode == filePickRequestCode && resultCode == RESULT_OK) {
            // Get the Uri of the selected file
            val uri = data?.data
            // Process the Uri
            if (uri != null) {
                // Example: a .txt file usually reports "text/plain", which matches the
                // startsWith("text/") branch. A null type falls through to the unsupported-file
                // toast.
                val mimeType: String? = contentResolver.getType(uri)
                // The overlay stays visible until a branch hides it. While it is visible,
                // onBackPressed ignores the back key.
                binding.llTranslating.visibility = View.VISIBLE
                // Create a coroutine to process the doc asynchronously
                CoroutineScope(Dispatchers.IO).launch {
                    // Check the file mime type and parse the content accordingly
                    if (mimeType != null && mimeType.startsWith("text/")) {
                        // Parse plain text file
                        extractedText = readTextFromUri(uri)
                        runOnUiThread { binding.llTranslating.visibility = View.GONE }
                        launchImportIfTextReady()
                    } else if (mimeType != null && mimeType == getString(R.string.application_pdf)) {
                        // Parse PDF file
                        extractedText = parsePdfChunks(uri, 100).joinToString(" ")
                        runOnUiThread { binding.llTranslating.visibility = View.GONE }
                        launchImportIfTextReady()
                    } else if (mimeType != null && mimeType == getString(R.string.application_vnd_openxmlformats_officedocument_wordprocessingml_document)) {
                        // Parse DOCX file
                        extractedText = parseDocxChunks(uri, 100).joinToString(" ")
                        runOnUiThread { binding.llTranslating.visibility = View.GONE }
                        launchImportIfTextReady()
                    } else if (mimeType != null && mimeType == getString(R.string.application_msword)) {
                        // Parse DOC file
                        extractedText = parseDocxChunks(uri, 4000).joinToString(" ")
                        runOnUiThread { binding.llTranslating.visibility = View.GONE }
                        launchImportIfTextReady()
                    } else {
                        // Unsupported file type, display a message
                        runOnUiThread {
                            showToast(getString(R.string.unsupported_file_type), true)
                            binding.llTranslating.visibility = View.GONE
                        }
                    }
                }
            } else {
                // A successful pick with no Uri closes this activity.
                finish()
            }

        } else if (resultCode == RESULT_OK) { //voice search result

            val spokenResults =
                data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            if (!spokenResults.isNullOrEmpty()) {
                // EXTRA_RESULTS is ordered by recognizer confidence, so index 0 is the best
                // candidate.
                extractedText = spokenResults[0].toString()
                launchImportIfTextReady()
            }
        }


    }

    /**
     * Both coroutine branches and the speech path end here. Wrapping the work in runOnUiThread
     * lets the toast and navigation run from the IO coroutine. A null or whitespace-only result
     * shows the empty-document toast and opens nothing.
     */
    private fun launchImportIfTextReady() {
        runOnUiThread {
           if(extractedText==null || extractedText?.isBlank() == true){
               showToast(getString(R.string.empty_document), true)

           }else{
               val intent = Intent(this, ImportDocumentActivity::class.java)
               intent.putExtra("finalString", extractedText)
               navigateToDifferentScreen(intent)

           }
        }
    }

    /**
     * Written from the IO coroutine or the speech path, and read on the UI thread by
     * launchImportIfTextReady. Each import overwrites the previous value.
     */
    private var extractedText: String? = null
    /**
     * Chunks are counted in words: with 250 words and a limit of 100 the chunks cover words 0-99,
     * 100-199 and 200-249. Any exception is printed and the chunks built so far are returned,
     * possibly none.
     */
    private fun parseDocxChunks(uri: Uri, maxWordsPerChunk: Int): List<String> {
        val chunks = mutableListOf<String>()

        try {
            // Extract the document text from the Uri
            val text: String =
                DocumentTextExtractor.extractText(this, uri, applicationContext)
            // Leading whitespace in the text yields an empty first word, which then starts the
            // first chunk.
            val words: List<String> = text.split("\\s+".toRegex())
            // Example: 250 words with a limit of 100 give indices 0, 100 and 200. coerceAtMost
            // clamps the last end to 250, so the sublists never run past the list.
            for (i in words.indices.step(
                maxWordsPerChunk
            )) {
                // Get the subList of words
                val chunkWords: List<String> = words.subList(
                    i, (i + maxWordsPerChunk).coerceAtMost(words.size)
                )

                // Join the words from the subList and add them to the chunks list
                chunks.add(chunkWords.joinToString(" "))
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }

        return chunks
    }


    /**
     * Every line, including the last, gets a trailing "\n", so CRLF endings become "\n". On any
     * read failure, the text read so far is returned, and if opening fails the result is empty.
     * InputStreamReader without a charset uses the platform default.
     */
    private fun readTextFromUri(uri: Uri): String {
        val builder = StringBuilder()
        var inputStream: InputStream? = null
        var reader: BufferedReader? = null
        try {
            inputStream = contentResolver.openInputStream(uri)
            reader = BufferedReader(InputStreamReader(inputStream))

            var line: String?
            while (reader.readLine().also { line = it } != null) {
                builder.append(line)
                builder.append("\n")
            }
        } catch (e: Exception) {
            e.printStackTrace()

        } finally {
            // Both closes share one try block, so an IOException from the first one skips the
            // second.
            try {
                inputStream?.close()
                reader?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return builder.toString()
    }

    /**
     * maxCharactersPerChunk is not used here; each page is one extraction pass, and chunking is by
     * blank-line paragraphs within the page. Any failure returns what was collected from earlier
     * pages; the document and stream are closed either way.
     */
    private fun parsePdfChunks(uri: Uri, maxCharactersPerChunk: Int): List<String> {
        val chunks = mutableListOf<String>()
        var inputStream: InputStream? = null
        var document: PDDocument? = null

        try {
            // PDFBox on Android needs its resources initialised with a context before documents
            // are loaded, so this call precedes PDDocument.load.
            PDFBoxResourceLoader.init(applicationContext)
            // Open the PDF file using PDFBox
            inputStream = contentResolver.openInputStream(uri)
            document = PDDocument.load(inputStream)

            // Create a PDFTextStripper object to extract text from the PDF

            val stripper = PDFTextStripper()

            // PDFTextStripper pages are 1-based, so loop index 0 maps to page 1. Setting start and
            // end to the same page extracts one page per pass.
            for (pageNum in 0 until document.numberOfPages) {
                stripper.startPage = pageNum + 1
                stripper.endPage = pageNum + 1
                val pageText = stripper.getText(document)
                // A page with no blank line becomes a single chunk, and an empty page adds one
                // empty string.
                chunks.addAll(pageText.trim().split("\n\n"))


            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                // Close the PDF file
                document?.close()
                inputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        return chunks
    }


    private fun setupBannerLayout() {
        setupBanner()
    }


    /**
     * Any file type can be picked, and unsupported types are only rejected later in
     * onActivityResult. CATEGORY_OPENABLE limits the picker to documents that openInputStream can
     * read.
     */
    private fun openDocumentPicker() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"  // This specifies that any file type can be selected
        startActivityForResult(intent, filePickRequestCode)
    }


    private fun openHandwritten() {
        val intent = Intent(this, HandwrittenActivity::class.java)
        navigateToDifferentScreen(intent)
    }

    private fun openHub() {
        val intent = Intent(this, HubActivity::class.java)
        navigateToDifferentScreen(intent)
    }

    private fun openLicenses() {

        val intent = Intent(this, LicenseDetailActivity::class.java)
        navigateToDifferentScreen(intent)
    }


    /**
     * Starts PrivacyPolicyActivity directly with a "url" extra, instead of going through
     * navigateToDifferentScreen like the other screens.
     */
    private fun openPrivacyPolicyPage() {
        val intent = Intent(this, PrivacyPolicyActivity::class.java)
        intent.putExtra(
            "url",
            "http://privacy.example:8081/consent/policy/sample"
        )
        startActivity(intent)
    }

    private fun openTextToAudio() {
        val intent = Intent(this, TextToAudioConverterActivity::class.java)
        navigateToDifferentScreen(intent)

    }

    private fun openTranslator() {
        val intent = Intent(this, TranslatorActivity::class.java)
        navigateToDifferentScreen(intent)
    }


    /**
     * While a document is being parsed, back presses are ignored. Otherwise an open drawer is
     * closed first, and only a closed drawer leads to the exit dialog. On confirm, finishAffinity
     * finishes this activity and the ones below it in the task.
     */
    override fun onBackPressed() {
        if (binding.llTranslating.visibility != View.VISIBLE) {
            if (binding.drawer.isDrawerOpen(GravityCompat.START)) {
                binding.drawer.closeDrawer(GravityCompat.START)
            } else {
                showDialogForExitApp(this) {
                    finishAffinity()
                }
            }
        }
    }
}
