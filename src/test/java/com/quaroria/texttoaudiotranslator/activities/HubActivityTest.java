/*
 * Robolectric tests of the hub screen cover both tabs: saved text translations in HistoryFragment
 * and exported audio in SavedAudioFragment. They check ordering, selection mode with select all,
 * delete and share, back handling, the speech engine's thread use and shutdown, and media player
 * handover. Rows are inserted straight through the DAO with saveText and saveAudio, and the shared
 * database is emptied before each test. The list and row helpers switch tabs, then force measure
 * and layout at 1080x1920 with main-looper idles so RecyclerView binds its rows. Share actions
 * come out wrapped in chooser intents, which sharedIntent unwraps.
 */
package com.quaroria.texttoaudiotranslator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quaroria.texttoaudiotranslator.R;
import com.quaroria.texttoaudiotranslator.database.SaveDataDao;
import com.quaroria.texttoaudiotranslator.database.SaveDataModel;
import com.quaroria.texttoaudiotranslator.database.SaveDatabase;

import java.io.File;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;

import app.history.HistoryFragment;
import app.history.SavedAudioFragment;
import app.ui.binding.ActivityHubBinding;
import voice.VoiceType;

@RunWith(RobolectricTestRunner.class)
public class HubActivityTest {

    /**
     * Set in emptyDatabase before every test and used both to seed rows and to check what remains.
     */
    private SaveDataDao dao;

    @Before
    public void emptyDatabase() {
        dao = SaveDatabase.getInstance(androidx.test.core.app.ApplicationProvider.getApplicationContext()).saveDataDao();
        // Clearing all rows gives each test exact counts, since the database instance outlives a
        // single test.
        dao.deleteRows(dao.getAllSavedData());
    }

    @Test
    public void savedRowsAreListedOnTheirTabNewestFirstAndSelectAllThenDeleteRemovesThem() {
        // Times 10, 20 and 30 set the order; lists are newest first, so "newer" is row 0 of the
        // text tab.
        saveText("older", 10L);
        saveText("newer", 20L);
        saveAudio("spoken", 30L);
        HubActivity activity = openHub();
        RecyclerView texts = list(activity, 0);

        assertEquals(2, texts.getAdapter().getItemCount());
        assertEquals("newer", ((android.widget.TextView) row(texts, 0).findViewById(R.id.tvInputText)).getText().toString());

        // A long click enters selection mode. Select all, delete and the dialog's tvDelete
        // confirmation then remove every text row.
        row(texts, 0).performLongClick();
        activity.getBinding().tbOthers.ivSelectAll.performClick();
        activity.getBinding().tbOthers.ivDelete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDelete).performClick();

