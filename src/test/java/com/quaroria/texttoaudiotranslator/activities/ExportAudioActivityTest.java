/*
 * Robolectric tests drive the audio export screen through its voice presets, sliders, reset dialog
 * and download dialog. They check the speech engine parameters, the written audio file, the saved
 * database row and the hand-off to the hub screen. Each test opens the screen with openExport.
 * startExport completes the engine's init, presets the synthesize-to-file result and picks a
 * format in the download dialog. Export finishes off the main thread, so tests poll with short
 * sleeps and main-looper idles. The database is a singleton shared by every test, so emptyDatabase
 * clears all rows before each one.
 */
package com.quaroria.texttoaudiotranslator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import androidx.test.core.app.ApplicationProvider;

import com.quaroria.texttoaudiotranslator.R;
import com.quaroria.texttoaudiotranslator.database.SaveDataDao;
import com.quaroria.texttoaudiotranslator.database.SaveDataModel;
import com.quaroria.texttoaudiotranslator.database.SaveDatabase;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.history.SavedAudioFragment;
import app.ui.binding.ActivityExportAudioBinding;
import voice.VoiceType;

@RunWith(RobolectricTestRunner.class)
public class ExportAudioActivityTest {

    /**
     * Assigned fresh in emptyDatabase before every test and read by the assertions on saved rows.
     */
    private SaveDataDao dao;

    @Before
    public void emptyDatabase() {
        // Deleting every row here lets assertions such as "exactly one audio row" start from an
        // empty table, whatever earlier tests saved.
        dao = SaveDatabase.getInstance(ApplicationProvider.getApplicationContext()).saveDataDao();
        dao.deleteRows(dao.getAllSavedData());
    }

    @Test
    public void exportAsWavWritesTheFileAndSavesTheRowThatTheAudioTabLists() throws Exception {
        ExportAudioActivity activity = openExport("hello world");
        // The female preset is chosen before exporting so the saved row can be checked for
        // VoiceType.FEMALE.
        activity.getBinding().clFeMaleVoices.performClick();

        // WAV is chosen here, with the engine set to report success for the synthesize-to-file
        // call.
        TextToSpeech tts = startExport(activity, TextToSpeech.SUCCESS, R.id.ivWavMainBackground);
        ShadowActivity.IntentForResult hub = null;
        // Up to 200 rounds, each sleeping 10 ms of real time and advancing the main looper 100 ms,
        // wait for the screen to start the hub for a result: about 2 s real and 20 s of looper
        // time at most.
        for (int i = 0; i < 200 && hub == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            hub = shadowOf(activity).getNextStartedActivityForResult();
        }

        assertNotNull(hub);
        // The file handed to the engine must sit in a folder named audioFiles and, as the next
        // assertion expects, hold the exported text.
        File file = shadowOf(tts).getLastSynthesizeToFile();
        assertEquals("audioFiles", file.getParentFile().getName());
        assertEquals("hello world", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim());
        // Exactly one audio row is expected, carrying the text, that file's absolute path, the
        // language code and the chosen preset.
        List<SaveDataModel> rows = dao.getAllAudioFile();
        assertEquals(1, rows.size());
        assertEquals("hello world", rows.get(0).getTextExportAudio());
        assertEquals(file.getAbsolutePath(), rows.get(0).getAudioPath());
        assertEquals("en", rows.get(0).getGetLanguageVoice());
        assertEquals(VoiceType.FEMALE, rows.get(0).getSelectedVoices());

        assertEquals(HubActivity.class.getName(), hub.intent.getComponent().getClassName());
        // The hub is built from the very intent the export screen started, so any extras it
        // carries reach the hub.
        HubActivity hubActivity = Robolectric.buildActivity(HubActivity.class, hub.intent).setup().get();
        // Measuring and laying out at a fixed 1080x1920, then idling, lets the ViewPager create
        // its page fragments before they are looked up.
        hubActivity.getBinding().getRoot().measure(0, 0);
        hubActivity.getBinding().getRoot().layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        // The hub must open on its second page, index 1, which is the audio tab.
        assertEquals(1, hubActivity.getBinding().vpTranslation.getCurrentItem());
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, so "f1"
        // is the fragment of page 1.
        SavedAudioFragment audioTab = (SavedAudioFragment) hubActivity.getSupportFragmentManager().findFragmentByTag("f1");
        // The audio tab's list must equal the rows the DAO returns.
        assertEquals(rows, audioTab.getSavedItems());
    }

    @Test
    public void voicePresetsSetThePitchThatPreviewAndMp3ExportUse() {
        ExportAudioActivity activity = openExport("hi");
        ActivityExportAudioBinding binding = activity.getBinding();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();

        // Male preset: slider progress 5 shows as "0.5%" and sets engine pitch 0.5, stored as 50
        // (value x100).
        binding.clMaleVoices.performClick();
        assertEquals(5, binding.sbPitch.getProgress());
        assertEquals("0.5%", binding.tvToGetProgressValue.getText().toString());
        assertEquals(50, param(tts, TextToSpeech.Engine.KEY_PARAM_PITCH));

        // Female preset: progress 15 gives pitch 1.5, stored as 150. Progress/10 is the pitch in
        // both cases.
        binding.clFeMaleVoices.performClick();
        assertEquals(15, binding.sbPitch.getProgress());
        // The preview speaks the screen's text with the pitch the preset just set.
        binding.clPlayPreviewAudio.performClick();
        assertEquals("hi", shadowOf(tts).getLastSpokenText());
        assertEquals(150, param(tts, TextToSpeech.Engine.KEY_PARAM_PITCH));
        // The preview volume is within the engine's 0..1 range.
        assertEquals(0.5f, ShadowTextToSpeech.getLastParams().getFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME), 0f);

