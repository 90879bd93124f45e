/*
 * Shows saved translations in a list and lets the user open, select, share, delete and read aloud
 * each entry, using one text-to-speech engine owned here. The adapter reports taps through the
 * listener methods; this class edits the shared items list and pushes it back to the adapter with
 * updateItems. Selection lives in each model's isSelected flag plus selectedCount, and is mirrored
 * in the host activity's toolbar. Speech state is kept in inputSpeaking, outputSpeaking and
 * currentHolder: the speaker handlers set it, and the engine's completion callback clears it.
 * Setup runs from onViewCreated, after onCreateView has inflated the binding.
 */
package app.history

import android.content.Intent
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.FragmentSaveTextTranslationBinding
import app.util.AppConstants
import app.util.DialogUtils.showConfirmAppListDialog
import androidx.activity.result.ActivityResult
import com.google.gson.Gson
import com.quaroria.texttoaudiotranslator.activities.HubActivity
import com.quaroria.texttoaudiotranslator.activities.TranslatorActivity
import com.quaroria.texttoaudiotranslator.database.SaveDataDao
import com.quaroria.texttoaudiotranslator.database.SaveDataModel
import com.quaroria.texttoaudiotranslator.database.SaveDatabase
import com.module.R
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import java.text.SimpleDateFormat
import java.util.Locale

class HistoryFragment : Fragment(), SaveDataListener , TextToSpeech.OnInitListener  {
    private lateinit var binding: FragmentSaveTextTranslationBinding
    lateinit var saveTextAdapter: TranslationHistoryAdapter
    /**
     * Shared with the adapter through updateItems, and adapter positions are looked up here, so
     * both must hold the same order.
     */
    val items = ArrayList<SaveDataModel>()
    var dao: SaveDataDao? = null
        private set
    /**
     * Number of items whose isSelected is true; toggleSelection keeps it in step, and
     * clearSelection puts it back to zero along with the flags.
     */
    var selectedCount = 0
    private var playingIndex = 0
    private var tts: TextToSpeech? = null
    /**
     * Tell the speaker handlers which text of currentHolder is playing, so a tap on the other
     * speaker switches text instead of only stopping.
     */
    private var inputSpeaking = false
    private var outputSpeaking = false
    /**
     * Row whose speaker icons were last changed; every icon reset after a stop or on completion
     * goes through it.
     */
    private var currentHolder: TranslationHistoryAdapter.HistoryViewHolder? = null
    private var hubActivity: HubActivity? = null

    /**
     * Registered as a property initializer so it exists before the fragment is started, as the
     * Activity Result API requires; the chooser's result goes to onShareResult.
     */
    private val shareLauncher = registerForActivityResult(StartActivityForResult()) { result -> onShareResult(result) }
    private fun onShareResult(result: ActivityResult?) {

    }
    private fun setupRecyclerView() {
        saveTextAdapter = TranslationHistoryAdapter(requireContext(), this)
        binding.rvTextTranslation.adapter = saveTextAdapter
        loadItems()
    }

