// Stand-in for ML Kit's com.google.mlkit.vision.digitalink.DigitalInkRecognitionModelIdentifier:
// one handwriting model, named by its language tag, with the subtags read from that tag. The
// models are a plain list of tags: script languages, the "-x-gesture" classifiers and the
// autodraw, emoji and shapes models.
package com.google.mlkit.vision.digitalink;

import com.google.mlkit.common.MlKitException;

import java.util.Collections;
import java.util.IllformedLocaleException;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

public final class DigitalInkRecognitionModelIdentifier {

    private static final String[] LANGUAGE_TAGS = {
            "af", "am", "ar", "as", "az", "be", "bg", "bn", "bs", "ca", "ceb", "co", "cs", "cy", "da",
            "de", "de-AT", "de-CH", "de-DE", "el", "en", "en-AU", "en-CA", "en-GB", "en-IE", "en-IN",
            "en-KE", "en-NG", "en-PH", "en-US", "en-ZA", "eo", "es", "es-AR", "es-CL", "es-CO",
            "es-ES", "es-MX", "es-US", "et", "eu", "fa", "fi", "fil", "fr", "fr-BE", "fr-CA", "fr-CH",
            "fr-FR", "ga", "gd", "gl", "gu", "ha", "haw", "hi", "hr", "ht", "hu", "hy", "id", "ig",
            "is", "it", "it-CH", "it-IT", "ja", "jv", "ka", "kk", "km", "kn", "ko", "ky", "la", "lb",
            "lo", "lt", "lv", "mg", "mi", "mk", "ml", "mn", "mr", "ms", "mt", "my", "ne", "nl",
            "nl-BE", "nl-NL", "no", "ny", "or", "pa", "pl", "ps", "pt", "pt-BR", "pt-PT", "ro", "ru",
            "rw", "sd", "si", "sk", "sl", "sm", "sn", "so", "sq", "sr", "sr-Latn", "st", "su", "sv",
            "sw", "ta", "te", "tg", "th", "tk", "tr", "tt", "ug", "uk", "ur", "uz", "vi", "xh", "yi",
            "yo", "zh-Hani-CN", "zh-Hani-HK", "zh-Hani-TW", "zu",
            "ar-x-gesture", "de-x-gesture", "en-x-gesture", "es-x-gesture", "fr-x-gesture",
            "it-x-gesture", "ja-x-gesture", "ko-x-gesture", "pt-x-gesture", "ru-x-gesture",
            "zh-x-gesture",
            "zxx-Zsym-x-autodraw", "zxx-Zsye-x-emoji", "zxx-Zsym-x-shapes"};

    private static final Set<DigitalInkRecognitionModelIdentifier> ALL_MODEL_IDENTIFIERS;

    static {
        Set<DigitalInkRecognitionModelIdentifier> identifiers = new LinkedHashSet<>();
        for (String languageTag : LANGUAGE_TAGS) {
            identifiers.add(new DigitalInkRecognitionModelIdentifier(
                    languageTag, new Locale.Builder().setLanguageTag(languageTag).build()));
        }
        ALL_MODEL_IDENTIFIERS = Collections.unmodifiableSet(identifiers);
    }

    private final String languageTag;
    private final Locale locale;

    private DigitalInkRecognitionModelIdentifier(String languageTag, Locale locale) {
        this.languageTag = languageTag;
        this.locale = locale;
    }

    public static Set<DigitalInkRecognitionModelIdentifier> allModelIdentifiers() {
        return ALL_MODEL_IDENTIFIERS;
    }

    /**
     * The model for a tag, or null when no model has that tag.
     *
     * @throws MlKitException when the tag is not a well-formed language tag
     */
    public static DigitalInkRecognitionModelIdentifier fromLanguageTag(String languageTag) throws MlKitException {
        try {
            new Locale.Builder().setLanguageTag(languageTag);
        } catch (IllformedLocaleException e) {
            throw new MlKitException("Invalid language tag: " + languageTag, MlKitException.INVALID_ARGUMENT);
        }
        for (DigitalInkRecognitionModelIdentifier identifier : ALL_MODEL_IDENTIFIERS) {
            if (identifier.languageTag.equals(languageTag)) {
                return identifier;
            }
        }
        return null;
    }

    public String getLanguageTag() {
        return languageTag;
    }

    public String getLanguageSubtag() {
        return locale.getLanguage();
    }

    /**
     * The region, e.g. "US" for "en-US", or null when the tag names none.
     */
    public String getRegionSubtag() {
        return locale.getCountry().isEmpty() ? null : locale.getCountry();
    }

    /**
     * The script, e.g. "Latn" for "sr-Latn", or null when the tag names none.
     */
    public String getScriptSubtag() {
        return locale.getScript().isEmpty() ? null : locale.getScript();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DigitalInkRecognitionModelIdentifier
                && languageTag.equals(((DigitalInkRecognitionModelIdentifier) other).languageTag);
    }

    @Override
    public int hashCode() {
        return languageTag.hashCode();
    }

    @Override
    public String toString() {
        return languageTag;
    }
}