        // Passing false asks the DAO for the text translation rows, which must now be gone from
        // both the store and the adapter.
        assertTrue(dao.getAllTextTranslation(false).isEmpty());
        assertEquals(0, texts.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, fragment(activity, HistoryFragment.class).requireView()
                .findViewById(R.id.emptyViewHistory).getVisibility());
        // The Audio tab keeps its row.
        assertEquals(1, list(activity, 1).getAdapter().getItemCount());
        assertEquals(1, dao.getAllAudioFile().size());
    }

    /**
     * Row 1 is long-clicked so exactly one row is selected before select all toggles.
     */
    @Test
    public void selectAllTogglesAndBackClearsTheSelectionBeforeLeaving() {
        saveText("one", 10L);
        saveText("two", 20L);
        HubActivity activity = openHub();
        ActivityHubBinding binding = activity.getBinding();
        HistoryFragment history = fragment(activity, HistoryFragment.class);

        row(list(activity, 0), 1).performLongClick();
        assertEquals(1, history.getSelectedCount());
        // The first select all marks both rows; the second unmarks both and hides the toolbar's
        // end actions (llEnd).
        binding.tbOthers.ivSelectAll.performClick();
        assertEquals(2, history.getSelectedCount());
        assertTrue(history.getItems().get(0).isSelected() && history.getItems().get(1).isSelected());
        binding.tbOthers.ivSelectAll.performClick();
        assertEquals(0, history.getSelectedCount());
        assertFalse(history.getItems().get(0).isSelected() || history.getItems().get(1).isSelected());
        assertEquals(View.INVISIBLE, binding.tbOthers.llEnd.getVisibility());

        // With a row selected, the first back only clears the selection. The second finishes the
        // hub and starts MainActivity.
        row(list(activity, 0), 0).performLongClick();
        activity.onBackPressed();
        assertEquals(0, history.getSelectedCount());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sharesAndTapsCarryTheRowsTheyAreFor() throws Exception {
        // Text rows at 10 and 15 and audio rows at 20 and 30, so "good day" and "newer words" come
        // first on their tabs.
        saveText("hello", 10L);
        saveText("good day", 15L);
        File older = saveAudio("older words", 20L);
        File newer = saveAudio("newer words", 30L);
        HubActivity activity = openHub();

        // Text tab: the selected rows' texts go out in one ACTION_SEND, each under its languages'
        // codes and apart from the store link of the one before.
        row(list(activity, 0), 0).performLongClick();
        activity.getBinding().tbOthers.ivSelectAll.performClick();
        activity.getBinding().tbOthers.ivShare.performClick();
        // Sharing selected text rows opens the chooser for a result; the text rows are listed
        // newest first.
        Intent textShare = sharedIntent(shadowOf(activity).getNextStartedActivityForResult().intent);
        assertEquals(Intent.ACTION_SEND, textShare.getAction());
        String text = textShare.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("en : good day\nes: hola\n"));
        assertTrue(text, text.contains(activity.getPackageName() + "\n\nen : hello\nes: hola\n"));

        // Audio tab, newest first (switching tabs drops the selection): a row's share sends that
        // row's file, not the first row's.
        RecyclerView audio = list(activity, 1);
        // The audio tab is newest first, so row 1 holds "older words".
        assertEquals("newer words", fragment(activity, SavedAudioFragment.class).getSavedItems().get(0).getTextExportAudio());
        // The row's btnDelete view opens the share format dialog; choosing WAV sends that row's
        // file.
        row(audio, 1).findViewById(R.id.btnDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ivWavMainBackground).performClick();
        Intent fileShare = sharedIntent(shadowOf(activity).getNextStartedActivity());
        Uri stream = fileShare.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI must name the older file, proving the share used the tapped row and not
        // row 0.
        assertTrue(stream.toString().endsWith(older.getName()));
        assertFalse(stream.toString().endsWith(newer.getName()));

        // Selected audio rows go out as a list of streams.
        row(audio, 0).performLongClick();
        row(audio, 1).performClick();
        activity.getBinding().tbOthers.ivShare.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ivWavMainBackground).performClick();
        // Two selected rows go out as an EXTRA_STREAM list with one URI each.
        ArrayList<Uri> streams = sharedIntent(shadowOf(activity).getNextStartedActivity())
                .getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, streams.size());
        // Back clears the selection so the next tap opens the row rather than toggling it.
        activity.onBackPressed();

        // A tap opens the row in the text-to-audio screen.
        row(audio, 1).performClick();
        // The row is passed under the "model" extra, whose string must contain the row's text.
        Intent open = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(TextToAudioConverterActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getStringExtra("model").contains("older words"));
    }

    private void saveText(String input, long time) {
        // A text row with input text, "hola" as translation, English and Spanish names and the
        // sort time. It is stored through saveTranslatedText with a different flag and voice from
        // saveAudio's row.
        dao.saveTranslatedText(new SaveDataModel(null, input, "hola", "English", "Spanish", "", "", "", time,
                false, false, VoiceType.DEFAULT));
    }

    private File saveAudio(String text, long time) {
        // The audio file sits in external files under audioFiles/audio_file<time>.wav; it is
        // created empty so sharing finds a real file.
        File file = new File(androidx.test.core.app.ApplicationProvider.getApplicationContext()
                .getExternalFilesDir(null), "audioFiles/audio_file" + time + ".wav");
        file.getParentFile().mkdirs();
        try {
            file.createNewFile();
        } catch (java.io.IOException e) {
            // Checked IOException is rethrown unchecked so the helper can be called without a
            // throws clause.
            throw new AssertionError(e);
        }
        dao.saveExportedAudio(new SaveDataModel(null, "", "", "", "", text, file.getAbsolutePath(), "en", time,
                true, false, VoiceType.MALE));
        return file;
    }

    private HubActivity openHub() {
        // Idling after setup lets the tabs load the rows the DAO returned off the main thread.
        HubActivity activity = Robolectric.setupActivity(HubActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private RecyclerView list(HubActivity activity, int tab) {
        // The tab is switched without smooth scroll, then laid out, so the page fragment's view
        // exists before findViewById.
        activity.getBinding().vpTranslation.setCurrentItem(tab, false);
        layout(activity.getBinding().getRoot());
        return tab == 0
                ? fragment(activity, HistoryFragment.class).requireView().findViewById(R.id.rvTextTranslation)
                : fragment(activity, SavedAudioFragment.class).requireView().findViewById(R.id.rvVoiceTranslation);
    }

    private View row(RecyclerView list, int position) {
        layout(list);
        // findViewHolderForAdapterPosition finds only bound rows, so the list is laid out first.
        // An unbound position yields null and a NullPointerException here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void layout(View view) {
        // The first idle runs posted adapter updates before measuring, and the last runs work that
        // layout posted.
        shadowOf(Looper.getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Fragment> T fragment(HubActivity activity, Class<T> type) {
        // Returns the first attached fragment of the given type. It fails the test with an
        // AssertionError if that tab has no fragment yet.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not created");
    }

    private static Intent sharedIntent(Intent chooser) {
        // Every share is expected as ACTION_CHOOSER, with the real intent in EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void anUtteranceEndingOnTheEnginesThreadResetsTheSpeakerOnTheMainThread() throws Exception {
        saveText("hello", 10L);
        HubActivity activity = openHub();
        View row = row(list(activity, 0), 0);
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // Init must succeed before the row's btnEdit button can make the engine speak.
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        row.findViewById(R.id.btnEdit).performClick();
        assertEquals("hello", engine.getLastSpokenText());

        // The engine reports the end on its own thread, which leaves the views to the main thread.
        Thread engineThread = new Thread(() -> engine.getUtteranceProgressListener().onDone(""));
        engineThread.start();
        engineThread.join();
        ImageView icon = row.findViewById(R.id.inputSpeakerIcon);
        // Right after onDone the icon still shows pause. Only after the main looper runs does it
        // return to the speaker icon, so the listener posts its update.
        assertEquals(R.drawable.ic_pause_play_14, shadowOf(icon.getDrawable()).getCreatedFromResId());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.ic_speaker_text_tabhubscreen, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theTextTabsSpeechEngineIsShutDownWithTheScreen() {
        ActivityController<HubActivity> controller = Robolectric.buildActivity(HubActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The engine created last while opening is the text tab's engine, which destroy must shut
        // down.
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertFalse(engine.isShutdown());

        controller.pause().stop().destroy();

        assertTrue(engine.isShutdown());
    }

    @Test
    public void playingAnotherRowReleasesThePlayerBeforeIt() throws Exception {
        File[] files = {saveAudio("one", 10L), saveAudio("two", 20L), saveAudio("three", 30L)};
        for (File file : files) {
            // Each file gets one byte and media info of 60000 ms with no preparation delay, so
            // ShadowMediaPlayer can prepare and start it.
            java.nio.file.Files.write(file.toPath(), new byte[] {1});
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()),
                    new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        HubActivity activity = openHub();
        RecyclerView audio = list(activity, 1);
        SavedAudioFragment fragment = fragment(activity, SavedAudioFragment.class);
        // The fragment's private mediaPlayer field is read by reflection to reach the current
        // player.
        java.lang.reflect.Field field = SavedAudioFragment.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);

        MediaPlayer previous = null;
        // Playing rows 0, 1 and 2 in turn: each new player is STARTED and the one before it is in
        // END, meaning it was released.
        for (int position = 0; position < 3; position++) {
            row(audio, position).findViewById(R.id.btnPlay).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            MediaPlayer player = (MediaPlayer) field.get(fragment);
            assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
            if (previous != null) {
                assertEquals(ShadowMediaPlayer.State.END, shadowOf(previous).getState());
            }
            previous = player;
        }
    }

    @Test
    public void aSelectedAudioRowIsHighlightedWithoutChangingTheSharedLayer() {
        saveAudio("spoken", 30L);
        HubActivity activity = openHub();
        RecyclerView audio = list(activity, 1);

        row(audio, 0).performLongClick();
        View selected = row(audio, 0);

        // The selected row's foreground is tinted 0x80FFFFFF. A fresh drawable from the same
        // resource must still be transparent. Drawables from one resource share state unless
        // mutated, so this shows the tint went to a copy.
        GradientDrawable layer = (GradientDrawable) selected.getForeground();
        assertEquals(0x80FFFFFF, layer.getColor().getDefaultColor());
        GradientDrawable fresh = (GradientDrawable) ContextCompat.getDrawable(activity, R.drawable.drawable_selection_layer);
        assertEquals(Color.TRANSPARENT, fresh.getColor().getDefaultColor());
    }

    @Test
    public void theTextsOfSelectedAudioRowsGoOutAsOneText() {
        saveAudio("spoken words", 30L);
        HubActivity activity = openHub();

        // Choosing MP3 in the share dialog sends the selected rows' texts rather than files, each
        // after its language code.
        row(list(activity, 1), 0).performLongClick();
        activity.getBinding().tbOthers.ivShare.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ivMp3Background).performClick();
        Intent textShare = sharedIntent(shadowOf(activity).getNextStartedActivityForResult().intent);
        assertEquals(Intent.ACTION_SEND, textShare.getAction());
        assertTrue(textShare.getStringExtra(Intent.EXTRA_TEXT).startsWith("en: spoken words\n"));
    }
}
