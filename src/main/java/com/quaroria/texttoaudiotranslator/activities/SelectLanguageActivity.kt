/*
 * Lets the user pick a language and returns its code to the caller as the activity result under
 * the select-language key. onCreate runs init, which reads the intent extras, creates the list
 * adapters and starts an asynchronous query of the ML Kit translation models on the device. The
 * query fills two shared lists: downloaded languages, and all other supported languages. The
 * search box filters those lists. Choosing a language that is not downloaded starts a model
 * download behind a progress dialog instead of returning. In recognition mode only a
 * recent-language adapter is shown.
 */
package com.quaroria.texttoaudiotranslator.activities

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import com.google.android.gms.tasks.Task
import com.google.mlkit.common.model.DownloadConditions
import com.google.mlkit.common.model.RemoteModelManager
import com.google.mlkit.nl.translate.TranslateLanguage
import com.google.mlkit.nl.translate.TranslateRemoteModel
import com.quaroria.texttoaudiotranslator.R
import app.history.LanguageListAdapter
import app.history.LanguageSearchAdapter
import app.history.RecentLanguageAdapter
import data.LanguageModel
import listeners.ActivityDelegate
import listener.OnLanguageChosenListener
import app.ui.binding.ActivitySelectedLanguagesBinding
import app.ui.binding.DialogDownloadingBinding
import app.util.AdManager
import app.util.AppConstants
import app.util.addDividerDecoration
import app.util.DialogUtils.createBindingDialog
import app.util.hasInternetConnection
import app.util.hideKeyboardFromView
import app.util.DialogUtils.showSingleActionDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

