/*
 * Turns handwriting drawn on a canvas, or text in a photo from the camera or gallery, into
 * editable text that can then be spoken, copied, shared, translated or exported as audio. Strokes
 * go through a DigitalInkStrokeManager shared with the drawing view, and recognizeInk writes its
 * result into the toolbar's result text. Images are shown in an image view, decoded to a bitmap
 * and read by an ML Kit Latin text recognizer in recognizeBitmap. The chosen language tag is kept
 * in preferences under one key and applied to speech, ink recognition and export. Results from
 * child screens decide whether an interstitial ad is shown on back and can close this screen in a
 * chain.
 */
package com.quaroria.texttoaudiotranslator.activities

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.text.method.ScrollingMovementMethod
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import listener.AdLoadListener
import com.bumptech.glide.Glide
import com.common.module.storage.AppPref
import com.google.android.gms.tasks.Task
import com.google.common.collect.ImmutableSortedSet
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.digitalink.DigitalInkRecognitionModelIdentifier
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import com.quaroria.texttoaudiotranslator.R
import app.ui.binding.ActivityHandwrittenBinding
import app.ui.binding.LanguageSelectorBinding
import app.ui.binding.LanguageSelectorItemBinding
import app.ui.binding.ToolbarBinding
import com.quaroria.texttoaudiotranslator.digitalink.DigitalInkStrokeManager
import listeners.ActivityDelegate
import java.io.File
import java.io.IOException
import java.util.Locale
import app.util.AdManager
import app.util.AppConstants
import app.util.LanguageOption
import app.util.copyToClipboard
import app.util.hideKeyboard

/**
 * Acts as its own ActivityDelegate, ad listener and TextToSpeech init listener, so every callback
 * from those sources arrives on this instance.
 */
