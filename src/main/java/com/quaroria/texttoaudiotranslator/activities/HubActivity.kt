/*
 * Hosts a two-tab screen of saved translations. Page 0 holds a HistoryFragment of text
 * translations and page 1 a SavedAudioFragment of exported audio. Both are created once in init
 * and kept in fields, so toolbar actions can reach their lists, DAOs and adapters. Each toolbar
 * button routes through onClick to a select-all, delete or share step that branches on the pager's
 * current item and acts only on the visible fragment. Text shares go through shareLauncher, while
 * results from other screens arrive through activityLauncher, which can reload a tab, pass an
 * export result back to the caller, or turn off the exit interstitial.
 */
package com.quaroria.texttoaudiotranslator.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.history.LanguagePagerAdapter
import app.history.HistoryFragment
import app.history.SavedAudioFragment
import app.ui.binding.ActivityHubBinding
import app.util.AdManager
import app.util.DialogUtils.showDeleteDialog
import app.util.DialogUtils.showShareFileDialog
import com.google.android.material.tabs.TabLayoutMediator
import com.quaroria.texttoaudiotranslator.R
import com.quaroria.texttoaudiotranslator.database.SaveDataModel
import listeners.ActivityDelegate
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Serves as its own ActivityDelegate, as the click listener for the four toolbar icons, and as the
 * TextToSpeech init callback.
 */
