package messages;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.Map;

/**
 * Error messages, looked up by key and formatted in a locale.
 */
public final class Messages {

    /** Key of the locale in a source map given to {@link #forSource(Map)}. */
    private static final String LOCALE_KEY = "locale";

    private final Locale locale;

    private Messages(Locale locale) {
        this.locale = locale;
    }

    /**
     * @return the messages in the locale that <code>source</code> holds under "locale", or in the
     *         default locale if it holds none
     */
    public static Messages forSource(Map<?, ?> source) {
        final Object locale = source.get(LOCALE_KEY);
        // A missing or non-Locale value falls back to the default locale as of this call.
        return new Messages(locale instanceof Locale ? (Locale) locale : Locale.getDefault());
    }

    /**
     * @return the message of <code>key</code> with one argument, in the default locale
     */
    public static String message(short key, Object argument) {
        // A new instance per call reads the default locale each time; the second argument is null,
        // so a {1} in the pattern would print "null".
        return new Messages(Locale.getDefault()).format(key, argument, null);
    }

    /**
     * Formats the message of <code>key</code>. A class argument is shown by its simple name.
     *
     * @throws IllegalArgumentException if the key is unknown
     */
    public String format(short key, Object first, Object second) {
        final String pattern;
        switch (key) {
            case 12: pattern = "Class ‘{0}’ is not final."; break;
            case 40: pattern = "Property ‘{0}’ can not be of type ‘{1}’."; break;
            // Only keys 12 and 40 are known.
            default: throw new IllegalArgumentException("Unknown message key: " + key);
        }
        // The patterns use typographic quotes; an ASCII apostrophe would be taken by MessageFormat
        // as a quoting character.
        return new MessageFormat(pattern, locale).format(new Object[] {name(first), name(second)});
    }

    private static Object name(Object argument) {
        // Example: java.lang.String is shown as String.
        return argument instanceof Class ? ((Class<?>) argument).getSimpleName() : argument;
    }
}
