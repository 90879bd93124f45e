// Stand-in for ML Kit's com.google.mlkit.vision.text.latin.TextRecognizerOptions: the options of
// the Latin-script recognizer, which reads English.
package com.google.mlkit.vision.text.latin;

public class TextRecognizerOptions {

    /**
     * English only; ML Kit's Latin recognizer reads any Latin-script language.
     */
    public static final TextRecognizerOptions DEFAULT_OPTIONS = new TextRecognizerOptions("eng");

    private final String tesseractLanguage;

    private TextRecognizerOptions(String tesseractLanguage) {
        this.tesseractLanguage = tesseractLanguage;
    }

    /**
     * The Tesseract language whose data the recognizer reads with.
     */
    public String getTesseractLanguage() {
        return tesseractLanguage;
    }
}