class HubActivity : BaseActivity<ActivityHubBinding>(ActivityHubBinding::inflate),
    ActivityDelegate, View.OnClickListener, TextToSpeech.OnInitListener {
    private var comeFrom: String = ""
    private lateinit var textToSpeech: TextToSpeech
    /**
     * Starts true, so leaving the screen shows an interstitial; activityLauncher may set it false
     * from a returning screen's result.
     */
    private  var shouldShowInterstitial: Boolean = true
    /**
     * Used by the text-tab share, which clears and refills it on each call; the audio-tab share
     * callbacks build their own local lists instead.
     */
    private var selectedItems = ArrayList<SaveDataModel>()
    private lateinit var saveTextTranslationFragment: HistoryFragment
    private lateinit var saveVoiceTranslationFragment: SavedAudioFragment

    // Makes the pager less sensitive to horizontal swipes by enlarging the touch slop of its inner RecyclerView.
    private fun increaseTouchSlop(pager: ViewPager2) {
        // Reads the declared field "mRecyclerView" through reflection and casts its value to
        // RecyclerView. The lookup and the cast throw if the field is absent or holds another type.
        val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
        recyclerViewField.isAccessible = true
        val recyclerView = recyclerViewField.get(pager) as RecyclerView
        val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        touchSlopField.isAccessible = true
        val touchSlop = touchSlopField.get(recyclerView) as Int
        // With a slop of 8 pixels, for instance, the new value is 48, so a finger must move six
        // times as far before the pager takes the drag as a swipe.
        touchSlopField.set(recyclerView, touchSlop * 6)
    }
    /**
     * On return from a share, the flag is reset so the base activity does not show the app open
     * ad on this resume.
     */
    private val shareLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        setShowAppOpenAdOnResume(false)

    }
    /**
     * Points the base class's delegate at this activity; onComplete below does nothing.
     */
    override val completionListener: ActivityDelegate = this
    override fun onComplete() {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }
    private fun init() {
        setupStatusBar(binding.tbOthers.tbMain)
        setupAds()
        // Reads the page from the intent extra keyed by R.string.pos, with a default of 0;
        // setupViewPager later sets the page again from COME_FROM after the adapter is attached.
        binding.vpTranslation.currentItem = (intent.getIntExtra(getString(R.string.pos), 0))
        // Binds to the named engine package, and onInit reports the outcome. The instance is
        // stopped in onPause and shut down in onDestroy.
        textToSpeech = TextToSpeech(this, this, "com.google.android.tts")
        // Both fragments must exist before setupViewPager adds them and before any toolbar click
        // can reach them.
        saveTextTranslationFragment = HistoryFragment()
        saveVoiceTranslationFragment = SavedAudioFragment()
        setUpToolbar()
        setupClickListeners()
        setupViewPager()
    }
    private fun setupViewPager() {
        // Pages follow insertion order: text history at index 0 and saved audio at index 1, which
        // are the indices every tab check in this class relies on.
        val adapter = LanguagePagerAdapter(supportFragmentManager, lifecycle)
        adapter.addFragment(saveTextTranslationFragment, false)
        adapter.addFragment(saveVoiceTranslationFragment, false)
        binding.vpTranslation.adapter = adapter
        increaseTouchSlop(binding.vpTranslation)
        // A missing extra yields the text "null" rather than null, because toString on a null
        // String? returns that word.
        comeFrom = (intent.getStringExtra("COME_FROM") as String?).toString()
        val isFromExportAudio =
            comeFrom == "IS_COME_FROM_EXPORT_AUDIO"
        // An export-audio caller opens on the Audio page; any other value, including "null", opens
        // on Text.
        binding.vpTranslation.setCurrentItem(if (isFromExportAudio) 1 else 0)
        TabLayoutMediator(binding.tlTranslation, binding.vpTranslation) { tab, position ->
            tab.text = if (position == 0) "Text" else "Audio"
        }.attach()
        binding.vpTranslation.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Clears the selection in both fragments on every page change, so marks made on one
            // tab do not stay active after switching.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                saveTextTranslationFragment.clearSelection()
                saveVoiceTranslationFragment.clearSelection()
            }
        })
    }
    private fun setupClickListeners() {
        binding.tbOthers.ivSelectAll.setOnClickListener(this)
        binding.tbOthers.ivDelete.setOnClickListener(this)
        binding.tbOthers.ivShare.setOnClickListener(this)
        binding.tbOthers.ivSettings.setOnClickListener(this)
    }
    /**
     * Acts only on the visible tab, and only after the user confirms the dialog.
     */
    private fun deleteSelected() {
        if ((binding.vpTranslation.currentItem == 0)) {
            showDeleteDialog(this) {
                val currentList = saveTextTranslationFragment.items
                for (item in currentList) {
                    if (item.isSelected) {
                        // Items whose id is null are skipped; the id is converted with toInt for
                        // the DAO call.
                        item.id?.toInt()?.let { id ->
                            saveTextTranslationFragment.dao?.deleteTextTranslation(id)
                        }
                    }
                }
                saveTextTranslationFragment.clearSelection()
                // Reloading after the deletes gives the fragment its post-delete list, which is
                // then handed to the adapter.
                saveTextTranslationFragment.loadItems()
                saveTextTranslationFragment.saveTextAdapter.updateItems(saveTextTranslationFragment.items)
            }
        }
        if ((binding.vpTranslation.currentItem == 1)) {
            showDeleteDialog(this) {
                val currentList = saveVoiceTranslationFragment.savedItems
                for (item in currentList) {
                    if (item.isSelected) {
                        item.id?.toInt()?.let { id ->
                            saveVoiceTranslationFragment.saveDataDao?.deleteTextTranslation(id)
                        }
                    }
                }
                saveVoiceTranslationFragment.clearSelection()
                saveVoiceTranslationFragment.loadSavedAudio()
                saveVoiceTranslationFragment.adapter?.updateItems(saveVoiceTranslationFragment.savedItems)

            }
        }
    }
    /**
     * Reuses the settings icon as a back button by swapping its drawable and content description.
     */
    private fun setUpToolbar() {
        binding.tbOthers.apply {
            tvToolbarTitle.isVisible = true
            tvToolbarTitle.text = getString(R.string.my_hub)
            tvToolbarTitle.setTextColor(getColor(R.color.black))
            ivSettings.isVisible = true
            ivSettings.setImageDrawable(ContextCompat.getDrawable(this@HubActivity, R.drawable.ic_left_arrow))
            ivSettings.contentDescription = getString(R.string.back)
        }
    }
    /**
     * Works as a toggle. When every item is already selected, it clears the selection; otherwise
     * it marks all items and sets the count to the list size. With 5 items and 3 selected, all 5
     * become selected and the count becomes 5. With an empty list and a zero count, the counts
     * match and the branch clears.
     */
    private fun selectAll() {
        if ((binding.vpTranslation.currentItem == 0)) {
            if (saveTextTranslationFragment.selectedCount == saveTextTranslationFragment.items.size) {
                saveTextTranslationFragment.clearSelection()
            } else {
                for (item in saveTextTranslationFragment.items) {
                    item.isSelected = true
                }
                // Keeps the fragment's count in step with the flags the loop set, so the next
                // press takes the clearing branch.
                saveTextTranslationFragment.selectedCount = saveTextTranslationFragment.items.size
                binding.tbOthers.ivSelectAll.setImageResource(R.drawable.ic_select_all)
                saveTextTranslationFragment.saveTextAdapter.updateItems(saveTextTranslationFragment.items)
            }
        }
        if ((binding.vpTranslation.currentItem == 1)) {
            if (saveVoiceTranslationFragment.selectedCount == saveVoiceTranslationFragment.savedItems.size) {
                saveVoiceTranslationFragment.clearSelection()
            } else {
                for (item in saveVoiceTranslationFragment.savedItems) {
                    item.isSelected = true
                }
                saveVoiceTranslationFragment.selectedCount = saveVoiceTranslationFragment.savedItems.size
                binding.tbOthers.ivSelectAll.setImageResource(R.drawable.ic_select_all)
                saveVoiceTranslationFragment.adapter?.updateItems(saveVoiceTranslationFragment.savedItems)
            }
        }
    }
    /**
     * On the text tab it shares at once. On the audio tab, a dialog offers two choices: the first
     * shares the texts and the second the audio files.
     */
    private fun shareSelected() {
        if ((binding.vpTranslation.currentItem == 0)) {
            selectedItems.clear()
            for (item in saveTextTranslationFragment.items) {
                if (item.isSelected) {
                    selectedItems.add(item)
                }
            }
            // The adapter is refreshed before the chooser opens; the selection flags stay set.
            saveTextTranslationFragment.saveTextAdapter.updateItems(saveTextTranslationFragment.items)
            shareTextItems(selectedItems)
        }
        if ((binding.vpTranslation.currentItem == 1)) {
            showShareFileDialog(this,
                {
                    // The selection is read when the user picks a choice, not when the dialog
                    // opens.
                    val selectedItems = ArrayList<SaveDataModel>()
                    for (item in saveVoiceTranslationFragment.savedItems) {
                        if (item.isSelected) {
                            selectedItems.add(item)
                        }
                    }
                    shareVoiceTexts(selectedItems) }, {
                val selectedItems = ArrayList<SaveDataModel>()
                for (item in saveVoiceTranslationFragment.savedItems) {
                    if (item.isSelected) {
                        selectedItems.add(item)
                    }
                }
                shareAudioFiles(selectedItems)
            })
        }
    }
    /**
     * Concatenates every selected item into one EXTRA_TEXT block. Each entry ends with the store
     * link and a blank line, so a share of N items contains the link N times. An empty selection
     * still opens the chooser with empty text.
     */
    private fun shareTextItems(items: ArrayList<SaveDataModel>) {
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
        }
        var inputText = ""

        // The pattern gives output like "05/03/2024 02:30 PM". hh is the 12-hour field, and "a"
        // adds the AM/PM marker after it.
        val dateFormatter = SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.getDefault())
        for (item in items) {
            // The stored values are language names; each is written as its code, as the single-row
            // share does. For "English", that code is "en".
            val sourceLang = Locale(saveTextTranslationFragment.languageNameToCode(item.defaultLanguage)).language
            val outputLang = Locale(saveTextTranslationFragment.languageNameToCode(item.selectedLanguage)).language

            val formattedDate = dateFormatter.format(item.time)
            val sharedText = buildString {
                append("$sourceLang : ${item.inputtext}\n")
                append("$outputLang: ${item.outputtext}")
                append("\n")
                append("Time: $formattedDate")
                append("\n\n\n\n\n")
                append("App Link : https://play.google.com/store/apps/details?id=$packageName")
                append("\n\n")
            }
            inputText += sharedText
        }
        intent.putExtra(Intent.EXTRA_TEXT, inputText)
        shareLauncher.launch(Intent.createChooser(intent, getString(R.string.share)))
    }
    /**
     * Builds one block per item, like shareTextItems, but with a single language line taken from
     * getLanguageVoice and the exported text; the store link again repeats once per item.
     */
    private fun shareVoiceTexts(items: ArrayList<SaveDataModel>) {
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
        }
        var inputText = ""

        val dateFormatter = SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.getDefault())
        for (item in items) {
            // Locale lowercases its language argument, so a stored "EN" is written as "en".
            val sourceLang = Locale(item.getLanguageVoice).language

            val formattedDate = dateFormatter.format(item.time)
            val sharedText = buildString {
                append("$sourceLang: ${item.textExportAudio}")
                append("\n")
                append("Time: $formattedDate")
                append("\n \n\n\n\n\n")
                append("App Link : https://play.google.com/store/apps/details?id=$packageName")
                append("\n\n")
            }
            inputText += sharedText
        }
        intent.putExtra(Intent.EXTRA_TEXT, inputText)
        shareLauncher.launch(Intent.createChooser(intent, getString(R.string.share)))
    }
    /**
     * Items whose audioPath has no file on disk are left out; if none remain, no chooser opens and
     * the user sees nothing.
     */
    private fun shareAudioFiles(audioItems: ArrayList<SaveDataModel>) {
            val audioUris = ArrayList<Uri>()

            for (item in audioItems) {
                val audioFile = File(item.audioPath)
                if (audioFile.exists()) {
                    // The authority is the package name plus ".provider" and must match a
                    // FileProvider declared for the app, or getUriForFile throws
                    // IllegalArgumentException.
                    val audioUri = FileProvider.getUriForFile(
                        this,
                        "${applicationContext.packageName}.provider",
                        audioFile)
                    audioUris.add(audioUri)
                }
            }
            if (audioUris.isNotEmpty()) {
                val intent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                    type = "audio/*"
                    putParcelableArrayListExtra(Intent.EXTRA_STREAM, audioUris)
                    // Lets the receiving app read the content URIs without holding file
                    // permissions.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }

                // Launched with startActivity, so the shareLauncher callback that turns off the
                // app open ad on return does not run for audio shares.
                startActivity(Intent.createChooser(intent, getString(R.string.share_audio_files)))
            }

    }
    /**
     * Public, so code outside this class can launch screens through it and have their results
     * handled here.
     */
    val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        setShowAppOpenAdOnResume(false)

        // A RESULT_OK reload covers only the tab that is visible when the result arrives.
        if (result.resultCode == RESULT_OK) {
            if ((binding.vpTranslation.currentItem == 0)) {
                saveTextTranslationFragment.loadItems()
            }
            if ((binding.vpTranslation.currentItem == 1)) {
                saveVoiceTranslationFragment.loadSavedAudio()

            }
        }
        val comeFrom = result.data?.getStringExtra("COME_FROM")

        // Forwards the same export marker to this activity's own caller with RESULT_OK and then
        // closes this screen.
        if (comeFrom == "IS_COME_FROM_EXPORT_AUDIO") {
            val resultIntent = Intent().apply {
                putExtra("COME_FROM", "IS_COME_FROM_EXPORT_AUDIO")
            }
            setResult(RESULT_OK, resultIntent)
            finish()
        }
        // Missing data or a missing extra both give true, which makes the flag false; only an
        // explicit false from the returning screen keeps the interstitial on.
        shouldShowInterstitial = !(result.data?.getBooleanExtra("IS_ADD_ALREADY_SHOWN_IN_PREVIOUS_ACTIVITY", true) ?: true)

    }
    private fun setupAds() {
        AdManager.prepareAds(this)
        AdManager.loadBanner(this,binding.rlAds.adView)
    }
    /**
     * Only one block runs for each page: page 1 passes the first check and page 0 the second. On
     * either tab, an active selection mode is cleared first; otherwise the app starts
     * MainActivity, calls finishAffinity, and may show an interstitial.
     */
    override fun onBackPressed() {
        if ((binding.vpTranslation.currentItem != 0)) {
            val audioAdapter = saveVoiceTranslationFragment.adapter
            if (audioAdapter?.isSelectionMode() == true) {
                saveVoiceTranslationFragment.clearSelection()
            } else {
                // Starts MainActivity and then finishes this activity and those below it in the
                // task that share its affinity.
                startActivity(Intent(this, MainActivity::class.java))
                this.finishAffinity()
                if(shouldShowInterstitial){
                    // The interstitial is requested with this activity as context after
                    // finishAffinity has been called.
                    AdManager.showInterstitialAd(this)
                }
            }
        }

        if ((binding.vpTranslation.currentItem != 1)) {
            val textAdapter = saveTextTranslationFragment.saveTextAdapter
            if (textAdapter.isSelectionMode()) {
                saveTextTranslationFragment.clearSelection()
            } else {
                startActivity(Intent(this, MainActivity::class.java))
                this.finishAffinity()
                if(shouldShowInterstitial){
                    AdManager.showInterstitialAd(this)
                }
            }
        }
    }
     override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivSelectAll -> {
                selectAll()
            }
            R.id.ivDelete -> {
                deleteSelected()
            }
            R.id.ivShare -> {
                shareSelected()
            }
            // ivSettings shows a back arrow, set in setUpToolbar, so it acts as the back button.
            R.id.ivSettings-> {
                onBackPressed()
            }
        }
    }
    /**
     * Only failure is handled, with a toast; on success nothing is spoken here.
     */
    override fun onInit(status: Int) {
        if (status != TextToSpeech.SUCCESS) {
            val message = getString(R.string.tts_initialization_failed)
            showToast(message, true)

        }
    }
    override fun onDestroy() {
        // Stop halts any speech and shutdown releases the engine; textToSpeech is set in init, so
        // this relies on onCreate having run.
        textToSpeech.stop()
        textToSpeech.shutdown()
        super.onDestroy()
    }
    override fun onPause() {
        textToSpeech.stop()
        super.onPause()
    }
}
