/*
 * Translator screen whose state is a pair of ML Kit language codes, fromLanguage and toLanguage.
 * setLanguages is the one place that changes the pair: it shows the pair and stores it in AppPref,
 * so the next visit starts with it. The pair is restored in init and then overridden by a saved
 * row from My Hub. Pickers, swap, speech, voice input and export all read the pair. A translation
 * builds a fresh client, downloads models when needed, translates and saves a row, with an overlay
 * up until the work ends. Results from export audio decide whether the back press shows an
 * interstitial and whether this screen unwinds at once.
 */
package com.quaroria.texttoaudiotranslator.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import app.ui.binding.ActivityTranslatorBinding
import app.util.AdManager
import app.util.AppConstants
import app.util.copyToClipboard
import app.util.hideKeyboard
import com.common.module.storage.AppPref
import com.google.gson.Gson
import com.google.mlkit.nl.translate.TranslateLanguage
import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.TranslatorOptions
import com.quaroria.texttoaudiotranslator.R
import com.quaroria.texttoaudiotranslator.database.SaveDataModel
import com.quaroria.texttoaudiotranslator.database.SaveDatabase
import listeners.ActivityDelegate
import java.util.Locale

/**
 * Translates the typed text with ML Kit on-device translation between the two chosen languages,
 * speaks, copies and shares either side, and hands either side on to export audio. Every
 * translation is saved as a text row of My Hub.
 */
class TranslatorActivity : BaseActivity<ActivityTranslatorBinding>(ActivityTranslatorBinding::inflate), ActivityDelegate {

    /**
     * The screen is its own listener, and its onComplete does nothing.
     */
    override val completionListener: ActivityDelegate
        get() = this

    /**
     * The engine is built with an empty init listener; speak sets the language before each use.
     */
    private var tts: TextToSpeech? = null
    /**
     * The two fields hold ML Kit language codes. English to Spanish applies only until init
     * restores the stored pair.
     */
    private var fromLanguage = TranslateLanguage.ENGLISH
    private var toLanguage = TranslateLanguage.SPANISH
    /**
     * Starts true. After any return from export audio it stays true only if the result carries
     * IS_ADD_ALREADY_SHOWN_IN_PREVIOUS_ACTIVITY explicitly set to false.
     */
    private var shouldShowAd = true