    /**
     * Turns a display name into a language code for Locale, and returns a name not in the table
     * unchanged. Because mapOf keeps the last pair for a repeated key, "English" yields "en", not
     * "EN".
     */
    fun languageNameToCode(name: String): String {
        val map = mapOf(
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
        return map[name] ?: name
    }

    /**
     * Needs binding, so it must run after onCreateView, and it needs a HubActivity host, because
     * the cast throws otherwise. The order matters: dao is fetched before setupRecyclerView, whose
     * loadItems reads it.
     */
    private fun initialize() {
        hubActivity = requireActivity() as HubActivity
        // Shuts down any engine left from an earlier view of this fragment before creating a new
        // one, so only one stays bound. The third argument asks for an engine by package name, and
        // onInit runs once that engine is ready.
        tts?.shutdown()
        tts = TextToSpeech(context, this, "com.google.android.tts")

        dao = SaveDatabase.getInstance(requireContext())?.saveDataDao()
        setupEmptyView()
        setupRecyclerView()
    }
    /**
     * Undoes the selection mode built up by updateSelectionUi, returning the items, the adapter,
     * selectedCount and the toolbar to their unselected state.
     */
    fun clearSelection() {
        // Mark all items unselected
        items.forEach { it.isSelected = false }

        // Disable selection mode in adapter
        saveTextAdapter.setSelectionMode(false)

        // Reset frag-level state
        selectedCount = 0

        // Hide share/delete actions in hub toolbar
        val endLayout = hubActivity?.binding?.tbOthers?.llEnd
        endLayout?.visibility = View.INVISIBLE

        // Refresh adapter to reflect unchecked state
        saveTextAdapter.updateItems(items)
        saveTextAdapter.notifyDataSetChanged() // ensures all checkboxes refresh
    }
    /**
     * Flips one item and then syncs the toolbar. With three items, selecting the second gives a
     * count of 1 and shows the end actions. Selecting all three switches the icon to select-all,
     * and unselecting one brings back the unchecked icon. When the count falls to 0, selection
     * mode ends and the actions hide.
     */
    private fun updateSelectionUi(position: Int) {
        toggleSelection(position)

        // Update toolbar title & end actions in hub
        val hubBinding = hubActivity?.binding
        hubBinding?.tbOthers?.tvToolbarTitle?.text = getString(R.string.my_hub)

        if (selectedCount == 0) {
            // Exit selection mode if nothing selected
            saveTextAdapter.setSelectionMode(false)
            hubBinding?.tbOthers?.llEnd?.visibility = View.INVISIBLE
            saveTextAdapter.updateItems(items)
        } else if (hubBinding?.tbOthers?.llEnd?.visibility != View.VISIBLE) {
            // Show actions if selection mode started
            hubBinding?.tbOthers?.llEnd?.visibility = View.VISIBLE
            saveTextAdapter.updateItems(items)
        }

        // Update the "select all" icon
        hubBinding?.tbOthers?.ivSelectAll?.setImageResource(
            if (selectedCount == items.size) com.quaroria.texttoaudiotranslator.R.drawable.ic_select_all else com.quaroria.texttoaudiotranslator.R.drawable.ic_unchecked_square
        )
    }

    /**
     * Speech is stopped first because the row being read may be the one removed. If id is null,
     * the database is left alone and only the list and adapter change.
     */
    private fun deleteItem(model: SaveDataModel, view: View) {
        tts?.stop()
        model.id?.toInt()?.let {
            val saveDataDao = SaveDatabase.getInstance(requireContext())?.saveDataDao()
            saveDataDao?.delete(it)
        }
        // stop does not lead to onDone, so the last row's icons are reset here by hand.
        currentHolder?.binding?.outputSpeakerIcon?.setImageResource(com.quaroria.texttoaudiotranslator.R.drawable.ic_speaker_text_tabhubscreen)
        currentHolder?.binding?.inputSpeakerIcon?.setImageResource(com.quaroria.texttoaudiotranslator.R.drawable.ic_speaker_text_tabhubscreen)
        // The index is read before removal, since afterwards indexOf would return -1.
        val index = items.indexOf(model)
        items.remove(model)
        saveTextAdapter.notifyItemRemoved(index)
        saveTextAdapter.updateItems(items)
    }


    /**
     * Position must be a valid index into items; the adapter redraws only that row, so its
     * checkbox follows isSelected.
     */
    private fun toggleSelection(position: Int) {
        if (items[position].isSelected) {
            items[position].isSelected = false
            selectedCount--
        } else {
            items[position].isSelected = true
            selectedCount++
        }
        saveTextAdapter.notifyItemChanged(position)
    }


    private fun setupEmptyView() {
        binding.rvTextTranslation.setEmptyView(binding.emptyViewHistory.llEmptyViewMain)
        binding.rvTextTranslation.setEmptyData(getString(R.string.empty_text), com.quaroria.texttoaudiotranslator.R.drawable.img_empty_view,false)
    }
    /**
     * Any tap first stops speech and resets the last row's icons. Outside selection mode, with
     * nothing selected, it opens the translator screen and passes the entry as JSON under "model"
     * plus the came-from-saved flag. Otherwise the tap toggles that row's selection.
     */
    override fun onItemSelected(
        position: Int,
        item: SaveDataModel,
        selectMode: Boolean
    ) {
        tts?.stop()
        currentHolder?.binding?.inputSpeakerIcon?.setImageResource(com.quaroria.texttoaudiotranslator.R.drawable.ic_speaker_text_tabhubscreen)
        currentHolder?.binding?.outputSpeakerIcon?.setImageResource(com.quaroria.texttoaudiotranslator.R.drawable.ic_speaker_text_tabhubscreen)
        saveTextAdapter.notifyItemChanged(playingIndex)
        if (!selectMode && selectedCount == 0) {
            val intent = Intent(requireContext(), TranslatorActivity::class.java)
            intent.putExtra(AppConstants.getIsComeFromSavedScreenKey(), true)
            intent.putExtra("model", Gson().toJson(items[position]))
            hubActivity?.activityLauncher?.launch(intent)
        } else {
            updateSelectionUi(position)
        }
    }


    override fun onPlayClicked(
        holder: LanguageHistoryAdapter.LanguageViewHolder,
        saveDataModel: SaveDataModel
    ) {

    }

    // onEditClicked → speaks input text
    override fun onEditClicked(
        holder: TranslationHistoryAdapter.HistoryViewHolder,
        saveDataModel: SaveDataModel,
        position: Int
    ) {
        // While the engine is speaking, a tap on the input speaker has three outcomes. If output
        // was playing, it switches to this row's input. If another row's input was playing, it
        // switches rows. If this row's input was playing, it stops. When the engine is idle, it
        // starts reading. QUEUE_FLUSH drops anything queued, so only the new text plays.
        when {
            tts?.isSpeaking == true -> {
                if (outputSpeaking) {
                    tts?.stop()
                    outputSpeaking = false
                    currentHolder?.binding?.outputSpeakerIcon?.setImageResource(com.quaroria.texttoaudiotranslator.R.drawable.ic_speaker_text_tabhubscreen)
                    tts?.speak(saveDataModel.inputtext, TextToSpeech.QUEUE_FLUSH, null, "")
                    holder.binding.inputSpeakerIcon.setImageResource(com.quaroria.texttoaudiotranslator.R.drawable.ic_pause_play_14)
                    inputSpeaking = true
                } else if (currentHolder != holder) {
                    tts?.stop()
                    currentHolder?.binding?.inputSpeakerIcon?.setImageResource(com.quaroria.texttoaudiotranslator.R.drawable.ic_speaker_text_tabhubscreen)
                    inputSpeaking = true
                    tts?.speak(saveDataModel.inputtext, TextToSpeech.QUEUE_FLUSH, null, "")
                    holder.binding.inputSpeakerIcon.setImageResource(com.quaroria.texttoaudiotranslator.R.drawable.ic_pause_play_14)
                } else {
                    tts?.stop()
                    inputSpeaking = false
                    holder.binding.inputSpeakerIcon.setImageResource(com.quaroria.texttoaudiotranslator.R.drawable.ic_speaker_text_tabhubscreen)
                }
            }
            else -> {
                inputSpeaking = true
                tts?.speak(saveDataModel.inputtext, TextToSpeech.QUEUE_FLUSH, null, "")
                holder.binding.inputSpeakerIcon.setImageResource(com.quaroria.texttoaudiotranslator.R.drawable.ic_pause_play_14)
            }
        }
        // Saved after every branch, so onDone and later taps reset the icons on this row.
        currentHolder = holder
    }

    // onDeleteClicked → shares input and output text
    override fun onDeleteClicked(saveDataModel: SaveDataModel) {
        // Builds a plain-text message and hands it to the system chooser. Each language name goes
        // through languageNameToCode and then Locale, whose language is lower-case. For a French
        // entry translated to English, the text reads "fr: Bonjour", "en: Hello" and "Time: …",
        // each on its own line.
        val sharingIntent = Intent()
        sharingIntent.action = Intent.ACTION_SEND
        sharingIntent.type = "text/plain"
        // The 12-hour hh goes with the a marker, so 14:05 is formatted as "02:05 PM".
        val dateFormat = SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.getDefault())
        val time = dateFormat.format(saveDataModel.time)
        val shareContent =
            "${Locale(languageNameToCode(saveDataModel.defaultLanguage)).language}: " +
                    saveDataModel.inputtext +
                     "\n${Locale(languageNameToCode(saveDataModel.selectedLanguage)).language}: " +
                    saveDataModel.outputtext +
                    "\nTime: $time" +
                    "\n"

        sharingIntent.putExtra(
            Intent.EXTRA_TEXT,
            shareContent
        )
        shareLauncher.launch(Intent.createChooser(sharingIntent, getString(R.string.share)))
    }

