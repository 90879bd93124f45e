/*
 * Shows the saved audio rows from the local database in a list, newest first, and plays one row at
 * a time through a single shared MediaPlayer. Row taps, play taps and dialog buttons come in
 * through the SaveDataListener callbacks. isPaused, playingHolder and mediaPlayer together track
 * which row's audio is active. Selection state lives in each model's isSelected flag and in
 * selectedCount, and it drives the select-all icon and the end section of the host HubActivity
 * toolbar. Lifecycle callbacks and audio-focus changes stop playback and reset the row icon.
 */
package app.history

import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.quaroria.texttoaudiotranslator.R
import com.quaroria.texttoaudiotranslator.activities.HubActivity
import com.quaroria.texttoaudiotranslator.activities.TextToAudioConverterActivity
import com.quaroria.texttoaudiotranslator.database.SaveDataDao
import com.quaroria.texttoaudiotranslator.database.SaveDataModel
import com.quaroria.texttoaudiotranslator.database.SaveDatabase

import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

import app.ui.binding.FragmentSaveVoiceTranslationBinding

import app.util.AppConstants
import app.util.getMimeType
import app.util.DialogUtils.showDeleteAppListDialog
import app.util.DialogUtils.showShareFileDialog

/**
 * Must be hosted by HubActivity, because initialize, the toasts and the file share all cast the
 * activity to it.
 */
