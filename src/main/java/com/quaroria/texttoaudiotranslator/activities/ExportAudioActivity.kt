/*
 * Takes text and a target language from the launching intent, previews the text through a
 * TextToSpeech engine with slider-controlled rate, pitch and device volume, and writes it to an
 * .mp3- or .wav-named file. init creates the engine, and the engine's onInit then sets the
 * language and installs the utterance listener. An export calls synthesizeToFile with the export
 * utterance id, and that listener's onDone later stores a history row through the DAO and opens
 * HubActivity through resultLauncher. The dialog, filePath and savedText fields are shared between
 * the export methods, the listener and saveToHistory. When HubActivity returns the COME_FROM
 * marker, this screen passes the marker on as its own result and finishes.
 */
package com.quaroria.texttoaudiotranslator.activities

import android.app.Dialog
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import listener.AdLoadListener

import listeners.ActivityDelegate

import com.quaroria.texttoaudiotranslator.R
import com.quaroria.texttoaudiotranslator.database.SaveDataDao
import com.quaroria.texttoaudiotranslator.database.SaveDataModel
import com.quaroria.texttoaudiotranslator.database.SaveDatabase
import app.ui.binding.ActivityExportAudioBinding

import java.io.File
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.util.AdManager
import app.util.AppConstants
import app.util.DialogUtils.createDownloadingDelayDialog
import app.util.DialogUtils.showDownloadAudioDialog
import app.util.DialogUtils.showResetChangesDialog

import voice.VoiceType

/**
 * Passes itself to the TextToSpeech constructor as the OnInitListener, so the engine reports its
 * start-up status to onInit.
 */
class ExportAudioActivity : BaseActivity<ActivityExportAudioBinding>(ActivityExportAudioBinding::inflate), ActivityDelegate, AdLoadListener,TextToSpeech.OnInitListener {
    /**
     * Last volume slider value, as the percent shown in the label.
     */
    private var volume: Int = 0
    /**
     * Created on the main thread by the first export and reused by later ones. Export success,
     * export error and onExportFailed all dismiss it.
     */
    private lateinit var dialog: Dialog
    private lateinit var audioManager: AudioManager

    /**
     * Absolute path of the most recent export file. Each export method sets it, and saveToHistory
     * reads it.
     */
    private var filePath: String? = null
    private var textToExport: String? = null
    /**
     * init gives it a resource-based name, and each export method overwrites it with an
     * "audio_file" prefix and a new suffix.
     */
    private var fileName: String? = null
    private var languageTo: String? = null
    private var dao: SaveDataDao? = null
    private var tts: TextToSpeech? = null
    /**
     * Speed slider progress, where the engine rate is progress / 10, so 10 gives 1.0x and 15 gives
     * 1.5x.
     */
    private var speed: Int = 1
    /**
     * Pitch slider progress. It is divided by 10 when a preview or export runs, so 15 gives an
     * engine pitch of 1.5.
     */
    private var pitch: Int = 0
    /**
     * Stored with the history row. The male and female buttons set it, and a pitch drag or a
     * confirmed reset puts it back to DEFAULT.
     */
    private var voiceType: VoiceType = VoiceType.DEFAULT
    /**
     * Drives the play/pause icon and the toggle in onPlayClick. onDone of any utterance,
     * stopPlayback, onPause and onDestroy clear it.
     */
    private var isPlaying: Boolean = false

    /**
     * Text written to history. rememberText copies it from textToExport at start and on each play
     * tap.
     */
    private var savedText: String = ""

