/*
 * Holds app-wide string keys, a few external-storage paths, a map of display names for three
 * special language tags and one mutable boolean, all in static fields read through static getters.
 * A static initializer fills every field except adDataFileKey and launchedFromNotificationKey,
 * which are set where they are declared, and flag, which stays false until setFlag is called.
 * Every caller in the process sees the same values, so setFlag changes what getFlag returns
 * everywhere.
 */
package app.util;

import com.google.common.collect.ImmutableMap;
import com.quaroria.texttoaudiotranslator.application.BaseApplication;

import java.io.File;

public final class AppConstants {

    private static String adDataFileKey = "adDataFile";
    private static String launchedFromNotificationKey = "launchedFromNotification";
    private static String externalFilesDir;
    private static String filesDirPrefix;
    private static String tempDir;
    private static String selectLanguageKey;
    private static String isRecognitionLanguageKey;
    private static String isComeFromSavedScreenKey;
    private static String speakFromKey;
    private static String speakToKey;
    /**
     * Defaults to false, and only setFlag changes it.
     */
    private static boolean flag;
    private static final ImmutableMap<String, String> specialLanguageNames;
    private static String utteranceIdForExportingKey;

    public static final String getAdDataFileKey() {
        return adDataFileKey;
    }

    public static final String getIsComeFromSavedScreenKey() {
        return isComeFromSavedScreenKey;
    }

    public static final String getIsRecognitionLanguageKey() {
        return isRecognitionLanguageKey;
    }


    public static final String getLaunchedFromNotificationKey() {
        return launchedFromNotificationKey;
    }

    public static final String getExternalFilesDir() {
        return externalFilesDir;
    }

    public static final ImmutableMap<String, String> getSpecialLanguageNames() {
        return specialLanguageNames;
    }

    static {
        String autodrawName = "Autodraw";
        String shapesName = "Shapes";
        String emojiName = "Emoji";
        // This runs when the class is first touched, so BaseApplication's instance must already be
        // available then. Index 0 of getExternalFilesDirs is the primary external storage
        // directory. If Android returns null there because that storage is unavailable,
        // getAbsolutePath throws and class initialization fails.
        externalFilesDir = BaseApplication.Companion.getInstance().getExternalFilesDirs(null)[0].getAbsolutePath();
        filesDirPrefix = externalFilesDir + File.separator;
        tempDir = externalFilesDir + File.separator + ".temp";
        selectLanguageKey = "SELECT_LANGUAGE";
        isRecognitionLanguageKey = "isRecognitionLanguage";
        isComeFromSavedScreenKey = "IS_COME_FROM_SAVED_SCREEN";
        speakFromKey = "SPEAKFROM";
        speakToKey = "SPEAKTO";
        utteranceIdForExportingKey = "UTTERANCE_ID_FOR_EXPORTING";
        // Guava's ImmutableMap.of keeps this key order and rejects duplicate keys. Each language
        // tag maps to one of the names defined at the top of this block.
        specialLanguageNames = ImmutableMap.of("zxx-Zsym-x-autodraw", autodrawName, "zxx-Zsye-x-emoji", emojiName, "zxx-Zsym-x-shapes", shapesName);
    }

    public static final String getSelectLanguageKey() {
        return selectLanguageKey;
    }

    public static final String getSpeakFromKey() {
        return speakFromKey;
    }

    public static final String getSpeakToKey() {
        return speakToKey;
    }

    public static final String getUtteranceIdForExportingKey() {
        return utteranceIdForExportingKey;
    }

    public static final boolean getFlag() {
        return flag;
    }

    public static final void setFlag(boolean value) {
        flag = value;
    }
}
