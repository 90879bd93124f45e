/*
 * Shows the handwriting-recognition languages in two sections, downloaded and not yet downloaded,
 * and lets the user either return a downloaded language to the caller or download a model for
 * another one. At startup, init registers a listener on DigitalInkStrokeManager and asks it to
 * refresh the downloaded set. The callback loads all languages on the IO dispatcher and splits
 * them by tag, then on Main builds allLanguages with a header row before each section. Selecting a
 * language either finishes with a result or starts a download under a progress dialog. A
 * successful download moves the row up into the downloaded section, and the search box filters the
 * same shared list.
 */
package com.quaroria.texttoaudiotranslator.activities

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.common.module.storage.AppPref
import com.google.android.gms.tasks.Task
import com.quaroria.texttoaudiotranslator.R
import com.quaroria.texttoaudiotranslator.digitalink.DigitalInkStrokeManager
import app.history.LanguageAdapter
import databinding.ActivityDigitalInkSelectedLanguagesBinding
import app.ui.binding.DialogDownloadingBinding
import app.util.AdManager
import app.util.AppConstants
import app.util.LanguageOption
import app.util.addDividerDecoration
import app.util.DialogUtils.createBindingDialog
import app.util.hasInternetConnection
import app.util.hideKeyboardFromView
import app.util.loadLanguages
import app.util.DialogUtils.showSingleActionDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.ActivityDelegate
import listener.OnLanguageSelectedListener
import java.util.Locale