class SelectLanguageActivity :
    BaseActivity<ActivitySelectedLanguagesBinding>(ActivitySelectedLanguagesBinding::inflate),
    ActivityDelegate, OnLanguageChosenListener {
    /**
     * Hands the activity itself to BaseActivity as its ActivityDelegate, so the empty onComplete
     * below is what gets called.
     */
    override val completionListener: ActivityDelegate
        get() = this

    private lateinit var modelManager: RemoteModelManager
    private var downloadedSelectedAdapter: LanguageListAdapter? = null
    /**
     * Read from the intent with a default of false; it decides which adapters are built and which
     * filter the search box uses.
     */
    private var isRecognitionLang = false

    /**
     * Built on the first download and then reused, which is why onLanguageChosen checks
     * isInitialized.
     */
    private lateinit var dialog: Dialog
    private lateinit var dialogDownloadingBinding: DialogDownloadingBinding

    private var recentLangAdapter: RecentLanguageAdapter? = null
    private var languageSearchAdapter: LanguageSearchAdapter? = null
    /**
     * Both lists are rebuilt by loadDownloadedModels and read by filterLanguages; allLanguages is
     * replaced by a new list object rather than cleared.
     */
    private var downloadedSelectedLanguages = ArrayList<LanguageModel>()
    private var allLanguages = ArrayList<LanguageModel>()

    /**
     * The code the caller passed in, handed to the adapters; when the extra is absent, calling
     * toString on null gives the text "null".
     */
    private var downloadedSelectedLangCode = ""
    private var currentSelectedLanguage = ""

    private fun init() {
        setupStatusBar(binding.tbOthers.tbMain)
        setupBanner()
        downloadedSelectedLangCode = (intent.getStringExtra(getString(R.string.code)) as String?).toString()
        isRecognitionLang =
            intent.getBooleanExtra(AppConstants.getIsRecognitionLanguageKey(), false)
        // launch on Dispatchers.Main runs after init returns, so the adapters created below exist
        // by the time the loaded models are pushed to them.
        initMlLanguageModels()
        setupToolBar()
        setupClickListeners()
        // Both lists are still empty here; loadDownloadedModels fills them later through
        // updateList on the adapters created now.
        refreshLanguageLists()
        setupSearchListener()
        // This binding must exist before any language is chosen, because onLanguageChosen writes
        // to it and may build the dialog from it.
        dialogDownloadingBinding = DialogDownloadingBinding.inflate(LayoutInflater.from(this))
    }

    private fun setupToolBar() {
        binding.tbOthers.tvToolbarTitle.apply {
            visibility = View.VISIBLE
            text = getString(R.string.selected_languages)
            setTextColor(getColor(R.color.black))
        }
        binding.tbOthers.ivBack.apply {
            visibility = View.VISIBLE
            setImageDrawable(
                ContextCompat.getDrawable(this@SelectLanguageActivity, R.drawable.ic_left_arrow)
            )
            setBackgroundResource(R.color.transparent)
        }
    }

    private fun setupClickListeners() {
        binding.tbOthers.ivBack.setOnClickListener {
            onBackPressed()
        }
        binding.edtSearch.setOnClickListener {
            showKeyboard()
        }
    }

    private fun refreshLanguageLists() {
        // Recognition mode hides the downloaded section and reuses rvAllLanguage for the
        // recent-language adapter.
        if (isRecognitionLang) {
            binding.tvDownloadedLanguage.visibility = View.GONE
            binding.tvAllLanguage.visibility = View.GONE
            binding.rvDownloadedLanguage.visibility = View.GONE
            setupRecentLangAdapter()
        } else {
            setupDownloadedLanguageList()
            setupAllLanguageList()
        }
    }

    private fun setupDownloadedLanguageList() {
        addDividerDecoration(binding.rvDownloadedLanguage)
        downloadedSelectedAdapter =
            LanguageListAdapter(this, this, downloadedSelectedLangCode)
        binding.rvDownloadedLanguage.adapter = downloadedSelectedAdapter
        // Sorts by name, ignoring case; the loaded lists that arrive later are ordered by code
        // instead.
        downloadedSelectedLanguages.sortWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.languageName })
        downloadedSelectedAdapter?.updateList(downloadedSelectedLanguages)
    }

    private fun setupAllLanguageList() {
        addDividerDecoration(binding.rvAllLanguage)
        languageSearchAdapter = LanguageSearchAdapter(this, this)
        binding.rvAllLanguage.adapter = languageSearchAdapter
        allLanguages.sortWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.languageName })
        languageSearchAdapter?.updateList(allLanguages)
    }

    private fun setupRecentLangAdapter() {
        addDividerDecoration(binding.rvAllLanguage)
        // No list is pushed here; the shown code only ever passes this adapter an empty list, in
        // filterRecentList.
        recentLangAdapter = RecentLanguageAdapter(this, this, downloadedSelectedLangCode)
        binding.rvAllLanguage.adapter = recentLangAdapter
    }

    private fun showKeyboard() {
        binding.edtSearch.apply {
            // The search field starts non-focusable, so focus has to be enabled on tap before
            // requestFocus can bring up the keyboard.
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    private fun setupSearchListener() {

        binding.edtSearch.apply {
            // Keeps the keyboard from opening when the screen appears; showKeyboard and
            // onBackPressed switch focusability on and off.
            isFocusable = false
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                // Refilters on every change, including the empty text set by onBackPressed, which
                // restores the full lists.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (isRecognitionLang)
                        filterRecentList(s.toString())
                    else
                        filterLanguages(s.toString())
                }
            })
        }
    }

    /**
     * Case-insensitive substring match on display names, with both sides lowercased in the default
     * locale. For example, "an" matches "German" and "Spanish". An empty query matches every
     * entry.
     */
    private fun filterLanguages(query: String) {
        val filteredAllLanguages = ArrayList<LanguageModel>()
        val filteredSelectedLanguages = ArrayList<LanguageModel>()
        filteredAllLanguages.clear()
        filteredSelectedLanguages.clear()
        for (language in allLanguages)
            if (language.languageName.lowercase(Locale.getDefault())
                    .contains(query.lowercase(Locale.getDefault()))
            )
                filteredAllLanguages.add(language)
        for (language in downloadedSelectedLanguages)
            if (language.languageName.lowercase(Locale.getDefault())
                    .contains(query.lowercase(Locale.getDefault()))
            )
                filteredSelectedLanguages.add(language)

        // Each list gets its own empty view and a no-language-found message before the filtered
        // data is pushed.
        binding.rvDownloadedLanguage.setEmptyView(binding.emptyViewHistory.llEmptyViewMain)
        binding.rvDownloadedLanguage.setEmptyData(getString(R.string.no_language_found), false)
        binding.rvAllLanguage.setEmptyView(binding.emptyViewHistory1.llEmptyViewMain)
        binding.rvAllLanguage.setEmptyData(getString(R.string.no_language_found), false)

        languageSearchAdapter?.updateList(filteredAllLanguages)
        downloadedSelectedAdapter?.updateList(filteredSelectedLanguages)
    }

    // The text is not matched here; the list is always replaced by an empty one.
    private fun filterRecentList(query: String) {
        val recentLanguages = ArrayList<LanguageModel>()
        recentLanguages.clear()
        binding.rvAllLanguage.setEmptyView(binding.emptyViewHistory1.llEmptyViewMain)
        binding.rvAllLanguage.setEmptyData(getString(R.string.no_language_found), false)
        recentLangAdapter?.updateList(recentLanguages)
    }

    /**
     * A recent or already downloaded language ends the screen with RESULT_OK and the code. Any
     * other language is only downloaded, and the screen stays open so it can be picked again from
     * the refreshed downloaded list.
     */
    override fun onLanguageChosen(languageCode: String, isDownloaded: Boolean, isRecent: Boolean) {
        currentSelectedLanguage = languageCode
        val intent = Intent()
        if (!isRecent) {
            if (!isDownloaded) {
                // A model not yet on the device is downloaded first, showing a progress dialog.
                if (hasInternetConnection()) {
                    // The label uses the platform display name, for example "fr" gives "French" in
                    // an English default locale.
                    dialogDownloadingBinding.tvLanName.text =
                        Locale(languageCode).displayName + getString(R.string.language_is_downloading)
                    // Shows the existing dialog only if it is not already visible, so repeated
                    // taps during a download don't stack it.
                    if (::dialog.isInitialized) {
                        if (!dialog.isShowing) {
                            dialog.show()
                        }
                    } else {
                        dialog = createBindingDialog(this, dialogDownloadingBinding)
                        dialog.show()
                    }
                    val mlKitLanguage = TranslateRemoteModel.Builder(languageCode).build()
                    // No Wi-Fi or charging requirement is added, so the download may start on any
                    // connection.
                    val conditions = DownloadConditions.Builder().build()
                    // Every outcome closes the dialog, but only success reloads the lists, which
                    // moves the new language into the downloaded section.
                    modelManager.download(mlKitLanguage, conditions).addOnSuccessListener {
                        loadDownloadedModels()
                        dialog.dismiss()
                    }.addOnFailureListener {
                        dialog.dismiss()
                    }.addOnCanceledListener {
                        dialog.dismiss()
                    }
                } else {
                    showSingleActionDialog(this)
                }

            } else {
                intent.putExtra(AppConstants.getSelectLanguageKey(), languageCode)
                setResult(RESULT_OK, intent)
                finish()
            }
        } else {
            intent.putExtra(AppConstants.getSelectLanguageKey(), languageCode)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    private fun initMlLanguageModels() {
        modelManager = RemoteModelManager.getInstance()
        CoroutineScope(Dispatchers.Main).launch {
            loadDownloadedModels()
        }
    }

    /**
     * Asks ML Kit for the downloaded translation models and rebuilds both shared lists when the
     * task succeeds.
     */
    private fun loadDownloadedModels() {
        val downloadModelsTask: Task<Set<TranslateRemoteModel>> =
            modelManager.getDownloadedModels(TranslateRemoteModel::class.java)
        downloadModelsTask.addOnSuccessListener { models ->
            downloadedSelectedLanguages.clear()
            allLanguages.clear()
            // Downloaded entries are sorted by language code and named with
            // Locale(code).displayName, the same way computeUnselectedLanguages names its entries.
            downloadedSelectedLanguages.addAll(
                models.sortedBy { it.language }
                    .map { model -> LanguageModel(Locale(model.language).displayName, model.language) }
            )
            allLanguages = computeUnselectedLanguages(downloadedSelectedLanguages)
            // Pushes both rebuilt lists to the adapters; any search text typed earlier is not
            // reapplied.
            runOnUiThread {
                downloadedSelectedAdapter?.updateList(downloadedSelectedLanguages)
                languageSearchAdapter?.updateList(allLanguages)
            }
        }
    }

    /**
     * Builds an entry for every code ML Kit can translate, then drops those contained in the
     * downloaded list; the match depends on LanguageModel's equals for entries built from the same
     * code.
     */
    private fun computeUnselectedLanguages(downloadedLanguages: ArrayList<LanguageModel>): ArrayList<LanguageModel> {
        val codeList = TranslateLanguage.getAllLanguages()
        val allLanguages = ArrayList<LanguageModel>(10)

        codeList.forEach { code ->
            val element = LanguageModel(Locale(code).displayName, code)
            allLanguages.add(element)
        }

        val unselectedList =
            allLanguages.filter { language -> !downloadedLanguages.contains(language) }
        return ArrayList(unselectedList)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The first back press with text or focus in the search field only clears and unfocuses
        // it, hides the keyboard and makes it non-focusable again; the next press leaves the
        // screen.
        if (binding.edtSearch.text?.isNotEmpty() == true || binding.edtSearch.isFocused) {
            binding.edtSearch.setText("")
            binding.edtSearch.clearFocus()
            hideKeyboardFromView(binding.edtSearch)
            binding.edtSearch.apply {
                isFocusable = false
                isFocusableInTouchMode = false
            }
        } else
            super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun onComplete() {
    }

    /**
     * Loads a banner ad into the ad container of the included layout.
     */
    private fun setupBanner() {
        val adsLayout = binding.rlAds
        AdManager.loadBanner(
            this,
            adsLayout.adContainer
        )
    }
}
