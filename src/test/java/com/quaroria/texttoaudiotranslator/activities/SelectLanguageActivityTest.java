/*
 * Robolectric tests for the language picker, run against the ML Kit RemoteModelManager. Before
 * each test French is downloaded, so it is the only row in the downloaded list. Tests open the
 * picker for "fr" and tap rows in the downloaded list or the all-languages list. They then check
 * the returned code, whether Afrikaans got downloaded, or the no-internet dialog.
 */
package com.quaroria.texttoaudiotranslator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.common.model.RemoteModelManager;
import com.google.mlkit.nl.translate.TranslateRemoteModel;
import com.quaroria.texttoaudiotranslator.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SelectLanguageActivityTest {

    private final RemoteModelManager modelManager = RemoteModelManager.getInstance();
    /**
     * Afrikaans is used because it is the first row of the all-languages list, so its download
     * state shows what a tap on row 0 did.
     */
    private final TranslateRemoteModel afrikaans = new TranslateRemoteModel.Builder("af").build();

    @Before
    public void onlyFrenchIsDownloaded() {
        // Default DownloadConditions set no Wi-Fi or charging limits on the download.
        modelManager.download(new TranslateRemoteModel.Builder("fr").build(), new DownloadConditions.Builder().build());
    }

    @Test
    public void tappingADownloadedLanguageReturnsItsCode() {
        // A tap on a row that is already downloaded returns at once: the picker finishes with
        // RESULT_OK and the code in "SELECT_LANGUAGE".
        SelectLanguageActivity activity = openPicker();

        tapRow(activity.getBinding().rvDownloadedLanguage, 0);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("fr", shadowOf(activity).getResultIntent().getStringExtra("SELECT_LANGUAGE"));
    }

    @Test
    public void aLanguageNotDownloadedIsDownloadedFirstAndThenReturned() {
        Network.connect();
        SelectLanguageActivity activity = openPicker();

        // "All languages" lists the languages not downloaded, Afrikaans first.
        tapRow(activity.getBinding().rvAllLanguage, 0);

        // The first tap only downloads. The picker stays open until the new row is tapped in the
        // downloaded list.
        assertFalse(activity.isFinishing());
        assertTrue(modelManager.isModelDownloaded(afrikaans).getResult());
        // The downloaded list is ordered by code: af, fr.
        tapRow(activity.getBinding().rvDownloadedLanguage, 0);
        assertEquals("af", shadowOf(activity).getResultIntent().getStringExtra("SELECT_LANGUAGE"));
    }

    @Test
    public void withoutInternetNothingIsDownloadedAndTheNoInternetDialogShows() {
        // Network.connect is left out here, so the picker sees no validated connection.
        SelectLanguageActivity activity = openPicker();

        tapRow(activity.getBinding().rvAllLanguage, 0);

        assertFalse(activity.isFinishing());
        assertFalse(modelManager.isModelDownloaded(afrikaans).getResult());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog is recognised by its tvSecondaryText view.
        assertNotNull(dialog.findViewById(R.id.tvSecondaryText));
    }

    private SelectLanguageActivity openPicker() {
        // The translator passes the code of the language it shows.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SelectLanguageActivity.class)
                .putExtra("code", "fr");
        SelectLanguageActivity activity = Robolectric.buildActivity(SelectLanguageActivity.class, intent).setup().get();
        // Idling runs the work that setup posted to the main looper before any row is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void tapRow(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // position must already be on screen.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
