/*
 * Robolectric tests for the text-to-audio screen, using Robolectric's TextToSpeech shadow and its
 * record of started activities and results. They check that typed text is spoken, and that the
 * chosen language updates the labels, the speech locale and dictation. They also open a saved row,
 * passed as Gson JSON, and follow its text into export, translation, dictation and clearing.
 */
package com.quaroria.texttoaudiotranslator.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.quaroria.texttoaudiotranslator.R;
import com.quaroria.texttoaudiotranslator.database.SaveDataModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import app.ui.binding.ActivityTextToAudioConverterBinding;
import app.util.AppConstants;
import voice.VoiceType;

@RunWith(RobolectricTestRunner.class)
public class TextToAudioConverterActivityTest {

    @Test
    public void typedTextReachesTheEngineWhenSpeakIsTapped() {
        ActivityTextToAudioConverterBinding binding = Robolectric.setupActivity(TextToAudioConverterActivity.class).getBinding();

        binding.etEnterText.setText("read me aloud");
        binding.ivSpeaker.performClick();

        // The text is read from the most recently created TextToSpeech shadow, which is the one
        // this activity made.
        assertEquals("read me aloud", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }

    @Test
    public void theLanguageRowPicksTheLanguageOfSpeechDictationAndLabels() {
        TextToAudioConverterActivity activity = Robolectric.setupActivity(TextToAudioConverterActivity.class);
        ActivityTextToAudioConverterBinding binding = activity.getBinding();

        binding.clGetLanguageBg.performClick();
        // The language row starts the picker for a result and passes the current code, "en" at
        // first, under the key held in R.string.code.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SelectLanguageActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("en", picker.getStringExtra(activity.getString(R.string.code)));
        // Sending "de" back as the picker's result drives the same path a real selection would
        // take.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(AppConstants.getSelectLanguageKey(), "de"));

        assertEquals("German", binding.tvGetLanguage.getText().toString());
        assertEquals("German", binding.tvGetLanguageText.getText().toString());
        // One picked code sets both labels, the speech engine's locale and the dictation language.
        assertEquals(new Locale("de"), shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getCurrentLanguage());
        binding.ivMicToSpeak.performClick();
        assertEquals("de", shadowOf(activity).getNextStartedActivityForResult().intent
                .getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
    }

    @Test
    public void aSavedRowOpensWithItsTextWhichGoesOnToExportTranslateAndTakesDictation() {
        // Per the assertions below, "bonjour" is the row's text and "fr" its language code.
        SaveDataModel row = new SaveDataModel(null, "", "", "", "", "bonjour", "/a.wav", "fr", 1L, true, false,
                VoiceType.DEFAULT);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TextToAudioConverterActivity.class)
                .putExtra(AppConstants.getIsComeFromSavedScreenKey(), true)
                .putExtra("model", new Gson().toJson(row));
        TextToAudioConverterActivity activity = Robolectric.buildActivity(TextToAudioConverterActivity.class, intent)
                .setup().get();
        ActivityTextToAudioConverterBinding binding = activity.getBinding();
        assertEquals("bonjour", binding.etEnterText.getText().toString());
        assertEquals("French", binding.tvGetLanguage.getText().toString());

        binding.clExportAudio.performClick();
        // Export gets the text and the language code under the keys held in
        // R.string.textexportaudio and R.string.languageto.
        Intent export = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ExportAudioActivity.class.getName(), export.getComponent().getClassName());
        assertEquals("bonjour", export.getStringExtra(activity.getString(R.string.textexportaudio)));
        assertEquals("fr", export.getStringExtra(activity.getString(R.string.languageto)));

        binding.clTranslatorToTranslate.performClick();
        Intent translate = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(TranslatorActivity.class.getName(), translate.getComponent().getClassName());
        assertEquals("bonjour", translate.getStringExtra(activity.getString(R.string.text)));

        binding.ivMicToSpeak.performClick();
        Intent dictation = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, dictation.getAction());
        // Dictation text is appended to the existing text with a space between: "bonjour" plus "et
        // merci" gives "bonjour et merci".
        shadowOf(activity).receiveResult(dictation, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Collections.singletonList("et merci"))));
        assertEquals("bonjour et merci", binding.etEnterText.getText().toString());

        // The clear button empties the text field completely.
        binding.ivClearButton.performClick();
        assertEquals("", binding.etEnterText.getText().toString());
    }
}
