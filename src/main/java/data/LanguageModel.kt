package data

/** A translate language row: its display name and its language code. */
data class LanguageModel(val languageName: String, val languageCode: String)