    // onShareClicked → speaks output text
    override fun onShareClicked(
        holder: TranslationHistoryAdapter.HistoryViewHolder,
        saveDataModel: SaveDataModel
    ) {
        // Mirrors onEditClicked for the output text: it switches over from input, switches rows,
        // or stops the same row, and it starts reading when the engine is idle.
        when {
            tts?.isSpeaking == true -> {
                if (inputSpeaking) {
                    tts?.stop()
                    inputSpeaking = false
                    currentHolder?.binding?.inputSpeakerIcon?.setImageResource(com.quaroria.texttoaudiotranslator.R.drawable.ic_speaker_text_tabhubscreen)
                    tts?.speak(saveDataModel.outputtext, TextToSpeech.QUEUE_FLUSH, null, "")
                    holder.binding.outputSpeakerIcon.setImageResource(com.quaroria.texttoaudiotranslator.R.drawable.ic_pause_play_14)
                    outputSpeaking = true
                } else if (currentHolder != holder) {
                    tts?.stop()
                    currentHolder?.binding?.outputSpeakerIcon?.setImageResource(com.quaroria.texttoaudiotranslator.R.drawable.ic_speaker_text_tabhubscreen)
                    outputSpeaking = true
                    tts?.speak(saveDataModel.outputtext, TextToSpeech.QUEUE_FLUSH, null, "")
                    holder.binding.outputSpeakerIcon.setImageResource(com.quaroria.texttoaudiotranslator.R.drawable.ic_pause_play_14)
                } else {
                    tts?.stop()
                    outputSpeaking = false
                    holder.binding.outputSpeakerIcon.setImageResource(com.quaroria.texttoaudiotranslator.R.drawable.ic_speaker_text_tabhubscreen)
                }
            }
            else -> {
                outputSpeaking = true
                tts?.speak(saveDataModel.outputtext, TextToSpeech.QUEUE_FLUSH, null, "")
                holder.binding.outputSpeakerIcon.setImageResource(com.quaroria.texttoaudiotranslator.R.drawable.ic_pause_play_14)
            }
        }
        currentHolder = holder
    }