class DigitalInkLanguagesActivity :
    BaseActivity<ActivityDigitalInkSelectedLanguagesBinding>(ActivityDigitalInkSelectedLanguagesBinding::inflate),
    ActivityDelegate, OnLanguageSelectedListener {

    private val downloadedLanguages = ArrayList<LanguageOption>()
    private val notDownloadedLanguages = ArrayList<LanguageOption>()
    /**
     * The same list instance is given to LanguageAdapter in setupRecyclerView and is filled in
     * place by addSectionHeaders, so notifyDataSetChanged can show the rows without passing a new
     * list.
     */
    private val allLanguages = ArrayList<LanguageOption>()

    private val modelManager = DigitalInkStrokeManager()

    /**
     * Created on the first download request and reused afterwards; the download callbacks that
     * dismiss it run only after onLanguageSelected has initialized it.
     */
    private lateinit var dialog: Dialog
    private lateinit var dialogDownloadingBinding: DialogDownloadingBinding
    private var code = ""
    private var adapter: LanguageAdapter? = null

    private var selectedLanguageCode = ""

    private val downloadedModelsChangedListener =
        object : DigitalInkStrokeManager.LanguagesListener {
            override fun onDownloadedModelsChanged(downloadedLanguageTags: Set<String>) {
                // Loading and sorting run off the main thread. The adapter's list is filled and
                // refreshed back on Main, in manageDownloadAndNotDownloadModels.
                lifecycleScope.launch(Dispatchers.IO) {
                    val loadedLanguages = loadLanguages()
                    manageDownloadAndNotDownloadModels(downloadedLanguageTags, loadedLanguages)
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * The code extra is read before initLanguageList because the adapter takes it as a constructor
     * argument; the downloading binding must exist before any selection reaches
     * onLanguageSelected.
     */
    private fun init() {
        setupStatusBar(binding.tbOthers.tbMain)
        setupBanner()
        // A missing extra becomes the four-character text "null", because toString on a null
        // String? returns that.
        code = (intent.getStringExtra(getString(R.string.code)) as String?).toString()
        startModelListening()
        setupToolbarTitle()
        setupClickListeners()
        initLanguageList()
        setupSearchField()
        dialogDownloadingBinding = DialogDownloadingBinding.inflate(LayoutInflater.from(this))
    }

    private fun setupBanner() {
        AdManager.loadBanner(this, binding.adBanner.adContainer)
    }

    private fun initLanguageList() {
        setupRecyclerView()
    }

    private fun setupClickListeners() {
        binding.tbOthers.ivBack.setOnClickListener { onBackClicked(it) }
        binding.etSearch.setOnClickListener { onSearchClicked(it) }
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    /**
     * setupSearchField leaves the field non-focusable, so a tap has to enable focus before the
     * keyboard can be shown.
     */
    private fun onSearchClicked(view: View) {
        binding.etSearch.isFocusable = true
        binding.etSearch.isFocusableInTouchMode = true
        binding.etSearch.requestFocus()
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.etSearch, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun setupRecyclerView() {
        binding.rvAllLanguage.setEmptyView(binding.emptyLayout.llEmptyViewMain)
        // The "please wait" text covers the gap until the listener delivers the first list;
        // manageDownloadAndNotDownloadModels swaps it for the "no language found" text.
        binding.rvAllLanguage.setEmptyData(getString(R.string.please_wait), true)
        addDividerDecoration(binding.rvAllLanguage)
        adapter = LanguageAdapter(this, this, code, allLanguages)
        binding.rvAllLanguage.setAdapter(adapter)
    }

    private fun setupToolbarTitle() {
        binding.tbOthers.tvToolbarTitle.visibility = View.VISIBLE
        binding.tbOthers.tvToolbarTitle.text = getString(R.string.selected_languages)
        binding.tbOthers.tvToolbarTitle.setTextColor(getColor(R.color.black))
        binding.tbOthers.ivBack.visibility = View.VISIBLE
        binding.tbOthers.ivBack.setImageDrawable(
            ContextCompat.getDrawable(this@DigitalInkLanguagesActivity, R.drawable.ic_left_arrow)
        )
        binding.tbOthers.ivBack.setBackgroundResource(R.color.transparent)
    }

    override val completionListener: ActivityDelegate
        get() = this

    override fun onLanguageSelected(
        languageCode: String,
        language: String,
        returnResult: Boolean,
        isFromSearch: Boolean
    ) {
        selectedLanguageCode = languageCode
        // The adapter decides which path runs. Here the code is saved as the last handwriting
        // language, and the display name is returned under the select-language key.
        if (returnResult) {
            AppPref.instance
                .setValue("LAST_SELECTED_LANGUAGE_HANDWRITTEN", languageCode)
            val intent = Intent()
            intent.putExtra(AppConstants.getSelectLanguageKey(), language)
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            if (this@DigitalInkLanguagesActivity.hasInternetConnection()) {
                dialogDownloadingBinding.tvLanName.text =
                    Locale(languageCode).displayName + getString(R.string.language_is_downloading)
                // One dialog is reused for all downloads; it is shown again only when it is not
                // already visible.
                if (!::dialog.isInitialized) {
                    dialog = createBindingDialog(this@DigitalInkLanguagesActivity, dialogDownloadingBinding)
                    dialog.show()
                } else if (!dialog.isShowing) {
                    dialog.show()
                }
                adapter?.updateList(allLanguages)
                // The model manager must have the language set before downloadModel, and both
                // callbacks dismiss the dialog.
                modelManager.setLanguage(selectedLanguageCode)
                modelManager.downloadModel()
                    .addOnCompleteListener { task -> onDownloadFinished(task) }
                    .addOnFailureListener { exception -> onDownloadFailed(exception) }
            } else {
                // Without a connection, no download is attempted, and the dialog is the only
                // feedback.
                showSingleActionDialog(this@DigitalInkLanguagesActivity)
            }
        }
    }

    suspend fun manageDownloadAndNotDownloadModels(
        downloadedLanguageTags: Set<String>,
        loadedLanguages: ArrayList<LanguageOption>
    ) {
        // The listener is removed after the first delivery because addSectionHeaders appends
        // without clearing allLanguages; a second delivery would add the headers and rows again.
        modelManager.setLanguagesListener(null)
        downloadedLanguages.clear()
        notDownloadedLanguages.clear()

        downloadedLanguages.addAll(loadedLanguages.filter { it.languageTag in downloadedLanguageTags })
        downloadedLanguages.forEach { it.selected = true }
        // This removes items from the caller's list in place, so the rest keeps its loaded order;
        // for example, loaded [en, fr, de] with tags {fr} gives downloaded [fr] and not downloaded
        // [en, de].
        loadedLanguages.removeAll(downloadedLanguages.toSet())
        notDownloadedLanguages.addAll(loadedLanguages)

        withContext(Dispatchers.Main) {
            addSectionHeaders()
            binding.rvAllLanguage.setEmptyView(binding.emptyLayout.llEmptyViewMain)
            binding.rvAllLanguage.setEmptyData(getString(R.string.no_language_found), false)
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Resulting layout: index 0 is the downloaded header, followed by the downloaded rows, then
     * the all-languages header, then the rest; with two downloaded rows, the second header sits at
     * index 3.
     */
    private fun addSectionHeaders() {
        allLanguages.add(
            LanguageOption.createOptionWithTag(
                getString(R.string.downloaded_languages),
                getString(R.string.downloaded_languages)
            )
        )
        allLanguages.addAll(downloadedLanguages)
        allLanguages.add(
            LanguageOption.createOptionWithTag(
                getString(R.string.all_language),
                getString(R.string.all_language)
            )
        )
        allLanguages.addAll(notDownloadedLanguages)
    }

    private fun startModelListening() {
        modelManager.setLanguagesListener(downloadedModelsChangedListener)
        modelManager.refreshDownloadedLanguages()
    }

    /**
     * When the activity is finishing, it returns before any work, including dismissing the dialog.
     */
    private fun onDownloadFinished(downloadTask: Task<*>) {
        if (isFinishing) return

        if (downloadTask.isSuccessful) {
            // If the code is not in the not-downloaded list, nothing moves and only the dialog
            // closes.
            notDownloadedLanguages.find { it.languageTag == selectedLanguageCode }?.let {
                it.selected = true
                // The index is taken before the lists change. For example, [H, a, b, H2, x, y, z]
                // with y selected gives removeIndex 5; after the add, downloadedLanguages has size
                // 3, so y goes to index 3, giving [H, a, b, y, H2, x, z], and the range (3, 3)
                // refreshes rows 3 to 5.
                val removeIndex = allLanguages.indexOf(it)
                downloadedLanguages.add(it)
                notDownloadedLanguages.remove(it)
                runOnUiThread {
                    // Move the item to the end of the downloaded section, right after its header
                    val insertIndex = downloadedLanguages.size
                    allLanguages.removeAt(removeIndex)
                    allLanguages.add(insertIndex, it)
                    adapter?.notifyItemRangeChanged(insertIndex, removeIndex - insertIndex + 1)
                    binding.rvAllLanguage.scrollToPosition(insertIndex)
                    dialog.dismiss()
                }
            } ?: dialog.dismiss()
        } else {
            dialog.dismiss()
        }
    }

    private fun onDownloadFailed(exception: Exception) {
        dialog.dismiss()
    }

    override fun onComplete() {}

    private fun setupSearchField() {
        binding.etSearch.isFocusable = false
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                filterLanguages(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Header rows are always kept, so they stay visible above matching languages.
     */
    private fun filterLanguages(query: String) {
        var count = 0
        var results = ArrayList<LanguageOption>()
        results.clear()
        if (query.isBlank()) {
            // A blank query gives the adapter the full allLanguages list rather than a copy.
            results = allLanguages
        } else {
            for (item in allLanguages) {
                if (item.label.lowercase(Locale.getDefault())
                        .contains(query.lowercase(Locale.getDefault())) ||
                    item.label == this@DigitalInkLanguagesActivity.getString(R.string.downloaded_languages) ||
                    item.label == this@DigitalInkLanguagesActivity.getString(R.string.all_language)
                ) {
                    results.add(item)
                    count++
                }
            }
            // Only the two section headers matched
            if (count == 2) {
                results.clear()
            }
        }
        adapter?.updateList(results)
    }

    /**
     * The first back press leaves search mode by clearing the text, focus and keyboard, and it
     * makes the field non-focusable again as setupSearchField set it; the screen closes only when
     * the field is already empty and unfocused.
     */
    override fun onBackPressed() {
        if ((binding.etSearch.text.isNullOrEmpty() && !binding.etSearch.isFocused)) {
            super.onBackPressed()
        } else {
            binding.etSearch.setText("")
            binding.etSearch.clearFocus()
            this@DigitalInkLanguagesActivity.hideKeyboardFromView(binding.etSearch)
            binding.etSearch.isFocusable = false
            binding.etSearch.isFocusableInTouchMode = false
        }
    }
}