    /**
     * Registered in a field initializer, since registerForActivityResult must be called before the
     * activity starts. It launches HubActivity and sends the result to handleResult.
     */
    private val resultLauncher =
        registerForActivityResult(StartActivityForResult()) { handleResult(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * The activity acts as its own delegate, and both onComplete overloads do nothing.
     */
    override val completionListener: ActivityDelegate = this

    override fun onComplete(isLoaded: Boolean) {}
    override fun onComplete() {}

    /**
     * Stops any speech, asks AdManager for an interstitial, and returns RESULT_OK with the extra
     * set to true so the caller can read it.
     */
    override fun onBackPressed() {
        tts?.stop()
        AdManager.showInterstitialAd(this)
        val resultIntent = Intent()
        resultIntent.putExtra("IS_ADD_ALREADY_SHOWN_IN_PREVIOUS_ACTIVITY", true)
        setResult(RESULT_OK, resultIntent)
        super.onBackPressed()
    }

    /**
     * On SUCCESS, the locale is built from languageTo, or "en" when it is null, so "fr" selects
     * French. Exceptions from setLanguage are swallowed so that the progress listener is still
     * installed. On failure only a toast is shown, and tts stays non-null.
     */
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            try {
                val language = languageTo ?: "en"
                val locale = Locale(language)
                val result = tts?.setLanguage(locale)
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                }
            } catch (_: Exception) {
            }

            // The callbacks can arrive off the main thread, which is why the UI work below goes
            // through runOnUiThread.
            tts?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String) {}

