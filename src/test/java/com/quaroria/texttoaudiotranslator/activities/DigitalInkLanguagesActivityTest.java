/*
 * Tests the handwriting language picker with ML Kit's RemoteModelManager. French is downloaded
 * before each test, and open starts the screen with the tag fr and waits for the list. labels
 * binds every adapter position into a fresh holder and reads the header or language text by view
 * type; tapRow lays the list out and clicks a row. The tests cover downloading and then returning
 * a language, section order and search, and a rebuilt list reaching the adapter only through the
 * main thread.
 */
package com.quaroria.texttoaudiotranslator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.common.module.storage.AppPref;
import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.common.model.RemoteModelManager;
import com.google.mlkit.vision.digitalink.DigitalInkRecognitionModel;
import com.google.mlkit.vision.digitalink.DigitalInkRecognitionModelIdentifier;
import com.quaroria.texttoaudiotranslator.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

@RunWith(RobolectricTestRunner.class)
public class DigitalInkLanguagesActivityTest {

    private final RemoteModelManager modelManager = RemoteModelManager.getInstance();

    @Before
    public void onlyFrenchIsDownloaded() throws Exception {
        // Runs before every test, so French shows in the downloaded section.
        modelManager.download(model("fr"), new DownloadConditions.Builder().build());
    }

    @Test
    public void choosingALanguageNotDownloadedDownloadsItAndReturnsIt() throws Exception {
        // Only this test connects the network, since it downloads a model.
        Network.connect();
        DigitalInkLanguagesActivity activity = open();
        RecyclerView list = activity.getBinding().rvAllLanguage;

        // The search leaves Afrikaans at position 2, where the first tap lands.
        activity.getBinding().etSearch.setText("Afrikaans");
        tapRow(list, 2);
        // The first tap on a language that is not yet downloaded only downloads it; the screen
        // stays open.
        assertTrue(modelManager.isModelDownloaded(model("af")).getResult());
        assertFalse(activity.isFinishing());

        // Tapping again finishes with RESULT_OK, the name in SELECT_LANGUAGE, and the tag af saved
        // as the last chosen handwriting language.
        tapRow(list, 2);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Afrikaans", shadowOf(activity).getResultIntent().getStringExtra("SELECT_LANGUAGE"));
        assertEquals("af", AppPref.Companion.getInstance().getSharedPreferences()
                .getString("LAST_SELECTED_LANGUAGE_HANDWRITTEN", ""));
    }

    @Test
    public void downloadedLanguagesComeFirstAndSearchKeepsOnlyMatchesUnderTheSectionHeaders() throws Exception {
        DigitalInkLanguagesActivity activity = open();
        RecyclerView list = activity.getBinding().rvAllLanguage;

        // The downloaded languages form the first section, followed by the All Languages section,
        // whose first rows are Autodraw, Emoji, Shapes and Afrikaans.
        assertEquals(Arrays.asList("Downloaded Languages", "French", "All Languages", "Autodraw", "Emoji", "Shapes", "Afrikaans"),
                labels(list).subList(0, 7));
        // The "Gesture Models" label row is a header like the two section titles, not a language.
        int gestureLabel = labels(list).indexOf("Gesture Models");
        // View type 0 is a header and 1 a language row, the same split that labels relies on.
        assertEquals(0, list.getAdapter().getItemViewType(gestureLabel));
        assertEquals(1, list.getAdapter().getItemViewType(gestureLabel + 1));

        // The last "French" is the French gesture classifier, listed under "Gesture Models".
        activity.getBinding().etSearch.setText("FREN");
        // Search ignores case, and the downloaded French stays under its own header.
        assertEquals(Arrays.asList("Downloaded Languages", "French", "All Languages",
                "French (BE)", "French (CA)", "French (CH)", "French (FR)", "French"), labels(list));

        activity.getBinding().etSearch.setText("no such language");
        // With no match the headers go as well, leaving the list empty.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    private static DigitalInkRecognitionModel model(String languageTag) throws Exception {
        return DigitalInkRecognitionModel.builder(DigitalInkRecognitionModelIdentifier.fromLanguageTag(languageTag)).build();
    }

    /**
     * Opens the screen as the handwriting screen does, with the chosen language's tag, and waits
     * until the language list, loaded off the main thread, is shown.
     */
    private static DigitalInkLanguagesActivity open() throws InterruptedException {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DigitalInkLanguagesActivity.class)
                .putExtra("code", "fr");
        DigitalInkLanguagesActivity activity = Robolectric.buildActivity(DigitalInkLanguagesActivity.class, intent).setup().get();
        long deadline = System.currentTimeMillis() + 10_000;
        // Idles the main looper every 20 ms so the posted list update can run. After 10 seconds it
        // returns anyway, possibly with an empty list.
        while (activity.getBinding().rvAllLanguage.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private static List<String> labels(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> labels = new ArrayList<>();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            int viewType = adapter.getItemViewType(position);
            // Creating and binding a holder directly reads every position, not only the ones laid
            // out on screen.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, viewType);
            adapter.bindViewHolder(holder, position);
            TextView label = holder.itemView.findViewById(viewType == 0 ? R.id.tvHeader : R.id.tvGetLanguageRV);
            labels.add(label.getText().toString());
        }
        return labels;
    }

    private static void tapRow(RecyclerView list, int position) {
        // Laying out at 1080 by 1920 gives the row an attached holder to click; idling then runs
        // the work the click posts.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aListRebuiltOffTheMainThreadReachesTheAdapterOnlyOnTheMainThread() throws Exception {
        DigitalInkLanguagesActivity activity = open();
        RecyclerView.Adapter<?> adapter = activity.getBinding().rvAllLanguage.getAdapter();
        int shown = adapter.getItemCount();

        // The languages listener runs the rebuild on the IO dispatcher; wait, without running the
        // main looper, until it hands its work to the main thread.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> activity.manageDownloadAndNotDownloadModels(Collections.emptySet(), new ArrayList<>(), continuation));
        long deadline = System.currentTimeMillis() + 10_000;
        // The looper stops being idle once the rebuild posts its result to the main thread; the
        // deadline caps the wait at 10 seconds.
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        // The posted result has not run yet, so the adapter still reports the old count.
        assertEquals(shown, adapter.getItemCount());
        // Runs the posted work so it is not left pending after the test.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
