package app.util;

import static org.junit.Assert.assertEquals;

import com.google.common.collect.ImmutableSortedSet;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LanguageOptionTest {

    @Test
    public void aSortedSetOrdersOptionsByLabelAndKeepsOnePerLabel() {
        ImmutableSortedSet<LanguageOption> options = ImmutableSortedSet.<LanguageOption>naturalOrder()
                .add(LanguageOption.createOptionWithTag("Spanish", "es"))
                .add(LanguageOption.createOptionWithTag("English (US)", "en-US"))
                .add(LanguageOption.createOptionWithTag("English", "en"))
                .add(LanguageOption.createOptionWithTag("Spanish", "es-ES"))
                .build();

        List<String> tags = new ArrayList<>();
        for (LanguageOption option : options) {
            tags.add(option.getLanguageTag());
        }
        // The first option added under a label is the one kept.
        assertEquals(Arrays.asList("en", "en-US", "es"), tags);
    }
}
