package voice;

/**
 * The voice preset a saved audio row was exported with. Stored by name in SaveDataModel.selectedVoices.
 */
public enum VoiceType {
    /**
     * Stored by name, so renaming a constant changes the stored value.
     */
    MALE,
    FEMALE,
    DEFAULT
}
