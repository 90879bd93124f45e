/*
 * Holds one saved translation entry: texts, languages, time, audio path, and mutable playback and
 * voice state.
 */
package com.quaroria.texttoaudiotranslator.database

import voice.VoiceType

data class SaveDataModel(
    val id: Int? = null,
    val inputtext: String = "",
    val outputtext: String = "",
    val defaultLanguage: String = "",
    val selectedLanguage: String = "",
    var textExportAudio: String = "",
    var audioPath: String = "",
    var getLanguageVoice: String = "",
    val time:Long =0,
    var isAudio: Boolean = false,
    var isPlaying: Boolean = false,
    var selectedVoices: VoiceType = VoiceType.DEFAULT // Default selection
){
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it.
     */
    var isSelected: Boolean = false
}