        // The MP3 export takes its pitch from the pitch slider, not from the speed slider.
        binding.sbSpeed.setProgress(12);
        // Opening the download dialog and choosing MP3 starts an export whose parameters are
        // checked next.
        binding.clDownloadAudio.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ivMp3Background).performClick();
        // Pitch stays 150 from the pitch slider, while speed progress 12 becomes rate 1.2, stored
        // as 120.
        assertEquals(150, param(tts, TextToSpeech.Engine.KEY_PARAM_PITCH));
        assertEquals(120, param(tts, TextToSpeech.Engine.KEY_PARAM_RATE));
    }

    @Test
    public void resetPutsSpeedPitchAndVolumeBackToTheirDefaults() {
        ExportAudioActivity activity = openExport("hi");
        ActivityExportAudioBinding binding = activity.getBinding();
        binding.clFeMaleVoices.performClick();
        binding.sbSpeed.setProgress(15);
        binding.sbVolume.setProgress(80);

        // The toolbar's refresh button opens a confirmation dialog; its tvDelete view confirms the
        // reset.
        binding.tbMain.refreshButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDelete).performClick();

        // Defaults: pitch progress 8 shown as "0.8%", speed 10 shown as "1.0x", volume 50 shown as
        // "50%".
        assertEquals(8, binding.sbPitch.getProgress());
        assertEquals(10, binding.sbSpeed.getProgress());
        assertEquals(50, binding.sbVolume.getProgress());
        assertEquals("0.8%", binding.tvToGetProgressValue.getText().toString());
        assertEquals("1.0x", binding.tvToGetSpeedValue.getText().toString());
        assertEquals("50%", binding.tvToGetVolumeValue.getText().toString());
        // Resetting also pushes rate 1.0 to the engine, stored as 100.
        assertEquals(100, param(ShadowTextToSpeech.getLastTextToSpeechInstance(), TextToSpeech.Engine.KEY_PARAM_RATE));
    }

    @Test
    public void aFailedExportClosesItsDialogWithTheError() throws Exception {
        ExportAudioActivity activity = openExport("hi");
        // The engine reports the failure on its own thread.
        startExport(activity, TextToSpeech.ERROR, R.id.ivMp3Background);
        // Up to 200 rounds of 10 ms sleep plus a main-looper idle wait for the error toast.
        for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The latest dialog has no MP3 choice view, so it is the progress dialog rather than the
        // download dialog, and it must be dismissed.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertNull(progress.findViewById(R.id.ivMp3Background));
        assertFalse(progress.isShowing());
        assertEquals(activity.getString(R.string.error_exporting_audio), ShadowToast.getTextOfLatestToast());
        // A failed export saves no audio row.
        assertTrue(dao.getAllAudioFile().isEmpty());
    }

    @Test
    public void anExportThatEndsAfterTheScreenIsGoneIsStillSaved() throws Exception {
        android.content.Context context = ApplicationProvider.getApplicationContext();
        // A controller is kept so the screen can be taken through pause, stop and destroy after
        // the export starts.
        ActivityController<ExportAudioActivity> controller = Robolectric.buildActivity(ExportAudioActivity.class,
                new Intent(context, ExportAudioActivity.class).putExtra(context.getString(R.string.textexportaudio), "bye")).setup();
        TextToSpeech tts = startExport(controller.get(), TextToSpeech.SUCCESS, R.id.ivMp3Background);
        shadowOf(Looper.getMainLooper()).idle();
        // Waits up to 200 x 10 ms for the engine to receive the synthesize-to-file call, then 100
        // ms more so the engine thread can report back.
        for (int i = 0; i < 200 && shadowOf(tts).getLastSynthesizeToFile() == null; i++) {
            Thread.sleep(10);
        }
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();

        // The screen is destroyed first; advancing the looper 6 s then runs any delayed work, and
        // the row must still be saved.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        assertEquals(1, dao.getAllAudioFile().size());
        assertEquals("bye", dao.getAllAudioFile().get(0).getTextExportAudio());
    }

    /**
     * The text goes in under the key read from the textexportaudio string resource; idling
     * afterwards runs work the screen posted while starting.
     */
    private static ExportAudioActivity openExport(String text) {
        android.content.Context context = ApplicationProvider.getApplicationContext();
        Intent intent = new Intent(context, ExportAudioActivity.class)
                .putExtra(context.getString(R.string.textexportaudio), text);
        ExportAudioActivity activity = Robolectric.buildActivity(ExportAudioActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Starts an export through the download dialog's given choice, with the engine answering result. */
    private static TextToSpeech startExport(ExportAudioActivity activity, int result, int choice) {
        // The order matters: init succeeds before the click so the engine is ready, and the result
        // is set before the synthesize call so that call receives it.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(tts).simulateSynthesizeToFileResult(result);
        activity.getBinding().clDownloadAudio.performClick();
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        return tts;
    }

    // setPitch and setSpeechRate keep their values (x100) in the engine's parameter bundle.
    private static int param(TextToSpeech tts, String key) {
        // Reads the engine's private mParams bundle by reflection, since the public API does not
        // expose these values.
        Bundle params = ReflectionHelpers.getField(tts, "mParams");
        return params.getInt(key);
    }
}