    /**
     * Each picker changes only its own side and keeps the other side as it is.
     */
    private val fromLanguageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.data?.getStringExtra(AppConstants.getSelectLanguageKey())
                ?.let { setLanguages(it, toLanguage) }
        }

    private val toLanguageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.data?.getStringExtra(AppConstants.getSelectLanguageKey())
                ?.let { setLanguages(fromLanguage, it) }
        }

    private val speechLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // The recognizer is another app, so returning from it must not show the app open ad.
            setShowAppOpenAdOnResume(false)
            // Dictation replaces the input here rather than being appended to it.
            result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()
                ?.let { binding.edtFrom.setText(it) }
        }

    private val exportAudioLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleExportResult(result)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun onComplete() {
    }

    private fun init() {
        setupStatusBar(binding.toolbar.tbMain)
        AdManager.loadBanner(this, binding.adBanner.adContainer)
        tts = TextToSpeech(this, {}, "com.google.android.tts")
        binding.toolbar.tvToolbarTitle.text = getString(R.string.translator)
        binding.toolbar.ivBack.apply {
            visibility = View.VISIBLE
            setImageResource(R.drawable.ic_left_arrow)
            setOnClickListener { onBackPressed() }
        }
        // The last stored pair is restored, with the current defaults used when nothing is stored.
        val prefs = AppPref.instance.sharedPreferences
        setLanguages(
            prefs.getString(AppConstants.getSpeakFromKey(), fromLanguage)!!,
            prefs.getString(AppConstants.getSpeakToKey(), toLanguage)!!
        )
        // A row opened from My Hub brings its texts and languages; other callers bring only text.
        if (intent.getBooleanExtra(AppConstants.getIsComeFromSavedScreenKey(), false)) {
            // Saved rows hold English language names rather than codes, so languageCodeOf maps
            // them back.
            val model = Gson().fromJson(intent.getStringExtra("model"), SaveDataModel::class.java)
            binding.edtFrom.setText(model.inputtext)
            binding.tvTo.text = model.outputtext
            // A name that matches no ML Kit language keeps the restored code. The row's pair is
            // then stored for the next visit too.
            setLanguages(
                languageCodeOf(model.defaultLanguage) ?: fromLanguage,
                languageCodeOf(model.selectedLanguage) ?: toLanguage
            )
        } else {
            // A missing extra gives null, which the EditText shows as empty.
            binding.edtFrom.setText(intent.getStringExtra(getString(R.string.text)))
        }
        setClickListeners()
    }

    private fun setClickListeners() {
        // Each picker opens with its side's current code selected.
        binding.tvFromLanguage.setOnClickListener { openLanguagePicker(fromLanguage, true) }
        binding.tvToLanguage.setOnClickListener { openLanguagePicker(toLanguage, false) }
        binding.ivSwap.setOnClickListener { swapLanguages() }
        binding.tvTranslate.setOnClickListener { translate() }
        binding.ivSpeakFrom.setOnClickListener { speak(binding.edtFrom.text.toString(), fromLanguage) }
        binding.ivSpeakTo.setOnClickListener { speak(binding.tvTo.text.toString(), toLanguage) }
        binding.ivCopyFrom.setOnClickListener { copyText(binding.edtFrom.text.toString()) }
        binding.ivCopyTo.setOnClickListener { copyText(binding.tvTo.text.toString()) }
        binding.ivShareText.setOnClickListener { shareText(binding.tvTo.text.toString()) }
        binding.ivMicToSpeak.setOnClickListener { startVoiceInput() }
        binding.ivCleartext.setOnClickListener { binding.edtFrom.text?.clear() }
        binding.ivClearTextOutput.setOnClickListener { binding.tvTo.text = "" }
        binding.clTextToAudioNavigation.setOnClickListener {
            openExportAudio(binding.edtFrom.text.toString(), fromLanguage)
        }
        binding.clTextToAudioNavigationSl.setOnClickListener {
            openExportAudio(binding.tvTo.text.toString(), toLanguage)
        }
    }

    /**
     * Shows the pair on the pickers and above both texts, and keeps it for the next visit.
     */
    private fun setLanguages(from: String, to: String) {
        // Every call stores both codes, including on swap and on restore.
        fromLanguage = from
        toLanguage = to
        AppPref.instance.setValue(AppConstants.getSpeakFromKey(), from)
        AppPref.instance.setValue(AppConstants.getSpeakToKey(), to)
        // displayName uses the device's language; for example, "es" shows as "Spanish" on an
        // English device.
        binding.tvFromLanguage.text = Locale(from).displayName
        binding.tvLangFrom.text = Locale(from).displayName
        binding.tvToLanguage.text = Locale(to).displayName
        binding.tvLangTo.text = Locale(to).displayName
    }

    // Saved rows name their languages in English, as My Hub reads them back.
    private fun languageName(code: String): String = Locale(code).getDisplayName(Locale.ENGLISH)

    /**
     * Reverse lookup through every ML Kit language by English name: "Spanish" gives "es". It
     * returns null when no language matches.
     */
    private fun languageCodeOf(name: String): String? =
        TranslateLanguage.getAllLanguages().firstOrNull { languageName(it) == name }

    /**
     * isFrom picks the launcher, so the result updates the right side.
     */
    private fun openLanguagePicker(selectedCode: String, isFrom: Boolean) {
        val intent = Intent(this, SelectLanguageActivity::class.java)
        intent.putExtra(getString(R.string.code), selectedCode)
        if (isFrom) fromLanguageLauncher.launch(intent) else toLanguageLauncher.launch(intent)
    }

    /**
     * Exchanges the languages; a translation, when there is one, becomes the new input.
     */
    private fun swapLanguages() {
        // For example, en "hello" translated to es "hola" becomes es "hola" to en "hello". With an
        // empty output only the languages are exchanged.
        val translated = binding.tvTo.text.toString()
        if (translated.isNotEmpty()) {
            binding.tvTo.text = binding.edtFrom.text.toString()
            binding.edtFrom.setText(translated)
        }
        setLanguages(toLanguage, fromLanguage)
    }

    private fun translate() {
        // The trimmed text is both what is translated and what is saved.
        val text = binding.edtFrom.text.toString().trim()
        if (text.isEmpty()) {
            showToast(getString(R.string.no_text_found), true)
            return
        }
        hideKeyboard()
        showTranslating(true)
        // A new client is built for each request with the current pair and closed in the
        // completion listener.
        val translator = Translation.getClient(
            TranslatorOptions.Builder()
                .setSourceLanguage(fromLanguage)
                .setTargetLanguage(toLanguage)
                .build()
        )
        // Models not yet on the device are downloaded first, under the same overlay.
        translator.downloadModelIfNeeded()
            .onSuccessTask { translator.translate(text) }
            .addOnSuccessListener { translated ->
                binding.tvTo.text = translated
                // Only successful translations are saved, and each success adds a new row, even
                // for the same text.
                saveTranslation(text, translated)
            }
            .addOnFailureListener { showToast(it.localizedMessage ?: "", true) }
            .addOnCompleteListener {
                // Runs after both success and failure, so the client is closed and the overlay
                // always goes away.
                translator.close()
                showTranslating(false)
            }
    }

    private fun saveTranslation(input: String, output: String) {
        // isAudio false marks a text row. The languages are stored as English names through
        // languageName, which languageCodeOf reverses on the way back.
        SaveDatabase.getInstance(this).saveDataDao().saveTranslatedText(
            SaveDataModel(
                inputtext = input,
                outputtext = output,
                defaultLanguage = languageName(fromLanguage),
                selectedLanguage = languageName(toLanguage),
                time = System.currentTimeMillis(),
                isAudio = false
            )
        )
    }

    // The overlay blocks taps and the scroll view is locked until the translation ends.
    private fun showTranslating(isTranslating: Boolean) {
        binding.llTranslating.visibility = if (isTranslating) View.VISIBLE else View.GONE
        binding.svScrollViewLockable.setScrollingEnabled(!isTranslating)
    }

    private fun speak(text: String, language: String) {
        if (text.isBlank()) {
            showToast(getString(R.string.no_text_found), true)
            return
        }
        // One engine serves both sides, so the language is set again before each utterance.
        tts?.setLanguage(Locale(language))
        tts?.speak(text, TextToSpeech.QUEUE_FLUSH, null, "")
    }

    private fun copyText(text: String) {
        // Only non-blank text is copied; otherwise the toast reports that no text was found.
        val message = if (text.isNotBlank()) {
            copyToClipboard(this, text, getString(R.string.copied_text))
            getString(R.string.copy_to_clip_board)
        } else {
            getString(R.string.no_text_found)
        }
        showToast(message, true)
    }

    private fun shareText(text: String) {
        if (text.isBlank()) {
            showToast(getString(R.string.no_text_found), true)
            return
        }
        val shareIntent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, text)
        // The chooser is shown every time rather than a remembered default app.
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share)))
    }

    private fun startVoiceInput() {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE, fromLanguage)
        try {
            speechLauncher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            // A device without a speech recognizer leaves the input as it is.
        }
    }

    private fun openExportAudio(text: String, language: String) {
        if (text.isBlank()) {
            showToast(getString(R.string.no_text_found), true)
            return
        }
        val intent = Intent(this, ExportAudioActivity::class.java)
        intent.putExtra(getString(R.string.textexportaudio), text)
        intent.putExtra(getString(R.string.languageto), language)
        // Either side can be exported, each with its own language.
        exportAudioLauncher.launch(intent)
    }

    private fun handleExportResult(result: ActivityResult) {
        // A finished export unwinds the whole chain back to My Hub.
        if (result.data?.getStringExtra("COME_FROM") == "IS_COME_FROM_EXPORT_AUDIO") {
            // A fresh intent carrying only the marker is returned, rather than the data export
            // audio sent.
            val intent = Intent().apply {
                putExtra("COME_FROM", "IS_COME_FROM_EXPORT_AUDIO")
            }
            setResult(RESULT_OK, intent)
            finish()
        }
        // Also runs after finish. A null result gives false, and so does a result without the
        // extra, because its default true is not equal to false.
        shouldShowAd = result.data?.getBooleanExtra("IS_ADD_ALREADY_SHOWN_IN_PREVIOUS_ACTIVITY", true) == false
    }

    override fun onBackPressed() {
        tts?.stop()
        // The interstitial is requested before the screen closes.
        if (shouldShowAd) AdManager.showInterstitialAd(this)
        // The back ad is handled here (or was by export audio), and My Hub reloads its saved rows.
        val resultIntent = Intent()
        // The flag tells the caller that the back ad has already been handled.
        resultIntent.putExtra("IS_ADD_ALREADY_SHOWN_IN_PREVIOUS_ACTIVITY", true)
        setResult(RESULT_OK, resultIntent)
        super.onBackPressed()
    }

    override fun onDestroy() {
        tts?.stop()
        // Speech is stopped before the engine is shut down.
        tts?.shutdown()
        super.onDestroy()
    }
}
