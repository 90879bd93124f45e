/*
 * Text-to-audio screen built around one language code that TextToSpeech, the speech recognizer,
 * the language picker and export audio all share. Activity result launchers bring back a picked
 * language, dictated words and the result of the next screen. When export audio finishes, its
 * marker is passed up and this screen closes as well.
 */
package com.quaroria.texttoaudiotranslator.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.ui.binding.ActivityTextToAudioConverterBinding
import app.util.AdManager
import app.util.AppConstants
import app.util.copyToClipboard
import com.google.gson.Gson
import com.quaroria.texttoaudiotranslator.R
import com.quaroria.texttoaudiotranslator.database.SaveDataModel
import listeners.ActivityDelegate
import java.util.Locale

/**
 * Text to audio: the text is typed, dictated or brought from a saved row of My Hub, then spoken,
 * copied, cleared, or handed to the translator or to export audio.
 */
class TextToAudioConverterActivity :
    BaseActivity<ActivityTextToAudioConverterBinding>(ActivityTextToAudioConverterBinding::inflate),
    ActivityDelegate, TextToSpeech.OnInitListener {
    /**
     * Stays null until onCreate builds it, so every use goes through a null-safe call.
     */
    private var tts: TextToSpeech? = null
    /**
     * The current language code; showLanguage and the saved-row branch of onCreate are the only
     * places that change it.
     */
    private var languageCode = "en"

    /**
     * Launchers are registered as properties because registerForActivityResult must run before the
     * activity is started.
     */
    private val speechLauncher =
        registerForActivityResult(StartActivityForResult()) { handleSpeechResult(it) }
    private val screenLauncher =
        registerForActivityResult(StartActivityForResult()) { handleScreenResult(it) }
    /**
     * A picked code is shown and applied to speech. A picker closed without data leaves both
     * unchanged.
     */
    private val languageLauncher =
        registerForActivityResult(StartActivityForResult()) { result ->
            result.data?.getStringExtra(AppConstants.getSelectLanguageKey())?.let {
                showLanguage(it)
                tts?.setLanguage(Locale(it))
            }
        }

    override val completionListener: ActivityDelegate = this
    override fun onComplete() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupStatusBar(binding.toolbar.tbMain)
        AdManager.loadBanner(this, binding.adBanner.adContainer)
        // The engine starts asynchronously and reports to onInit, which applies whatever
        // languageCode holds at that time.
        tts = TextToSpeech(this, this, "com.google.android.tts")
        // A row opened from My Hub brings its text and language; otherwise the screen starts empty
        // in English.
        if (intent.getBooleanExtra(AppConstants.getIsComeFromSavedScreenKey(), false)) {
            // The saved row arrives as a JSON string under "model" and is parsed back with Gson.
            val model = Gson().fromJson(intent.getStringExtra("model"), SaveDataModel::class.java)
            binding.etEnterText.setText(model.textExportAudio)
            // An empty saved language falls back to English, so "" becomes "en".
            languageCode = model.getLanguageVoice.ifEmpty { "en" }
        }
        // Runs in both cases, so the labels match the language even when it is the English
        // default.
        showLanguage(languageCode)
        setUpToolbar()
        binding.clGetLanguageBg.setOnClickListener { openLanguagePicker() }
        binding.ivSpeaker.setOnClickListener { speakText() }
        binding.ivMicToSpeak.setOnClickListener { startVoiceInput() }
        binding.ivCopyText.setOnClickListener { copyText() }
        binding.ivClearButton.setOnClickListener {
            tts?.stop()
            binding.etEnterText.setText("")
        }
        binding.clTranslatorToTranslate.setOnClickListener { openTranslator() }
        binding.clExportAudio.setOnClickListener { openExportAudio() }
    }

    /**
     * Inside with, this@TextToAudioConverterActivity is needed to pass the activity as the
     * Context.
     */
    private fun setUpToolbar() = with(binding.toolbar) {
        tvToolbarTitle.isVisible = true
        tvToolbarTitle.text = getString(R.string.text_to_audio)
        ivBack.isVisible = true
        ivBack.setImageDrawable(ContextCompat.getDrawable(this@TextToAudioConverterActivity, R.drawable.ic_left_arrow))
        ivBack.setOnClickListener { onBackPressed() }
    }

    private fun showLanguage(code: String) {
        languageCode = code
        // displayLanguage names the language in the device's own language; for example, "fr" shows
        // as "French" on an English device.
        val languageName = Locale(code).displayLanguage
        binding.tvGetLanguage.text = languageName
        binding.tvGetLanguageText.text = languageName
    }

    private fun openLanguagePicker() {
        val intent = Intent(this, SelectLanguageActivity::class.java)
        intent.putExtra(getString(R.string.code), languageCode)
        languageLauncher.launch(intent)
    }

    /**
     * On success the current code is applied. Later choices apply themselves in languageLauncher.
     */
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            tts?.setLanguage(Locale(languageCode))
        } else {
            showToast(getString(R.string.tts_initialization_failed), true)
        }
    }

    /**
     * Guard shared by speak, copy and export. Text that is only whitespace raises a toast and
     * gives null, so the caller returns early. Text that passes is used untrimmed.
     */
    private fun enteredText(): String? {
        val text = binding.etEnterText.text.toString()
        if (text.isBlank()) {
            showToast(getString(R.string.no_text_found), true)
            return null
        }
        return text
    }

    private fun speakText() {
        val text = enteredText() ?: return
        // QUEUE_FLUSH drops anything still being spoken, so each tap starts over.
        tts?.speak(text, TextToSpeech.QUEUE_FLUSH, null, "")
    }

    private fun copyText() {
        val text = enteredText() ?: return
        copyToClipboard(this, text, "")
        showToast(getString(R.string.copy_to_clip_board), true)
    }

    private fun startVoiceInput() {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        // The recognizer is asked for the same language that speech uses.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, languageCode)
        try {
            speechLauncher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            // A device without a speech recognizer leaves the text as it is.
        }
    }

    private fun handleSpeechResult(result: ActivityResult) {
        // The recognizer is another app, so returning from it must not show the app open ad.
        setShowAppOpenAdOnResume(false)
        // Only the first entry of the recognizer's list of matches is used.
        val spoken = result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()
        if (result.resultCode == RESULT_OK && spoken != null) {
            val current = binding.etEnterText.text.toString()
            // Dictation is appended after a space: "hello" followed by spoken "world" gives "hello
            // world". A blank field is replaced.
            binding.etEnterText.setText(if (current.isBlank()) spoken else "$current $spoken")
        }
    }

    private fun openTranslator() {
        val intent = Intent(this, TranslatorActivity::class.java)
        // The translator receives the text even when it is blank, unlike export audio.
        intent.putExtra(getString(R.string.text), binding.etEnterText.text.toString())
        screenLauncher.launch(intent)
    }

    private fun openExportAudio() {
        val text = enteredText() ?: return
        val intent = Intent(this, ExportAudioActivity::class.java)
        intent.putExtra(getString(R.string.textexportaudio), text)
        intent.putExtra(getString(R.string.languageto), languageCode)
        screenLauncher.launch(intent)
    }

    private fun handleScreenResult(result: ActivityResult) {
        // When export audio finished, the marker is passed up and this screen closes too, as the
        // other screens of the chain do.
        if (result.data?.getStringExtra("COME_FROM") == "IS_COME_FROM_EXPORT_AUDIO") {
            // The same data is forwarded, so the caller sees the same marker.
            setResult(RESULT_OK, result.data)
            finish()
        }
    }

    /**
     * Speech stops whenever the screen leaves the foreground.
     */
    override fun onPause() {
        tts?.stop()
        super.onPause()
    }

    override fun onDestroy() {
        // shutdown frees the engine; tts is not used after this.
        tts?.shutdown()
        super.onDestroy()
    }
}