    // onFavoriteClicked → asks for confirmation, then deletes the item
    override fun onFavoriteClicked(saveDataModel: SaveDataModel) {
        // deleteItem runs only when the dialog calls back with a view.
        showConfirmAppListDialog(requireContext(), { view -> deleteItem(saveDataModel, view) })
    }

    /**
     * Reverses the order the DAO returns, so a, b, c is shown as c, b, a. It needs
     * saveTextAdapter, so it can run only from setupRecyclerView onward.
     */
    fun loadItems() {
        items.clear()
        items.addAll(dao?.getAllTextTranslation(false) as ArrayList<SaveDataModel>)
        items.reverse()
        saveTextAdapter.updateItems(items)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit and is set here, so every method that touches it must run after
        // onCreateView.
        binding = FragmentSaveTextTranslationBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Stops speech and shuts the engine down when the fragment is destroyed.
     */
    override fun onDestroy() {
        // Stops any speech and then releases the engine; tts cannot be used after this.
        tts?.stop()
        tts?.shutdown()
        super.onDestroy()
    }

    override fun onInit(status: Int) {
        // The listener is attached once the engine reports in. Engine callbacks arrive off the
        // main thread, hence runOnUiThread, and they do nothing when the fragment has no activity.
        tts?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String) {
            }

            // The end of any utterance resets both icons and both flags, so the next tap starts
            // from the idle case.
            override fun onDone(utteranceId: String) {
                activity?.runOnUiThread {
                    currentHolder?.binding?.inputSpeakerIcon?.setImageResource(com.quaroria.texttoaudiotranslator.R.drawable.ic_speaker_text_tabhubscreen)
                    currentHolder?.binding?.outputSpeakerIcon?.setImageResource(com.quaroria.texttoaudiotranslator.R.drawable.ic_speaker_text_tabhubscreen)
                    inputSpeaking=false
                    outputSpeaking=false
                }
            }

            override fun onError(utteranceId: String) {
                activity?.runOnUiThread {
                    currentHolder?.binding?.inputSpeakerIcon?.setImageResource(com.quaroria.texttoaudiotranslator.R.drawable.ic_speaker_text_tabhubscreen)
                    currentHolder?.binding?.outputSpeakerIcon?.setImageResource(com.quaroria.texttoaudiotranslator.R.drawable.ic_speaker_text_tabhubscreen)
                }
            }
        })
    }

    /**
     * Speech ends when the fragment leaves the screen; since stop brings no onDone, onResume
     * resets the icons instead.
     */
    override fun onPause() {
        tts?.stop()
        super.onPause()
    }
    override fun onResume() {
        currentHolder?.binding?.inputSpeakerIcon?.setImageResource(com.quaroria.texttoaudiotranslator.R.drawable.ic_speaker_text_tabhubscreen)
        currentHolder?.binding?.outputSpeakerIcon?.setImageResource(com.quaroria.texttoaudiotranslator.R.drawable.ic_speaker_text_tabhubscreen)
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here because it needs the inflated binding and an attached context.
        initialize()
    }
}
