package listener

/** Told which handwriting language was picked in the language list or search. */
interface OnLanguageSelectedListener {
    /**
     * isFromSearch tells a pick made in search from one in the list.
     */
    fun onLanguageSelected(languageCode: String, language: String, returnResult: Boolean, isFromSearch: Boolean)
}
