/*
 * Robolectric tests that drive TranslatorActivity through its view binding. They type and
 * translate text, pick the target language through SelectLanguageActivity's result, open a row
 * passed in as JSON, and swap the two sides. With no saved choice, the activity starts from
 * English to Spanish. The save test reads the rows back from the SaveDatabase singleton. The
 * picker test builds a second instance to show that the chosen language outlives the first one.
 */
package com.quaroria.texttoaudiotranslator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;

import com.quaroria.texttoaudiotranslator.database.SaveDataModel;
import com.quaroria.texttoaudiotranslator.database.SaveDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.binding.ActivityTranslatorBinding;
import voice.VoiceType;

@RunWith(RobolectricTestRunner.class)
public class TranslatorActivityTest {

    @Test
    public void typedTextIsTranslatedShownAndSavedAsATextRowOfMyHub() {
        // setupActivity takes the activity through create, start and resume, so the click
        // listeners on the binding are in place before any performClick.
        TranslatorActivity activity = Robolectric.setupActivity(TranslatorActivity.class);
        ActivityTranslatorBinding binding = activity.getBinding();

        binding.edtFrom.setText("good morning");
        binding.tvTranslate.performClick();
        // Running the main looper until idle executes the tasks that the translate click queued
        // there, including the result and the UI updates, before anything is asserted.
        shadowOf(Looper.getMainLooper()).idle();

        // The ML Kit stand-in returns the source text unchanged.
        assertEquals("good morning", binding.tvTo.getText().toString());
        // Once the result is shown, the in-progress row is hidden.
        assertEquals(View.GONE, binding.llTranslating.getVisibility());
        // getAllTextTranslation(false) is the list My Hub's Text tab shows.
        boolean saved = false;
        // Every row is scanned and the matches are OR-ed together, so neither row order nor extra
        // rows in the table can make the check fail.
        for (SaveDataModel row : SaveDatabase.getInstance(activity).saveDataDao().getAllTextTranslation(false)) {
            saved |= row.getInputtext().equals("good morning") && row.getOutputtext().equals("good morning")
                    && row.getDefaultLanguage().equals("English") && row.getSelectedLanguage().equals("Spanish");
        }
        assertTrue(saved);
    }

    @Test
    public void theToLabelOpensThePickerTakesBackItsCodeAndKeepsItForNextTime() {
        TranslatorActivity activity = Robolectric.setupActivity(TranslatorActivity.class);

        activity.getBinding().tvToLanguage.performClick();
        // The label click starts the picker for a result, which the shadow keeps queued. The
        // "code" extra carries the current target code, "es" for the Spanish default.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SelectLanguageActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("es", picker.getStringExtra("code"));

        // A RESULT_OK with SELECT_LANGUAGE "fr" is delivered as if the picker had finished. The
        // activity turns the code "fr" into the name "French" on both target labels.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("SELECT_LANGUAGE", "fr"));
        assertEquals("French", activity.getBinding().tvToLanguage.getText().toString());
        assertEquals("French", activity.getBinding().tvLangTo.getText().toString());

        // A fresh instance shows English to French rather than the Spanish default, so the choice
        // was stored beyond the first instance.
        TranslatorActivity reopened = Robolectric.setupActivity(TranslatorActivity.class);
        assertEquals("English", reopened.getBinding().tvFromLanguage.getText().toString());
        assertEquals("French", reopened.getBinding().tvToLanguage.getText().toString());
    }

    @Test
    public void aRowOpenedFromMyHubShowsItsTextsAndLanguages() {
        SaveDataModel row = new SaveDataModel(7, "bonjour", "hallo", "French", "German", "", "", "", 10L,
                false, false, VoiceType.DEFAULT);
        // The row travels as Gson JSON under "model", together with the IS_COME_FROM_SAVED_SCREEN
        // flag. The activity must show its texts and its French/German pair instead of the
        // defaults.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TranslatorActivity.class)
                .putExtra("IS_COME_FROM_SAVED_SCREEN", true)
                .putExtra("model", new Gson().toJson(row));

        ActivityTranslatorBinding binding = Robolectric.buildActivity(TranslatorActivity.class, intent).setup().get().getBinding();

        assertEquals("bonjour", binding.edtFrom.getText().toString());
        assertEquals("hallo", binding.tvTo.getText().toString());
        assertEquals("French", binding.tvFromLanguage.getText().toString());
        assertEquals("German", binding.tvToLanguage.getText().toString());
    }

    @Test
    public void swapExchangesTheLanguagesAndATranslationBecomesTheNewInput() {
        // The defaults start as English to Spanish, and the input text is set without translating.
        ActivityTranslatorBinding binding = Robolectric.setupActivity(TranslatorActivity.class).getBinding();
        binding.edtFrom.setText("hello");

        // With no translation yet, only the languages change sides.
        binding.ivSwap.performClick();
        assertEquals("Spanish", binding.tvFromLanguage.getText().toString());
        assertEquals("English", binding.tvToLanguage.getText().toString());
        assertEquals("hello", binding.edtFrom.getText().toString());
        assertEquals("", binding.tvTo.getText().toString());

        // Setting tvTo by hand acts as a finished translation. The second swap then moves "hola"
        // into the input and "hello" into the output, and the languages return to English to
        // Spanish. tvLangTo shows the same target name as tvToLanguage.
        binding.tvTo.setText("hola");
        binding.ivSwap.performClick();
        assertEquals("English", binding.tvFromLanguage.getText().toString());
        assertEquals("Spanish", binding.tvLangTo.getText().toString());
        assertEquals("hola", binding.edtFrom.getText().toString());
        assertEquals("hello", binding.tvTo.getText().toString());
    }
}