class SavedAudioFragment : Fragment(), SaveDataListener,
    View.OnClickListener {

    /**
     * Row index that the adapter redraws after playback is stopped by a focus change or by
     * entering select mode; nothing in this class changes it from 0.
     */
    private var playingPosition = 0
    /**
     * When false, the next play tap starts a fresh player. When true, the next tap stops the
     * current player and, if a different row was tapped, starts that row instead. Each play tap
     * that gets past the empty-file check flips it, and completion sets it back to false.
     */
    private var isPaused = false
    private var mediaPlayer: MediaPlayer? = null
    /**
     * View holder of the row whose icon was last switched to the playing drawable, so it can be
     * reset when playback stops elsewhere.
     */
    private var playingHolder: LanguageHistoryAdapter.LanguageViewHolder? = null
    private var hubActivity: HubActivity? = null

    var savedItems = ArrayList<SaveDataModel>()
    var saveDataDao: SaveDataDao? = null
    var adapter: LanguageHistoryAdapter? = null
    /**
     * Count of rows with isSelected set. It stays equal to that number only while changes go
     * through toggleSelection and clearSelection.
     */
    var selectedCount = 0

    private lateinit var binding: FragmentSaveVoiceTranslationBinding

    /**
     * Declared as a property initializer so the launcher is registered before the fragment is
     * started, which ActivityResult registration requires.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onActivityResult(result) }

    // Nothing to do once the launched screen returns
    private fun onActivityResult(result: ActivityResult) {
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentSaveVoiceTranslationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }

    // Initialize views, adapter, and audio focus
    private fun initialize() {
        hubActivity = requireActivity() as HubActivity
        saveDataDao = SaveDatabase.getInstance(requireContext())?.saveDataDao()
        // setupAdapter runs loadSavedAudio, so saveDataDao must already be set on the line above;
        // a null DAO just leaves the list empty.
        setupEmptyView()
        setupAdapter()
        requestAudioFocus()
    }

    override fun onDestroy() {
        // If onPause has already run, mediaPlayer is null and these calls do nothing.
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
        playingHolder?.binding?.ivPlayPause?.setImageResource(R.drawable.ic_pause__audio_tab)
        super.onDestroy()
    }

    override fun onPause() {
        // Releasing here means playback never continues while the fragment is not in the
        // foreground.
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null

        playingHolder?.binding?.ivPlayPause?.setImageResource(R.drawable.ic_pause__audio_tab)
        super.onPause()
    }


    override fun onClick(v: View?) {
    }

    private fun setupEmptyView() {
        // The list view swaps in the empty layout whenever it has no rows.
        binding.rvVoiceTranslation.setEmptyView(binding.emptyViewHistory.llEmptyViewMain)
        binding.rvVoiceTranslation.setEmptyData(
            getString(com.module.R.string.empty_voice),
            R.drawable.img_empty_view,
            false
        )
    }

    private fun setupAdapter() {
        adapter = LanguageHistoryAdapter(requireContext(), this)
        binding.rvVoiceTranslation.adapter = adapter
        loadSavedAudio()
    }

    // Maps a language name to its code; unknown names are returned unchanged
    private fun getLanguageCode(language: String): String {
        // mapOf keeps the last pair for a repeated key, so "English" resolves to "en", not "EN".
        val languageCodeMap = mapOf(
            "English" to "EN",
            "Afrikaans" to "af",
            "Albanian" to "sq",
            "Catalan" to "ca",
            "Chinese" to "zh",
            "Croatian" to "hr",
            "Czech" to "cs",
            "Danish" to "da",
            "Dutch" to "nl",
            "English" to "en",
            "Estonian" to "et",
            "Finnish" to "fi",
            "French" to "fr",
            "German" to "de",
            "Hindi" to "hi",
            "Hungarian" to "hu",
            "Icelandic" to "is",
            "Indonesian" to "id",
            "Italian" to "it",
            "Japanese" to "ja",
            "Korean" to "ko",
            "Latvian" to "lv",
            "Lithuanian" to "lt",
            "Malay" to "ms",
            "Marathi" to "mr",
            "Norwegian" to "no",
            "Polish" to "pl",
            "Portuguese" to "pt",
            "Romanian" to "ro",
            "Slovak" to "sk",
            "Slovenian" to "sl",
            "Spanish" to "es",
            "Swedish" to "sv",
            "Turkish" to "tr",
            "Vietnamese" to "vi",
            "Esperanto" to "eo",
            "Galician" to "gl",
            "Haitian Creole" to "ht",
            "Irish" to "ga",
            "Maltese" to "mt",
            "Swahili" to "sw",
            "Welsh" to "cy"
        )
        // For example, "French" gives "fr", while a name not in the map, such as "Bengali", is
        // passed through unchanged.
        return languageCodeMap[language] ?: language
    }

    override fun onItemSelected(
        position: Int,
        model: SaveDataModel,
        selectMode: Boolean
    ) {
        // Entering or acting in select mode first stops any audio and resets the playing row's
        // icon. It then falls through to toggle this row's selection.
        if (selectMode) {
            try {
                mediaPlayer?.stop()
            } catch (_: Exception) {

            }

            playingHolder?.binding?.ivPlayPause?.setImageResource(R.drawable.ic_pause__audio_tab)
            adapter?.notifyItemChanged(playingPosition)

        } else {
            // A plain tap with nothing selected opens the converter screen with the whole row as
            // JSON. With a selection active, a plain tap toggles selection instead.
            if (selectedCount == 0) {
                val intent = Intent(requireContext(), TextToAudioConverterActivity::class.java)
                intent.putExtra(AppConstants.getIsComeFromSavedScreenKey(), true)

                val gson = Gson()
                // Reads the row from savedItems by position, so the adapter's positions must match
                // this list's order.
                val json = gson.toJson(savedItems[position])

                intent.putExtra("model", json)

                hubActivity?.activityLauncher?.launch(intent)

                return
            }
        }
        updateSelectAllIcon(position)

    }

    override fun onPlayClicked(
        holder: LanguageHistoryAdapter.LanguageViewHolder,
        model: SaveDataModel
    ) {
        // Trace: the first tap on row A starts A and sets isPaused true. A second tap on A stops
        // it and sets isPaused false. A tap on row B while A plays stops A, starts B and also sets
        // isPaused false.
        if (!isPaused) {
            playingHolder?.binding?.ivPlayPause?.setImageResource(R.drawable.ic_pause__audio_tab)
            mediaPlayer?.release()
            mediaPlayer = MediaPlayer()

            val audioPath = model.audioPath

            // A missing file also reports length 0, so missing and empty files both show the
            // message. The player created just above is released, and isPaused is not toggled
            // because of the early return.
            if (File(audioPath).length() == 0L) {
                (activity as HubActivity).showToast(getString(com.module.R.string.can_not_play_empty_file), true)
                mediaPlayer?.release()
                mediaPlayer = null
                return
            }

            // Playback does not begin here: prepareAsync returns at once, and startOnPrepared
            // calls start when the source is ready.
            mediaPlayer?.setDataSource(audioPath)
            mediaPlayer?.setOnPreparedListener { startOnPrepared(it) }
            mediaPlayer?.prepareAsync()

            mediaPlayer?.setOnCompletionListener {
                resetOnCompletion(holder, it)
            }

            // The row now playing shows ic_play_audio_tab, while idle rows show
            // ic_pause__audio_tab.
            holder.binding.ivPlayPause.setImageResource(R.drawable.ic_play_audio_tab)
            playingHolder = holder
        } else {
            holder.binding.ivPlayPause.setImageResource(R.drawable.ic_pause__audio_tab)
            mediaPlayer?.stop()
            // A tap on the same row only stops it. A different row gets a new player, with the
            // same empty-file check as above.
            if (playingHolder != holder) {
                playingHolder?.binding?.ivPlayPause?.setImageResource(R.drawable.ic_pause__audio_tab)

                mediaPlayer?.release()
                mediaPlayer = MediaPlayer()

                val audioPath = model.audioPath

                if (File(audioPath).length() == 0L) {
                    (activity as HubActivity).showToast(getString(com.module.R.string.can_not_play_empty_file), true)
                    mediaPlayer?.release()
                    mediaPlayer = null

                    return
                }

                mediaPlayer?.setDataSource(audioPath)
                mediaPlayer?.setOnPreparedListener { startOnPreparedPaused(it) }
                mediaPlayer?.prepareAsync()

                mediaPlayer?.setOnCompletionListener {
                    resetOnCompletionPaused(holder, it)
                }

                holder.binding.ivPlayPause.setImageResource(R.drawable.ic_play_audio_tab)
                playingHolder = holder
            }

        }

        // Skipped by the early returns, so a tap on an empty or missing file leaves isPaused as it
        // was.
        isPaused = !isPaused
    }

    override fun onEditClicked(
        holder: TranslationHistoryAdapter.HistoryViewHolder,
        model: SaveDataModel,
        position: Int
    ) {
    }

    override fun onDeleteClicked(model: SaveDataModel) {
        // The first callback shares a text summary of the row, and the second shares the audio
        // file itself.
        showShareFileDialog(requireContext(), {

            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.type = getMimeType(model.audioPath)
            // The 12-hour hh goes with the am/pm marker. For example, 14:05 formats as "02:05 PM".
            val outputFormat = SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.getDefault())

            intent.putExtra(
                Intent.EXTRA_TEXT,
                Locale(getLanguageCode(model.getLanguageVoice)).language + ": " + model.textExportAudio + "\n" + "Time: " + outputFormat.format(
                    model.time
                ) + "\n \n" + "  App Link : https://play.google.com/store/apps/details?id=" + requireActivity().packageName
            )
            activityLauncher.launch(
                Intent.createChooser(
                    intent,
                    getString(com.module.R.string.share)
                )
            )
        }, {
            // Shares the file of the tapped row.
            shareAudioFiles(arrayListOf(model))
        })
    }

    override fun onShareClicked(
        holder: TranslationHistoryAdapter.HistoryViewHolder,
        model: SaveDataModel
    ) {

    }

    override fun onFavoriteClicked(model: SaveDataModel) {

        // The dialog passes a View to the callback, and the row is deleted only once the dialog
        // invokes it.
        showDeleteAppListDialog(requireContext()) {
            deleteSavedAudio(model, it)
        }
    }

    private fun requestAudioFocus() {
        //request audio focus
        val audioManager = (hubActivity?.getSystemService(Context.AUDIO_SERVICE)) as AudioManager

        // API 26 and later need an AudioFocusRequest. Delayed gain lets the system grant focus
        // later instead of refusing it outright.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val audioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(
                    AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_GAME)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build()
                )
                .setAcceptsDelayedFocusGain(true)
                .setOnAudioFocusChangeListener { focusChange ->
                    onAudioFocusLost(focusChange)
                }
                .build()
            audioManager.requestAudioFocus(audioFocusRequest)

        } else {
            // Before API 26, the listener-based overload is the only form available.
            @Suppress("DEPRECATION")
            audioManager.requestAudioFocus(
                { focusChange -> onAudioFocusLostLegacy(focusChange) },
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
        }
    }

    /**
     * Any focus change, including a regain, stops the player, because focusChange is never
     * inspected.
     */
    private fun onAudioFocusLost(focusChange: Int) {
        try {
            mediaPlayer?.stop()
        } catch (_: Exception) {

        }
        // Redraws only when rows exist, so a notify is never sent for an empty list.
        if (savedItems.isNotEmpty()) {
            adapter?.notifyItemChanged(playingPosition)
        }
    }

    private fun onAudioFocusLostLegacy(focusChange: Int) {
        try {
            mediaPlayer?.stop()
        } catch (_: Exception) {

        }

        if (savedItems.isNotEmpty()) {
            adapter?.notifyItemChanged(playingPosition)
        }
    }

    private fun shareAudioFiles(items: ArrayList<SaveDataModel>) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        // Only the first item's file is attached, so the list must not be empty.
        intent.putExtra(
            Intent.EXTRA_STREAM,
            FileProvider.getUriForFile(
                (activity as HubActivity),
                "com.quaroria.texttoaudiotranslator.provider",
                File(items[0].audioPath)
            )
        )
        intent.type = "audio/*"
        // Lets the receiving app read the content URI without access to this app's storage.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        startActivity(Intent.createChooser(intent, "share"))
    }

    // Load saved voice translations
    fun loadSavedAudio() {
        savedItems.clear()

        // The cast requires the DAO to return an ArrayList or null; for null, the list stays
        // empty.
        val list = saveDataDao?.getAllAudioFile() as ArrayList<SaveDataModel>?
        if (list != null) {
            savedItems.addAll(list)
        }
        // Newest first, by the time each row was saved.
        savedItems.sortByDescending { it.time }
        // Hands the same list object to the adapter each time, so later in-place changes to
        // savedItems affect what it shows.
        adapter?.updateItems(savedItems)
    }

    private fun updateSelectAllIcon(position: Int) {
        toggleSelection(position)

        // Deselecting the last row leaves select mode and hides the toolbar section. The first
        // selection shows the section and refreshes the list once.
        if (selectedCount == 0) {
            adapter?.setSelectionMode(false)
            hubActivity?.binding?.tbOthers?.llEnd?.visibility = View.INVISIBLE
            adapter?.updateItems(savedItems)

        } else if (hubActivity?.binding?.tbOthers?.llEnd?.visibility != View.VISIBLE) {
            hubActivity?.binding?.tbOthers?.llEnd?.visibility = View.VISIBLE
            adapter?.updateItems(savedItems)
        }

        // For example, with 3 rows, the third selection makes selectedCount 3, which matches the
        // size, so ic_select_all is shown.
        hubActivity?.binding?.tbOthers?.ivSelectAll?.setImageResource(
            if (selectedCount == savedItems.size) {
                R.drawable.ic_select_all
            } else {
                R.drawable.ic_unchecked_square
            }
        )
    }

    private fun toggleSelection(position: Int) {
        // Flips the row's flag and moves the count by one in the same direction, keeping the two
        // in step.
        selectedCount = if (savedItems[position].isSelected) {
            savedItems[position].isSelected = false
            selectedCount - 1
        } else {
            savedItems[position].isSelected = true
            selectedCount + 1
        }
        // Redraws only the changed row; the broader refreshes happen in updateSelectAllIcon.
        adapter?.notifyItemChanged(position)
    }

    fun clearSelection() {
        if (savedItems.isNotEmpty()) {
            // Resets every row's flag before the count, so the two agree again after a reset.
            savedItems.forEach { it.isSelected = false }
        }
        adapter?.setSelectionMode(false)
        selectedCount = 0

        hubActivity?.binding?.tbOthers?.llEnd?.visibility = View.INVISIBLE

        adapter?.updateItems(savedItems)
    }

    /**
     * Starts the field, not the player passed in, so it plays whichever player mediaPlayer holds
     * when preparation finishes.
     */
    private fun startOnPrepared(player: MediaPlayer) {
        mediaPlayer?.start()
    }

    private fun resetOnCompletion(
        holder: LanguageHistoryAdapter.LanguageViewHolder,
        player: MediaPlayer
    ) {
        // Lets the next tap on any row take the fresh-start branch of onPlayClicked.
        isPaused = false
        holder.binding.ivPlayPause.setImageResource(R.drawable.ic_pause__audio_tab)
    }

    private fun startOnPreparedPaused(player: MediaPlayer) {
        mediaPlayer?.start()
    }

    private fun resetOnCompletionPaused(
        holder: LanguageHistoryAdapter.LanguageViewHolder,
        player: MediaPlayer
    ) {
        isPaused = false
        holder.binding.ivPlayPause.setImageResource(R.drawable.ic_pause__audio_tab)
    }

    /**
     * Stops playback first, so no player keeps reading the file of a row being removed.
     */
    private fun deleteSavedAudio(model: SaveDataModel, view: View) {
        try {
            mediaPlayer?.stop()
        } catch (_: Exception) {
        }
        playingHolder?.binding?.ivPlayPause?.setImageResource(R.drawable.ic_pause__audio_tab)
        playingHolder = null

        // Rows without an id are removed from the list but not from the database.
        model.id?.let { SaveDatabase.getInstance(requireContext())?.saveDataDao()?.delete(it.toInt()) }
        // The index must be taken before removal, because indexOf returns -1 once the model is
        // gone.
        val idx = savedItems.indexOf(model)
        savedItems.remove(model)
        adapter?.notifyItemRemoved(idx)
        adapter?.updateItems(savedItems)
    }


}