                // Only the export id saves and navigates. A preview uses the id "" and so only
                // resets the icon, which happens for every finished utterance.
                override fun onDone(utteranceId: String) {
                    if (utteranceId == AppConstants.getUtteranceIdForExportingKey()) {
                        try {
                            // Export finished: record it in history and open the hub after a short delay
                            CoroutineScope(Dispatchers.Main).launch {
                                // The coroutine only posts to a main-looper Handler. The dialog
                                // stays up for 5000 ms after synthesis finishes, and then the row
                                // is saved.
                                Handler(Looper.getMainLooper()).postDelayed({
                                    saveToHistory()
                                    // The row is kept even when the screen has gone within the
                                    // delay; its dialog and launcher are gone with it.
                                    if (isDestroyed) return@postDelayed
                                    val intent =
                                        Intent(this@ExportAudioActivity, HubActivity::class.java)
                                    intent.putExtra(
                                        "COME_FROM",
                                        "IS_COME_FROM_EXPORT_AUDIO"
                                    )
                                    // The dialog is dismissed before the hub opens so it does not
                                    // stay over the new screen.
                                    dialog.dismiss()
                                    resultLauncher.launch(intent)
                                }, 5000)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    runOnUiThread {
                        isPlaying = false
                        binding.ivPLayPreviewAudio.setImageResource(R.drawable.ic_pause_export)
                    }
                }

                // Preview and export errors both show the toast, but only an export error closes
                // the dialog.
                override fun onError(utteranceId: String) {
                    runOnUiThread {
                        if (utteranceId == AppConstants.getUtteranceIdForExportingKey()) dialog.dismiss()
                        showToast(getString(R.string.error_exporting_audio), true)
                    }
                }
            })
        } else {
            showToast(getString(R.string.texttospeech_initialization_failed), true)
        }
    }


    /**
     * The order matters here. tts and the DAO are created first, the extras are read with keys
     * taken from string resources (so the caller must use the same resources), and rememberText
     * runs last because it reads textToExport.
     */
    private fun init() {
        setupStatusBar(binding.tbMain.tbMain)
        setupAds()
        // Asks for the engine with this package name. onInit is delivered later and reads
        // languageTo.
        tts = TextToSpeech(this, this, "com.google.android.tts")
        audioManager = getSystemService(AUDIO_SERVICE) as AudioManager

        // If getInstance returns null, dao stays null and saveToHistory silently stores nothing.
        dao = SaveDatabase.getInstance(this)?.saveDataDao()
        fileName = getString(R.string.audio_file) + System.currentTimeMillis() + ".mp3"
        textToExport = intent.getStringExtra(getString(R.string.textexportaudio))
        languageTo = intent.getStringExtra(getString(R.string.languageto))

        setUpToolbar()
        setupListeners()
        rememberText()
    }

    private fun setUpToolbar() = with(binding.tbMain) {
        tvToolbarTitle.isVisible = true
        tvToolbarTitle.text = getString(R.string.Export_audio)
        tvToolbarTitle.setTextColor(getColor(R.color.black))

        ivBack.isVisible = true
        ivBack.setImageDrawable(ContextCompat.getDrawable(this@ExportAudioActivity, R.drawable.ic_left_arrow))

        refreshButton.isVisible = true
        refreshButton.setImageDrawable(ContextCompat.getDrawable(this@ExportAudioActivity, R.drawable.ic_refresh_settind))
        refreshButton.setBackgroundResource(R.color.transparent)
    }

    private fun setupAds() {
        AdManager.prepareAds(this)
        AdManager.loadBanner(this, binding.rlAds.adView)
    }

    private fun setupListeners() {
        binding.tbMain.ivBack.setOnClickListener { onBackClick() }
        binding.clPlayPreviewAudio.setOnClickListener { onPlayClick() }
        binding.clMaleVoices.setOnClickListener { onMaleClick() }
        binding.clFeMaleVoices.setOnClickListener { onFemaleClick() }
        binding.tbMain.refreshButton.setOnClickListener { onResetClick() }
        binding.clDownloadAudio.setOnClickListener { onDownloadClick() }

        // The rate is pushed to the engine at once, so it already holds for any later preview or
        // export. For example, progress 5 gives "0.5x" and a rate of 0.5.
        binding.sbSpeed.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.tvToGetSpeedValue.text = formatSpeed(progress)
                speed = progress
                tts?.setSpeechRate(progress.toFloat() / 10)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        // Only the label and field change while dragging. Progress 15 shows "1.5%", and the engine
        // pitch is set at the next play or export.
        binding.sbPitch.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.tvToGetProgressValue.text = "${progress / 10f}%"
                pitch = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            // Finishing a drag clears any male or female selection. The fallback of 30 is used
            // only when seekBar is null.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                binding.clFeMaleVoices.setBackgroundResource(R.drawable.drawable_bg_for_unselected_voice)
                binding.clMaleVoices.setBackgroundResource(R.drawable.drawable_bg_for_unselected_voice)
                voiceType = VoiceType.DEFAULT
                pitch = seekBar?.progress ?: 30
            }
        })

        binding.sbVolume.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                val volumeLevel = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeLevel, 0)
                binding.tvToGetVolumeValue.text = formatVolume(progress)
                volume = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                volume = seekBar?.progress ?: 10
            }
        })

        // Replaces the volume listener set just above
        binding.sbVolume.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            // Maps progress as a percent of the device music stream's maximum, using integer
            // maths: a maximum of 15 with progress 50 gives 7. Flag 0 changes the system volume
            // without showing the volume panel.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                val volumeLevel = maxVolume * progress / 100
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeLevel, 0)
                binding.tvToGetVolumeValue.text = formatVolume(progress)
                volume = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
    }

    /**
     * Progress 12 becomes "1.2x", which matches the rate set by the speed listener.
     */
    private fun formatSpeed(progress: Int): String = "${progress.toFloat() / 10}x"
    private fun formatVolume(progress: Int): String = "$progress%"

    private fun onBackClick() {
        onBackPressed()
    }

    /**
     * rememberText runs after each toggle so that savedText follows textToExport.
     */
    private fun onPlayClick() {
        if (isPlaying) {
            stopPlayback()
        } else {
            playPreview()
        }
        rememberText()
    }

    /**
     * Setting progress from code fires onProgressChanged, which sets pitch to 5 to match the 0.5
     * set here. onStopTrackingTouch does not fire, so voiceType stays MALE.
     */
    private fun onMaleClick() {
        voiceType = VoiceType.MALE
        binding.clFeMaleVoices.setBackgroundResource(R.drawable.drawable_bg_for_unselected_voice)
        binding.clMaleVoices.setBackgroundResource(R.drawable.drawable_bg_for_selected_voice)
        tts?.setPitch(0.5f)
        binding.sbPitch.progress = 5
    }

    /**
     * Progress 15 keeps pitch at 15, which matches the engine pitch of 1.5 set just above.
     */
    private fun onFemaleClick() {
        voiceType = VoiceType.FEMALE
        binding.clFeMaleVoices.setBackgroundResource(R.drawable.drawable_bg_for_selected_voice)
        binding.clMaleVoices.setBackgroundResource(R.drawable.drawable_bg_for_unselected_voice)
        tts?.setPitch(1.5f)
        binding.sbPitch.progress = 15
    }

    /**
     * Nothing is reset unless the dialog's confirm action runs.
     */
    private fun onResetClick() {
        showResetChangesDialog(this) { onResetConfirm() }
    }

    private fun onResetConfirm() {
        // Changing progress from code fires the listeners, so speed, pitch and volume are all
        // updated, and the speech rate is set to 1.0. The voice type goes back to the default
        // with the backgrounds.
        voiceType = VoiceType.DEFAULT
        // Through the listeners, the next play uses an engine pitch of 0.8, and volume 50 sets the
        // music stream to half of its maximum (7 of 15).
        binding.sbPitch.progress = 8
        binding.sbSpeed.progress = 10
        binding.sbVolume.progress = 50
        binding.clFeMaleVoices.setBackgroundResource(R.drawable.drawable_bg_for_voice)
        binding.clMaleVoices.setBackgroundResource(R.drawable.drawable_bg_for_voice)
    }

    /**
     * The first action exports a .mp3-named file and the second a .wav-named file. A null
     * textToExport does nothing, so no dialog or file is created.
     */
    private fun onDownloadClick() {
        showDownloadAudioDialog(
            this,
            {
                textToExport?.let { saveTextToSpeechToFile(it) }
            },
            {
                textToExport?.let { saveTextToSpeechAsWaveFile(it) }
            }
        )
    }

    /**
     * The volume parameter of 0.5 applies only to this utterance, on top of the stream volume.
     * QUEUE_FLUSH drops speech that is already queued. The empty utterance id keeps onDone from
     * treating the preview as an export.
     */
    private fun playPreview() {
        val params = Bundle()
        params.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, 0.5f)
        val pitchLevel = pitch / 10f
        tts?.setPitch(pitchLevel)
        tts?.speak(textToExport, TextToSpeech.QUEUE_FLUSH, params, "")
        isPlaying = true
        binding.ivPLayPreviewAudio.setImageResource(R.drawable.ic_pause_play_export_screen)
    }

    /**
     * This is the manual stop path. onPause and onDone reset the same flag and icon.
     */
    private fun stopPlayback() {
        tts?.stop()
        isPlaying = false
        binding.ivPLayPreviewAudio.setImageResource(R.drawable.ic_pause_export)
    }

    /**
     * Runs on the main looper from the delayed block in onDone. It records savedText rather than
     * textToExport, uses languageTo or "en", and stamps the current time.
     */
    private fun saveToHistory() {
        dao?.saveExportedAudio(
            SaveDataModel(
                textExportAudio = savedText,
                audioPath = filePath.toString(),
                getLanguageVoice = languageTo ?: "en",
                time = System.currentTimeMillis(),
                isAudio = true,
                selectedVoices = voiceType
            )
        )
    }

    private fun saveTextToSpeechToFile(text: String) {
        // The pitch comes from the pitch slider value, pitch / 10, as in the preview. The speech
        // rate itself was already applied by the speed listener.
        tts?.setPitch(pitch / 10.0f)
        // mkdirs also creates any missing parent directories of the audio folder.
        val audioDir = File(AppConstants.getExternalFilesDir(), "audioFiles")
        if (!audioDir.exists()) audioDir.mkdirs()

        // The current-millisecond timestamp gives each export its own file name.
        fileName = "audio_file" + System.currentTimeMillis() + ".mp3"
        val outputFile = File(audioDir, fileName!!)
        // createNewFile leaves an empty file in place, which synthesis then fills. It does nothing
        // if the file already exists.
        outputFile.createNewFile()

        // The dialog is created or shown on the main looper, and synthesis is started from there
        // on an IO coroutine.
        val handler = Handler(Looper.getMainLooper())
        handler.post {
            if (!::dialog.isInitialized) {
                dialog = createDownloadingDelayDialog(this)
                dialog.show()
            } else if (!dialog.isShowing) dialog.show()

            // synthesizeToFile only queues the work and returns a status code. A null result means
            // tts was never created, and both null and non-SUCCESS close the dialog and show the
            // same error.
            CoroutineScope(Dispatchers.IO).launch {
                val result = tts?.synthesizeToFile(
                    text,
                    null,
                    outputFile,
                    AppConstants.getUtteranceIdForExportingKey()
                )
                if (result != null) {
                    if (result != TextToSpeech.SUCCESS) {
                        onExportFailed()
                    }
                } else {
                    onExportFailed()
                }
            }
        }
        // This runs before the posted block, so filePath is set well before onDone saves the row.
        filePath = outputFile.absolutePath
    }

    /**
     * Follows the same steps as saveTextToSpeechToFile, with a .wav suffix. Both exports use the
     * same utterance id, so onDone treats them the same way.
     */
    private fun saveTextToSpeechAsWaveFile(text: String) {
        tts?.setPitch(pitch / 10.0f)
        val audioDir = File(AppConstants.getExternalFilesDir(), "audioFiles")
        if (!audioDir.exists()) audioDir.mkdirs()

        fileName = "audio_file" + System.currentTimeMillis() + ".wav"
        val outputFile = File(audioDir, fileName!!)
        outputFile.createNewFile()

        val handler = Handler(Looper.getMainLooper())
        handler.post {
            if (!::dialog.isInitialized) {
                dialog = createDownloadingDelayDialog(this)
                dialog.show()
            } else if (!dialog.isShowing) dialog.show()

            CoroutineScope(Dispatchers.IO).launch {
                val result = tts?.synthesizeToFile(
                    text,
                    null,
                    outputFile,
                    AppConstants.getUtteranceIdForExportingKey()
                )

                if (result != null) {
                    if (result != TextToSpeech.SUCCESS) {
                        onExportFailed()
                    }
                } else {
                    onExportFailed()
                }
            }
        }
        filePath = outputFile.absolutePath
    }

    /** Closes the export dialog and shows the export error, on the UI thread. */
    private fun onExportFailed() {
        runOnUiThread { dialog.dismiss(); showToast(getString(R.string.error_exporting_audio), true) }
    }

    /**
     * Only a result that carries the export marker is forwarded before this screen finishes. Any
     * other result leaves the screen open.
     */
    private fun handleResult(result: ActivityResult) {
        val data: Intent? = result.data
        if (data?.getStringExtra("COME_FROM") == "IS_COME_FROM_EXPORT_AUDIO") {
            val resultIntent = Intent()
            resultIntent.putExtra("COME_FROM", "IS_COME_FROM_EXPORT_AUDIO")
            setResult(RESULT_OK, resultIntent)
            finish()
        }
    }

    /**
     * A null textToExport keeps the previous savedText.
     */
    private fun rememberText() {
        if (textToExport != null) {
            savedText = textToExport as String
        }
    }

    /**
     * Speech is stopped before the engine is shut down. A delayed block from onDone can still run
     * after this, which is why the listener checks isDestroyed.
     */
    override fun onDestroy() {
        tts?.stop()
        tts?.shutdown()
        isPlaying = false
        cancelToast()
        super.onDestroy()
    }

    override fun onPause() {
        // Only a preview is stopped on pause; an export still being synthesized goes on, so its
        // onDone still saves it. The icon reset is needed because onDone may not fire after stop.
        if (isPlaying) tts?.stop()
        isPlaying = false
        binding.ivPLayPreviewAudio.setImageResource(R.drawable.ic_pause_export)
        super.onPause()
    }
}
