/*
 * Shows text passed in through the "finalString" extra in an editable field and lets the user
 * speak it aloud, add dictated text, copy it, or hand it to the translator or export-audio
 * screens. Playback state lives in isSpeaking together with the speaker icon. Start, stop, pause,
 * clear, destroy and the "last" utterance callback each set both of them together. Voice input
 * needs RECORD_AUDIO, and request code 101 loops through the permission result, the rationale
 * dialog and the settings launcher back to startVoiceInput. When a child screen reports that it
 * came from export audio, this screen passes that result on and finishes.
 */
package com.quaroria.texttoaudiotranslator.activities

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.ui.binding.ActivityImportDocumentBinding
import com.quaroria.texttoaudiotranslator.R
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import listener.AdLoadListener
import listeners.ActivityDelegate
import app.util.AdManager
import app.util.dismissDialog
import app.util.hasPermissions
import app.util.requestPermissions
import app.util.shouldShowRationale
import app.util.showPermissionDialog
import java.util.Locale

class ImportDocumentActivity : BaseActivity<ActivityImportDocumentBinding>(ActivityImportDocumentBinding::inflate) , ActivityDelegate, AdLoadListener,
    TextToSpeech.OnInitListener{

    /**
     * Created in init with the Google TTS engine package, so it is null before init runs.
     * onDestroy shuts it down.
     */
    private var speech: TextToSpeech? = null
    private var exportText: String? = null
    /**
     * Toggle state for the speaker button. Every path that changes it also swaps ivSpeaker between
     * ic_speaker and ic_pause_play, so the two must be kept in step.
     */
    private var isSpeaking: Boolean = false
    private var textImport: String? = null
    /**
     * Matched in onActivityResult to pick out the speech recognizer's result.
     */
    private var speechRequestCode = 11
    private var permissionAudio = arrayOf(Manifest.permission.RECORD_AUDIO)

    private val permissionRequestCode = 1
    /**
     * Starts true, so the first back press may show an interstitial. After a child screen returns,
     * the launchers overwrite it.
     */
    private var shouldShowInterstitial = true


    /**
     * If the translator screen returns COME_FROM "IS_COME_FROM_EXPORT_AUDIO", the same marker is
     * passed up with RESULT_OK and this screen finishes, so the whole chain closes back to the
     * caller. The interstitial flag is still updated afterwards.
     */
    private val translatorLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->

            val data = result.data

            if (data != null && data.getStringExtra("COME_FROM") == "IS_COME_FROM_EXPORT_AUDIO") {
                val intent = Intent()
                intent.putExtra("COME_FROM", "IS_COME_FROM_EXPORT_AUDIO")
                setResult(RESULT_OK, intent)
                finish()
            }

            // Trace: no result data gives false. Data without the extra reads the default true,
            // which is negated to false. Only an explicit false from the child makes it true, so
            // the interstitial shows only when the child says none was shown.
            shouldShowInterstitial =
                result.data?.getBooleanExtra("IS_ADD_ALREADY_SHOWN_IN_PREVIOUS_ACTIVITY", true)
                    ?.not() ?: false
        }

    /**
     * Same handling as translatorLauncher, but for results coming back from ExportAudioActivity.
     */
    private val exportAudioLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->

            val data = result.data
            if (data != null && data.getStringExtra("COME_FROM") == "IS_COME_FROM_EXPORT_AUDIO") {
                val intent = Intent()
                intent.putExtra("COME_FROM", "IS_COME_FROM_EXPORT_AUDIO")
                setResult(RESULT_OK, intent)
                finish()
            }
            shouldShowInterstitial =
                result.data?.getBooleanExtra("IS_ADD_ALREADY_SHOWN_IN_PREVIOUS_ACTIVITY", true)
                    ?.not() ?: false
        }

    /**
     * Hands the base class this activity as its ActivityDelegate, and both onComplete overloads do
     * nothing.
     */
    override val completionListener: ActivityDelegate
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun onComplete() {

    }

    override fun onComplete(isLoaded: Boolean) {

    }

    /**
     * stop comes before shutdown so queued chunks end before the engine is released.
     */
    override fun onDestroy() {
        super.onDestroy()
        speech?.stop()
        speech?.shutdown()
        isSpeaking = false
    }

    /**
     * Called once the engine built in init finishes binding. On any other status no progress
     * listener is set, so only the stop paths reset the icon.
     */
    override fun onInit(status: Int) {

        if (status == TextToSpeech.SUCCESS) {
            // The listener is attached only on successful init. onDone resets the icon and
            // isSpeaking once the last chunk is spoken.
            speech?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String) {}

                override fun onDone(utteranceId: String) {
                    // onDone is called off the main thread, so the view is changed on the UI thread.
                    if (utteranceId == "last") runOnUiThread {
                        binding.ivSpeaker.setImageResource(R.drawable.ic_speaker)
                        isSpeaking = false
                    }
                }

                override fun onError(utteranceId: String) {}
            })
        }

    }

    /**
     * Leaving the screen stops playback and resets isSpeaking and the icon, so the next tap on the
     * speaker speaks again.
     */
    override fun onPause() {
        super.onPause()
        speech?.stop()
        isSpeaking = false
        binding.ivSpeaker.setImageResource(R.drawable.ic_speaker)
    }

    /**
     * Code 101 comes from requestAudioPermissionAndListen and from the rationale dialog. It checks
     * the live permission state instead of grantResults, then either starts dictation or shows the
     * rationale again.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            101 -> if (hasPermissions(this, *permissionAudio)) {
                startVoiceInput()
            } else {
                showPermissionRationale(
                    requestCode, getString(R.string.record_audio_permision),
                    getString(R.string.permission_msg), permissionAudio
                )
            }

            102 -> if (requestCode == permissionRequestCode) {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startVoiceInput()
                } else {
                    binding.etEnterText.setText(getString(R.string.permission_denied))
                }
            }
        }
    }

    /**
     * When the system will no longer show its own prompt, the dialog's confirm action opens this
     * app's details page in Settings, and only for code 101. Otherwise it asks for the permission
     * again. The dismiss action is empty.
     */
    private fun showPermissionRationale(requestCode: Int, title: String, message: String, permissions: Array<String>) {
      dismissDialog()
        showPermissionDialog(this, title, message, {
            if (!shouldShowRationale(
                    this,
                    *permissions
                )
            ) {
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                intent.data = Uri.fromParts("package", packageName, null)
                if (requestCode == 101) {
                    settingsLauncher.launch(intent)
                }
            } else {
                requestPermissions(this, permissions, requestCode)
            }
        }) { }
    }

    private fun startVoiceInput() {
        // Free-form model with the device's default locale as a BCP 47 tag, so dictation follows
        // the system language.
        val intent = Intent("android.speech.action.RECOGNIZE_SPEECH")
        intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form")
        intent.putExtra("android.speech.extra.LANGUAGE", Locale.getDefault().toLanguageTag())
        try {
            // Result comes back through onActivityResult with code speechRequestCode. A device
            // without a recognizer throws ActivityNotFoundException, which is ignored, so the mic
            // tap does nothing.
            startActivityForResult(intent, speechRequestCode)
        } catch (e: ActivityNotFoundException) {

        }
    }

    /**
     * After the user returns from the Settings page, setShowAppOpenAdOnResume(false) is called and
     * the permission is checked again. If granted, dictation starts; if not, the rationale is
     * shown again, so the loop goes on until the user grants it or dismisses the dialog.
     */
    private val settingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult? ->
            setShowAppOpenAdOnResume(false)
            if (hasPermissions(this, *permissionAudio)) {
                startVoiceInput()
            } else {
                showPermissionRationale(
                    101,
                    getString(R.string.record_audio_permision),
                    getString(R.string.permission_msg),
                    permissionAudio
                )
            }
        }

    /**
     * The text watcher is attached after the initial setText, so it only reacts to later edits.
     */
    private fun init() {
        setupStatusBar(binding.tbOthers.tbMain)
        setUpAds()
        textImport = intent.getStringExtra("finalString")
        binding.etEnterText.setText(textImport)
        binding.etEnterText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                refreshClearVisibility()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // Construction is asynchronous. onInit on this activity receives the status and attaches
        // the progress listener.
        speech = TextToSpeech(this, this, "com.google.android.tts")
        PDFBoxResourceLoader.init(applicationContext)
        setUpToolbar()
        setClickListeners()
    }

    /**
     * Whitespace counts as empty. For example, "  " trims to "", so the clear icon is hidden.
     */
    private fun refreshClearVisibility() {
        val isTextEmpty = binding.etEnterText.text?.toString()?.trim().isNullOrEmpty()
        binding.ivCleartext.visibility = if (isTextEmpty) View.GONE else View.VISIBLE

    }

    /**
     * The first entry of EXTRA_RESULTS is appended after a space. With an empty field and "hello"
     * recognized, the field becomes " hello". A cancelled or empty result leaves the text
     * unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == speechRequestCode && resultCode == RESULT_OK) {
            val result =
                data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            if (!result.isNullOrEmpty()) {
                val recognizedText = result[0]
                val currentText = binding.etEnterText.text.toString()
                val updatedText = "$currentText $recognizedText"
                binding.etEnterText.setText(updatedText)
            }
        }
    }

    /**
     * The text is cut into 4000-character pieces and all are queued at once. Empty text yields no
     * chunks, so no "last" utterance ever completes and the pause icon stays until the next tap or
     * onPause.
     */
    private fun startSpeaking() {
        val text = binding.etEnterText.text.toString()
        val chunks = splitIntoChunks(text, 4000)
        speakChunks(chunks)
        isSpeaking = true
        binding.ivSpeaker.setImageResource(R.drawable.ic_pause_play)

    }

    private fun stopSpeaking() {

        speech?.stop()
        isSpeaking = false
        binding.ivSpeaker.setImageResource(R.drawable.ic_speaker)
    }

    /**
     * Cuts by character count with no regard for word boundaries. Example with 9000 characters and
     * size 4000: starts 0, 4000 and 8000 give substrings ending at 4000, 8000 and 9000, so the
     * pieces are 4000, 4000 and 1000 long. An empty string gives an empty list.
     */
    private fun splitIntoChunks(text: String, maxChunkSize: Int): List<String> {
        val chunks = mutableListOf<String>()
        for (start in 0 until text.length step maxChunkSize) {
            val end = minOf(start + maxChunkSize, text.length)
            chunks.add(text.substring(start, end))
        }
        return chunks
    }

    private fun speakChunks(chunks: List<String>) {
        for ((index, chunk) in chunks.withIndex()) {
            // QUEUE_ADD keeps the chunks in order. Only the last chunk has an utterance id, so
            // onDone resets the speaker when the whole text is spoken.
            speech?.speak(
                chunk,
                TextToSpeech.QUEUE_ADD,
                null,
                if (index == chunks.lastIndex) "last" else ""
            )
        }
    }

    /**
     * If the clipboard service is missing, nothing is copied and no toast is shown. The clip label
     * comes from R.string.copied_text.
     */
    private fun copyToClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        clipboard?.let {
            val clip = ClipData.newPlainText(getString(R.string.copied_text), text)
            it.setPrimaryClip(clip)
            showToast(getString(R.string.text_copied_to_clipboard), true)
        }
    }

    /**
     * Shows the shared toolbar's title and back arrow, which start hidden in the included layout.
     */
    private fun setUpToolbar() {
        binding.tbOthers.tvToolbarTitle.visibility = View.VISIBLE
        binding.tbOthers.tvToolbarTitle.text = getString(R.string.Document)
        binding.tbOthers.tvToolbarTitle.setTextColor(getColor(R.color.black))
        binding.tbOthers.ivBack.visibility = View.VISIBLE
        binding.tbOthers.ivBack.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_left_arrow
            )
        )
    }

    /**
     * With no focused view, a null token is passed.
     */
    private fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(
            currentFocus?.windowToken,
            0
        )
    }

    private fun setUpAds() {
        AdManager.prepareAds(this)
        AdManager.loadBanner(this, binding.rlAds.adContainer)

    }

    /**
     * The current field text is saved in exportText and sent under the "textExportAudio" key.
     */
    private fun openExportAudio() {
        val intent = Intent(this, ExportAudioActivity::class.java)
        exportText = binding.etEnterText.text.toString()
        intent.putExtra("textExportAudio", exportText)
        exportAudioLauncher.launch(intent)
    }

    /**
     * Unlike export audio, the extra key here is the string resource R.string.text, so the
     * receiver must read that same resource.
     */
    private fun openTranslator() {
        val intent = Intent(this, TranslatorActivity::class.java)
        exportText = binding.etEnterText.text.toString()
        intent.putExtra(getString(R.string.text), exportText)
        translatorLauncher.launch(intent)
    }

    private fun setClickListeners() {

        binding.tbOthers.ivBack.setOnClickListener {
            onBackPressed()
        }
        // Clearing the field triggers the watcher, which hides this icon. Playback is also
        // stopped, so the speaker does not keep reading the old text.
        binding.ivCleartext.setOnClickListener {
            binding.etEnterText.text?.clear()
            hideKeyboard()
            speech?.stop()
            isSpeaking = false
            binding.ivSpeaker.setImageResource(R.drawable.ic_speaker)
        }

        binding.ivMicToSpeak.setOnClickListener {
            requestAudioPermissionAndListen()
            hideKeyboard()
        }

        binding.ivSpeaker.setOnClickListener {

            // The tap either starts or stops depending on isSpeaking, which is why every other
            // stop path must reset it.
            if (isSpeaking) stopSpeaking() else startSpeaking()
            hideKeyboard()

        }

        binding.ivCopyText.setOnClickListener {
            copyToClipboard(this, binding.etEnterText.text.toString())
            hideKeyboard()
        }

        binding.clTranslatorToTranslate.setOnClickListener {

            openTranslator()
            hideKeyboard()
        }
        binding.clExportAudio.setOnClickListener {
            hideKeyboard()
            openExportAudio()
        }
    }

    /**
     * Uses code 101, which is the branch onRequestPermissionsResult handles by rechecking the
     * permission.
     */
    private fun requestAudioPermissionAndListen() {
        val permissionGranted = hasPermissions(this, *permissionAudio)
        if (permissionGranted) {
            this.startVoiceInput()
        } else {
            requestPermissions(this, permissionAudio, 101)
        }
    }

    /**
     * The toast is cancelled and the interstitial may be shown before the normal back handling
     * closes the screen.
     */
    override fun onBackPressed() {
        cancelToast()
        if (shouldShowInterstitial) AdManager.showInterstitialAd(this)
        super.onBackPressed()
    }

}