class HandwrittenActivity : BaseActivity<ActivityHandwrittenBinding>(ActivityHandwrittenBinding::inflate), ActivityDelegate,
    AdLoadListener, TextToSpeech.OnInitListener {
    /**
     * Returning the activity itself routes delegate callbacks to the two onComplete overloads
     * below, which both do nothing.
     */
    override val completionListener: ActivityDelegate?
        get() = this

    override fun onComplete(isLoaded: Boolean) {
    }

    override fun onComplete() {
    }

    /**
     * Filled once in init and read later only to turn a stored language tag back into its display
     * label.
     */
    private val availableLanguages: MutableList<LanguageOption> = mutableListOf()
    private var inputText: String? = null
    /**
     * Only recognizeBitmap uses this Latin-script recognizer, and onDestroy closes it, so no
     * recognition may be started after the screen is destroyed.
     */
    private val textRecognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
    private var tts: TextToSpeech? = null
    private var scannedText: String? = null
    /**
     * Picks what the speak button does: true makes the next tap stop speech, false makes it start.
     * speakText sets it, and stopSpeaking, onPause, onDestroy and the utterance onDone callback
     * clear it.
     */
    private var isSpeaking = false
    /**
     * The camera click sets this before launching the camera, and handleCameraResult reads it
     * back, because TakePicture reports only a success flag and not where the photo was written.
     */
    private var imageUri: Uri? = null
    /**
     * Language tag of the current ink model, where empty means none chosen. It gates ink
     * recognition and picks the speech locale and the export language.
     */
    private var selectedLanguage: String = ""
    private val inkManager = DigitalInkStrokeManager()
    /**
     * Starts true and is replaced by whatever the export or translator screen reports when it
     * returns.
     */
    private var shouldShowAd: Boolean = true

    /**
     * All launchers are registered as property initialisers, which run before the activity reaches
     * the started state, as the Activity Result API requires.
     */
    private val exportLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleExportResult(result)
    }

    private val translatorLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleTranslatorResult(result)
    }

    private val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success ->
        handleCameraResult(success)
    }

    private val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        handleGalleryResult(uri)
    }

    private val languageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleLanguageSelected(result)
    }

    private val shareLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleShareResult(result)
    }

    /**
     * Ink and result text are cleared before leaving. The interstitial is skipped only when a
     * child screen reported that it had already shown one.
     */
    override fun onBackPressed() {
        cancelToast()
        clearInkAndText()

        if (shouldShowAd) {
            AdManager.showInterstitialAd(this)
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun init() {
        setupStatusBar(binding.tbMain.tbMain)

        initAds()

        // Engine creation is asynchronous, and the Google speech engine is named explicitly. Until
        // onInit reports success, calls on tts may have no effect.
        tts = TextToSpeech(this, this, "com.google.android.tts")

        val root = binding.root
        // The language list must be built before loadLastSelectedLanguage runs, because that
        // method looks the saved tag up in it to find a label.
        availableLanguages += buildLanguageList()
        // The drawing view and recognizeInk share this one manager, so the strokes drawn on the
        // view are the ones recognize() works on, and reset() clears them for both.
        inkManager.contentListener = binding.drawingView
        inkManager.clearAfterRecognition = true
        inkManager.autoRecognize = false
        inkManager.refreshDownloadedLanguages()
        inkManager.reset()
        binding.drawingView.setStrokeManager(inkManager)
        setContentView(root)

        binding.rootToolbar.resultText.movementMethod = ScrollingMovementMethod()

        // Runs after tts has been created, so the saved locale is applied at least once here and
        // once more in onInit.
        loadLastSelectedLanguage()

        setupToolbar()
        setupClickListeners()
    }

    override fun onDestroy() {
        tts?.stop()
        tts?.shutdown()
        isSpeaking = false
        textRecognizer.close()
        super.onDestroy()
    }

    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            tts?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String) {
                }

                override fun onDone(utteranceId: String) {
                    // Speech finished → reset icon back to "play", on the main thread
                    runOnUiThread {
                        isSpeaking = false
                        binding.rootToolbar.speakButton.setImageResource(R.drawable.ic_speaker)
                    }
                }

                override fun onError(utteranceId: String) {}
            })
            // A language saved before the engine was ready is applied now.
            if (selectedLanguage.isNotBlank()) tts?.setLanguage(Locale(selectedLanguage))
        }
    }

    override fun onPause() {
        cancelToast()
        // Speech is stopped when the screen leaves the foreground, and the state and icon are reset
        // to match.
        tts?.stop()
        isSpeaking = false
        binding.rootToolbar.speakButton.setImageResource(R.drawable.ic_speaker)
        super.onPause()
    }

    private fun shareText() {
        // Both the emptiness test and the shared body use the trimmed text, so text made only of
        // whitespace counts as empty and produces the toast.
        val text = binding.rootToolbar.resultText.text?.trim().toString()

        if (text.isNotEmpty()) {
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                // The shared body is the trimmed result, three blank lines, a label string, and a
                // store link built from this app's package name.
                putExtra(
                    Intent.EXTRA_TEXT,
                    "${binding.rootToolbar.resultText.text?.trim()}\n\n\n${getString(R.string.handwrittentext)}\n : https://play.google.com/store/apps/details?id=$packageName"
                )
            }
            shareLauncher.launch(shareIntent)
        } else {
            val message = getString(R.string.no_text_found)
            showToast(message, true)
        }
    }

    /**
     * Wraps the top-level copyToClipboard helper, which is called with an empty label. Empty input
     * skips the copy and shows the "no text" toast.
     */
    private fun copyToClipboard(text: String) {
        val message = if (text.isNotEmpty()) {
            copyToClipboard(this, text, "")
            getString(R.string.copy_to_clip_board)
        } else {
            getString(R.string.no_text_found)
        }
        showToast(message, true)
    }

    private fun speakText() {
        val text = binding.rootToolbar.resultText.text.toString()

        // QUEUE_FLUSH drops any utterance still playing or queued, so a second speak starts from
        // the beginning instead of queueing behind the first.
        tts?.speak(text, TextToSpeech.QUEUE_FLUSH, null, "")

        // Update state & icon
        isSpeaking = true
        binding.rootToolbar.speakButton.setImageResource(R.drawable.ic_pause_play)
    }

    private fun stopSpeaking() {
        tts?.stop()
        isSpeaking = false
        binding.rootToolbar.speakButton.setImageResource(R.drawable.ic_speaker) // reset back
    }

    /**
     * Orders the list as follows: the special names in the map's key order first, then the ML Kit
     * models sorted by LanguageOption's natural order, then gesture classifiers sorted the same
     * way. Special tags are skipped in the model loop so that none appears twice.
     */
    private fun buildLanguageList(): MutableList<LanguageOption> {
        val languages: MutableList<LanguageOption> = ArrayList()
        for (key in AppConstants.getSpecialLanguageNames().keys) {
            val name = AppConstants.getSpecialLanguageNames()[key]
            languages.add(LanguageOption.createOptionWithTag(name!!, key))
        }

        // ImmutableSortedSet also drops any option that compares equal to one already added.
        val languagesBuilder = ImmutableSortedSet.naturalOrder<LanguageOption>()
        val gestureBuilder = ImmutableSortedSet.naturalOrder<LanguageOption>()
        // Iterate through the ML Kit language models and add them to the list.
        for (modelIdentifier in DigitalInkRecognitionModelIdentifier.allModelIdentifiers()) {
            if (AppConstants.getSpecialLanguageNames().containsKey(modelIdentifier.languageTag)) {
                continue  // Already added.
            }
            if (modelIdentifier.languageTag.contains("-x-gesture")) {
                gestureBuilder.add(
                    createLanguageOption(
                        modelIdentifier,
                        "Script gesture classifier"
                    )
                )
            } else {
                languagesBuilder.add(createLanguageOption(modelIdentifier, "Script"))
            }
        }
        languages.addAll(languagesBuilder.build())
        languages.addAll(gestureBuilder.build())

        return languages
    }

    /**
     * Builds a label from the locale display name, an optional region and an optional script. On
     * an English-locale device, a model with language "en", region "US" and no script gives
     * "English (US)". A model with language "sr", no region and script "Latn" gives "Serbian, Latn
     * Script".
     */
    private fun createLanguageOption(
        modelIdentifier: DigitalInkRecognitionModelIdentifier,
        scriptDescription: String
    ): LanguageOption {
        val result = StringBuilder()
        result.append(Locale(modelIdentifier.languageSubtag).displayName)
        if (modelIdentifier.regionSubtag != null) {
            result.append(" (").append(modelIdentifier.regionSubtag).append(")")
        }
        if (modelIdentifier.scriptSubtag != null) {
            result.append(", ").append(modelIdentifier.scriptSubtag).append(" ")
                .append(scriptDescription)
        }
        return LanguageOption.createOptionWithTag(result.toString(), modelIdentifier.languageTag)
    }

    private fun initAds() {
        AdManager.prepareAds(this)
    }

    /**
     * A blank stored value leaves selectedLanguage empty and shows the prompt. Otherwise speech
     * and ink are set to the tag right away, and the labels are filled in only after the
     * asynchronous download check succeeds.
     */
    private fun loadLastSelectedLanguage() {
        val prefs = AppPref.instance.sharedPreferences
        var selected: String = prefs.getString("LAST_SELECTED_LANGUAGE_HANDWRITTEN", "")!!

        if (selected.isBlank()) {
            binding.languageText.text = getString(R.string.select_language)
        } else {
            selectedLanguage = selected
            try {
                // The language is applied while the engine may still be initialising (onInit applies
                // it again); any exception is ignored and speech keeps its current language.
                tts?.setLanguage(Locale(selected))
            } catch (e: Exception) {
            }
            inkManager.setLanguage(selected)
            inkManager.checkIsModelDownloaded()
                .addOnSuccessListener { isDownloaded: Boolean? ->
                    if (isDownloaded!!) {
                        // If the tag is not in availableLanguages, option is null, and both labels
                        // get null text.
                        val option = availableLanguages.firstOrNull { it.languageTag == selected }
                        binding.languageText.text = option?.label
                        binding.rootToolbar.languageLabel.text = option?.label
                    } else {
                        // Only the local copy of the tag is cleared here. selectedLanguage keeps
                        // the stored value in both this branch and the failure branch.
                        selected = ""
                    }
                }
                .addOnFailureListener {
                    selected = ""
                    binding.languageText.text = selected
                    binding.rootToolbar.languageLabel.text = selected
                }
        }
    }

    private fun setupClickListeners() {
        binding.tbMain.backIcon.setOnClickListener { onBackPressed() }

        // The current tag is passed so the picker can mark it.
        binding.languageBgLayout.setOnClickListener {
            openLanguagePicker(selectedLanguage)
        }
        binding.clearButton.setOnClickListener {
            // The strokes are cleared before the when block, so every branch, including the case
            // with no panel and no image, starts from an empty canvas. clearInkAndText afterwards
            // also empties the result text.
            inkManager.reset()
            binding.drawingView.clear()
            hideKeyboard()
            tts?.stop()

            when {
                // Case 1: resultPanel visible → full clear
                binding.rootToolbar.resultPanel.visibility == View.VISIBLE -> {
                    binding.rootToolbar.resultPanel.visibility = View.GONE   // hide result panel
                    binding.secondaryToolbar.exportButton.visibility = View.GONE   // hide export
                    binding.tertiaryToolbar.overlay.visibility = View.GONE          // hide overlay
                    binding.dotToSetImageIcon.setImageDrawable(null)                  // clear image

                    binding.dotToSetImageIcon.setBackgroundColor(
                        ContextCompat.getColor(
                            this,
                            R.color.transparent
                        )
                    )
                }

                // Case 2: no panel but image exists → clear only image & overlay
                binding.dotToSetImageIcon.drawable != null -> {
                    binding.dotToSetImageIcon.setImageDrawable(null)
                    binding.dotToSetImageIcon.setBackgroundColor(
                        ContextCompat.getColor(
                            this,
                            R.color.transparent
                        )
                    )
                    binding.tertiaryToolbar.overlay.visibility = View.GONE
                    binding.secondaryToolbar.exportButton.visibility = View.GONE
                }
            }

            clearInkAndText()
        }

        // The second branch runs whenever an image is shown or a language is set, so it also calls
        // recognizeInk when only an image is present. The final toast is reached only when strokes
        // are drawn, no image is shown and no language is chosen.
        binding.recognizeText.setOnClickListener {
            if (binding.drawingView.isEmpty &&
                binding.dotToSetImageIcon.drawable == null) {
                showToast(getString(R.string.please_draw_something_first_or_select_an_image), true)
            } else if (binding.dotToSetImageIcon.drawable != null || selectedLanguage.isNotBlank()) {

                binding.rootToolbar.resultPanel.visibility = View.VISIBLE
                binding.secondaryToolbar.exportButton.visibility = View.VISIBLE
                binding.tertiaryToolbar.overlay.visibility = View.GONE
                // Translate stays hidden until onInkRecognized shows it on success, so a failed
                // recognition never offers translation.
                binding.rootToolbar.translateButton.visibility = View.GONE

                recognizeInk()
            } else {
                showToast(getString(R.string.please_select_language), true)
            }
        }

        // Setting a listener makes the panel clickable, so taps on it are consumed instead of
        // passing through to the drawing view underneath.
        binding.rootToolbar.root.setOnClickListener {
        }
        binding.secondaryToolbar.exportButton.setOnClickListener {
            val text = binding.rootToolbar.resultText.text
            if (text.isNullOrEmpty()) {
                showToast(getString(R.string.no_text_found), true)

            } else {
                // While the overlay is visible, image recognition is still running, so export is
                // refused until it finishes or fails.
                if (binding.tertiaryToolbar.overlay.visibility != View.VISIBLE) {
                    openExportAudio()
                } else {
                    showToast(getString(R.string.button_is_disable), true)
                }
            }
        }
        binding.rootToolbar.translateButton.setOnClickListener {
            val text = binding.rootToolbar.resultText.text
            if (text.isNullOrEmpty()) {
                showToast(getString(R.string.no_text_found), true)

            } else {
                openTranslator()
            }
        }
        binding.rootToolbar.shareButton.setOnClickListener {
            val text = binding.rootToolbar.resultText.text
            if (text.isNullOrEmpty()) {
                showToast(getString(R.string.no_text_found), true)

            } else {
                shareText()
            }
        }

        binding.rootToolbar.copyButton.setOnClickListener {
            val text = binding.rootToolbar.resultText.text
            copyToClipboard(text?.trim().toString())
        }

        binding.scanGalleryIcon.setOnClickListener {
            openGalleryPicker()
        }

        binding.scanCameraIcon.setOnClickListener {
            // Create a temporary file
            val photoFile = File(externalCacheDir, System.currentTimeMillis().toString())
            // The authority must match a FileProvider the app declares for this path.
            // getUriForFile throws IllegalArgumentException if it does not.
            val uri = FileProvider.getUriForFile(
                this,
                "${applicationContext.packageName}.provider",
                photoFile
            )
            imageUri = uri

            cameraLauncher.launch(uri)
        }

        binding.rootToolbar.speakButton.setOnClickListener {
            if (isSpeaking) {
                stopSpeaking()
            } else {
                speakText()
            }
        }
    }

    private fun openLanguagePicker(code: String) {
        val intent = Intent(this, DigitalInkLanguagesActivity::class.java)
        intent.putExtra(this.getString(R.string.code), code)
        // Tells the picker which screen opened it.
        intent.putExtra("screenName",HandwrittenActivity::class.java.simpleName)
        languageLauncher.launch(intent)
    }

    private fun handleLanguageSelected(result: ActivityResult) {
        setShowAppOpenAdOnResume(false)
        // The app open ad is disarmed before the result code is tested, so a cancelled picker
        // also clears it.
        if (result.resultCode != RESULT_OK) return

         // This returned value is used only as label text. The tag itself is read from preferences
         // below, which falls back to "en" when the key is missing.
         val selectedIdentifier = result.data?.getStringExtra(AppConstants.getSelectLanguageKey())

        val prefs = AppPref.instance.sharedPreferences

        // Read the stored language back into the activity
        selectedLanguage = prefs.getString("LAST_SELECTED_LANGUAGE_HANDWRITTEN", "en")!!

        try {
            tts?.setLanguage(Locale(selectedLanguage))
        } catch (e: Exception) {
        }
        // Update your UI
        binding.rootToolbar.languageLabel.text = selectedIdentifier
        binding.languageText.text = selectedIdentifier
    
        // Unlike loadLastSelectedLanguage, no download check is made here, so the new tag takes
        // effect for ink at once.
        inkManager.setLanguage(selectedLanguage)
    }

    private fun openGalleryPicker() {
        galleryLauncher.launch("image/*")
    }

    /**
     * GetContent returns a null uri when the user backs out, and then nothing changes. An
     * IOException from decoding is only printed, and the overlay is then never shown.
     */
    private fun handleGalleryResult(uri: Uri?) {
        setShowAppOpenAdOnResume(false)
        if (uri != null) {
            try {
                // Glide loads the preview on its own schedule, while the bitmap for recognition is
                // decoded separately, on the main thread, from the same uri.
                Glide.with(this).load(uri).into(binding.dotToSetImageIcon)
                val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri)
                recognizeBitmap(bitmap)
                // The overlay stays visible while recognition runs, which also blocks export, and is
                // hidden again when recognition succeeds or fails.
                binding.tertiaryToolbar.overlay.visibility = View.VISIBLE
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    private fun openTranslator() {
        val intent = Intent(this, TranslatorActivity::class.java)
        // The text is kept in inputText as well as sent in the intent.
        inputText = binding.rootToolbar.resultText.text.toString()
        intent.putExtra(this.getString(R.string.text), inputText)
        translatorLauncher.launch(intent)
    }

    //for export
    private fun openExportAudio() {
        val intent = Intent(this, ExportAudioActivity::class.java)
        inputText = binding.rootToolbar.resultText.text.toString()
        intent.putExtra(this.getString(R.string.textexportaudio), inputText)
        // Tags from the special-name map and gesture classifier tags, matched without regard to
        // case, are exported as "en". Any other tag, for example "fr", is passed through
        // unchanged.
        val languageCode =
            if (AppConstants.getSpecialLanguageNames().keys.contains(selectedLanguage) || selectedLanguage.contains("-x-gesture", true)) {
                "en"
            } else {
                selectedLanguage // otherwise, use original
            }
        intent.putExtra(this.getString(R.string.languageto), languageCode)
        exportLauncher.launch(intent)
    }


    private fun setupToolbar() {
        binding.tbMain.titleText.visibility = View.VISIBLE
        binding.tbMain.titleText.text = getString(R.string.HandWritten)
        binding.tbMain.titleText.setTextColor(getColor(R.color.black))
        binding.tbMain.backIcon.visibility = View.VISIBLE
        binding.tbMain.backIcon.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_left_arrow
            )
        )
    }

    /**
     * When the export screen returns the COME_FROM marker, the same marker is passed up with
     * RESULT_OK and this screen finishes, so a whole chain of screens can close together.
     */
    private fun handleExportResult(result: ActivityResult) {
        if (result.data?.getStringExtra("COME_FROM") == "IS_COME_FROM_EXPORT_AUDIO") {
            val intent = Intent().apply {
                putExtra("COME_FROM", "IS_COME_FROM_EXPORT_AUDIO")
            }
            setResult(RESULT_OK, intent)
            finish()
        }

        // This is true only when the extra is present and false. With no result data, "null ==
        // false" is false. With data but no extra, the default true also gives false. Either way,
        // onBackPressed then skips the ad.
        shouldShowAd = result.data?.getBooleanExtra("IS_ADD_ALREADY_SHOWN_IN_PREVIOUS_ACTIVITY", true) == false
    }

    /**
     * Uses the same marker forwarding and ad flag as handleExportResult, applied to what the
     * translator screen returns.
     */
    private fun handleTranslatorResult(result: ActivityResult) {
        if (result.data?.getStringExtra("COME_FROM") == "IS_COME_FROM_EXPORT_AUDIO") {
            val intent = Intent().apply {
                putExtra("COME_FROM", "IS_COME_FROM_EXPORT_AUDIO")
            }
            setResult(RESULT_OK, intent)
            finish()
        }

        shouldShowAd = result.data?.getBooleanExtra("IS_ADD_ALREADY_SHOWN_IN_PREVIOUS_ACTIVITY", true) == false
    }

    private fun handleCameraResult(success: Boolean) {
        // Disarms the app open ad first, because returning from the camera resumes this activity.
        setShowAppOpenAdOnResume(false)
        if (success) {
            Glide.with(this).load(imageUri).into(binding.dotToSetImageIcon)
            // Clears any drawing and old result before decoding, since the photo replaces both.
            clearInkAndText()
            val bitmap =
                MediaStore.Images.Media.getBitmap(contentResolver, imageUri)
            recognizeBitmap(bitmap)
            binding.tertiaryToolbar.overlay.visibility = View.VISIBLE
        }
    }

    /**
     * Shared by back, the clear button, the camera result and image recognition success, so all of
     * them leave an empty canvas and empty result text.
     */
    private fun clearInkAndText() {
        inkManager.reset()
        binding.drawingView.clear()
        binding.rootToolbar.resultText.setText("")
    }

    private fun recognizeBitmap(bitmap: Bitmap) {
        // A rotation of 0 makes ML Kit read the bitmap exactly as decoded.
        val image = InputImage.fromBitmap(bitmap, 0)
        textRecognizer.process(image)
            .addOnSuccessListener { visionText: Text ->
                scannedText = visionText.text

                binding.secondaryToolbar.exportButton.visibility = View.VISIBLE
                binding.rootToolbar.resultText.setText(visionText.text)

                // This also empties the result text just written above, which is why the same text
                // is set again at the end of the listener.
                clearInkAndText()

                // Recognition that finds no text still opens the panel, but with translate hidden.
                if (visionText.text.isEmpty()) {
                    binding.rootToolbar.translateButton.visibility = View.GONE
                } else {
                    binding.rootToolbar.translateButton.visibility = View.VISIBLE
                }

                binding.rootToolbar.resultPanel.visibility = View.VISIBLE
                binding.secondaryToolbar.exportButton.visibility = View.VISIBLE
                binding.tertiaryToolbar.overlay.visibility = View.GONE
                // Restores the recognized text that clearInkAndText wiped a few lines earlier.
                binding.rootToolbar.resultText.setText(visionText.text)
            }
            .addOnFailureListener { e: Exception -> onRecognitionFailure(e) }
    }

    /**
     * Hides the overlay so export works again, and reports the failure as "no text found" without
     * using the exception.
     */
    private fun onRecognitionFailure(e: Exception) {
        binding.tertiaryToolbar.overlay.visibility = View.GONE
        showToast(getString(R.string.no_text_found), true)
    }

    private fun recognizeInk() {
        // A complete listener fires on both success and failure, and onInkRecognized ignores the
        // failure case.
        inkManager.recognize()
            .addOnCompleteListener { recognitionResult ->
                onInkRecognized(
                    recognitionResult
                )
            }
    }

    /**
     * On failure the result text keeps what it had, and translate stays hidden because the
     * recognize click hid it.
     */
    private fun onInkRecognized(recognitionResult: Task<String>) {
        if (recognitionResult.isSuccessful) {
            val result = recognitionResult.result
            binding.rootToolbar.resultText.setText(result)
            binding.rootToolbar.translateButton.visibility = View.VISIBLE
        }
    }

    private fun handleShareResult(result: ActivityResult) {
        // Only disarms the app open ad, so coming back from the share sheet does not show one.
        setShowAppOpenAdOnResume(false)
    }
}

// ActivityHandwrittenBinding's views under the names this screen reads them by.
private val ActivityHandwrittenBinding.rootToolbar get() = tbRoot
private val ActivityHandwrittenBinding.secondaryToolbar get() = tbRoot2
private val ActivityHandwrittenBinding.tertiaryToolbar get() = tbRoot3
private val ActivityHandwrittenBinding.languageText get() = tvGetLanguage
private val ActivityHandwrittenBinding.languageBgLayout get() = clLanguageBg
private val ActivityHandwrittenBinding.clearButton get() = ivClearButton
private val ActivityHandwrittenBinding.recognizeText get() = ivRecognizeButton
private val ActivityHandwrittenBinding.scanGalleryIcon get() = icScanGallery
private val ActivityHandwrittenBinding.scanCameraIcon get() = icScanCamera
private val ActivityHandwrittenBinding.dotToSetImageIcon get() = ivDotToSetImage
/**
 * The export control and the overlay are the root views of included layouts, so each visibility
 * change shows or hides the whole included layout.
 */
private val LanguageSelectorBinding.exportButton get() = root
private val LanguageSelectorItemBinding.overlay get() = root
private val ToolbarBinding.titleText get() = tvToolbarTitle
private val ToolbarBinding.backIcon get() = ivBack
