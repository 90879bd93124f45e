package support;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Static helpers for lists.
 */
public final class Lists {

    private Lists() {
    }

    /**
     * @return an unmodifiable view of the given items, without copy; <code>null</code> items are allowed
     */
    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        return Collections.unmodifiableList(Arrays.asList(items));
    }
}
