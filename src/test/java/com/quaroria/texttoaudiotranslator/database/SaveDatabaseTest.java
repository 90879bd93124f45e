/*
 * Checks the Room DAO behind SaveDatabase. One text row and one audio row are saved, read back by
 * kind, and then the text row is deleted by its generated id.
 */
package com.quaroria.texttoaudiotranslator.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import androidx.test.core.app.ApplicationProvider;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import voice.VoiceType;

@RunWith(RobolectricTestRunner.class)
public class SaveDatabaseTest {

    @Test
    public void savedRowsAreReadBackByKindAndDeletedById() {
        SaveDataDao dao = SaveDatabase.getInstance(ApplicationProvider.getApplicationContext()).saveDataDao();
        // The id is null, so the database assigns one. The test reads it back later through getId
        // for delete.
        dao.saveTranslatedText(new SaveDataModel(null, "hello", "hola", "en", "es", "", "", "", 10L, false, false, VoiceType.DEFAULT));
        // Only this row has true in the first flag after the time. It is the one returned both by
        // getAllAudioFile and by getAllTextTranslation(true), so that flag decides which list a
        // row falls in.
        dao.saveTranslatedText(new SaveDataModel(null, "", "", "en", "", "spoken text", "/audio/a.wav", "en-US", 20L, true, false, VoiceType.FEMALE));

        List<SaveDataModel> texts = dao.getAllTextTranslation(false);
        assertEquals(1, texts.size());
        SaveDataModel text = texts.get(0);
        assertEquals("hello", text.getInputtext());
        assertEquals("hola", text.getOutputtext());
        assertEquals("es", text.getSelectedLanguage());
        assertEquals(10L, text.getTime());

        List<SaveDataModel> audio = dao.getAllAudioFile();
        assertEquals(1, audio.size());
        assertEquals("/audio/a.wav", audio.get(0).getAudioPath());
        assertEquals(VoiceType.FEMALE, audio.get(0).getSelectedVoices());
        assertEquals(audio, dao.getAllTextTranslation(true));

        dao.delete(text.getId());
        assertTrue(dao.getAllTextTranslation(false).isEmpty());
        // Deleting by id removes only the text row, and the audio row remains, so getAllSavedData
        // still returns 1.
        assertEquals(1, dao.getAllSavedData().size());
    }
}
