package com.quaroria.texttoaudiotranslator.database;

import java.util.List;

/**
 * Storage operations on SaveDataModel records: two saves, update, list queries, and deletes by
 * id or by list.
 */
public interface SaveDataDao {
    void delete(int id);

    void deleteAppData(int id);

    void deleteTextTranslation(int id);

    List<SaveDataModel> getAllAudioFile();

    List<SaveDataModel> getAllTextTranslation(boolean isAudio);

    void saveExportedAudio(SaveDataModel saveDataModel);

    void deleteRows(List<SaveDataModel> list);

    List<SaveDataModel> getAllSavedData();

    void saveTranslatedText(SaveDataModel saveDataModel);

    void updateText(SaveDataModel saveDataModel);
}
