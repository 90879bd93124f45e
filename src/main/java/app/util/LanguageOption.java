package app.util;

/**
 * One row of the handwriting language list: a label, the model's language tag (null for a label-only
 * row) and whether the model is downloaded. Rows sort by label.
 */
public class LanguageOption implements Comparable<LanguageOption> {

    private final String label;
    private final String languageTag;
    /**
     * Public and mutable; sorting ignores it.
     */
    public boolean selected;

    private LanguageOption(String label, String languageTag) {
        this.label = label;
        this.languageTag = languageTag;
    }

    public static LanguageOption createOptionWithTag(String label, String languageTag) {
        return new LanguageOption(label, languageTag);
    }

    public static LanguageOption createOption(String label) {
        return new LanguageOption(label, null);
    }

    public String getLabel() {
        return label;
    }

    public String getLanguageTag() {
        return languageTag;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public int compareTo(LanguageOption other) {
        // Case-sensitive order, so "Zulu" sorts before "arabic"; a null label throws
        // NullPointerException.
        return label.compareTo(other.label);
    }
}
