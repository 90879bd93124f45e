package listener

/** Told which translate language was tapped, whether its model is downloaded and whether it is a recent one. */
interface OnLanguageChosenListener {
    /**
     * The flags describe the tapped language as the list showed it.
     */
    fun onLanguageChosen(languageCode: String, isDownloaded: Boolean, isRecent: Boolean)
}
