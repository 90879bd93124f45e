package com.quaroria.texttoaudiotranslator.database;

import java.util.List;

/**
 * Storage operations on SaveDataModel records: insert, save, update, list queries, and deletes by
 * int argument or by list.
 */
public interface SaveDataDao {
    void delete(int i);

    void deleteAppData(int i);

    void deleteTextTranslation(int i);

    List<SaveDataModel> getAllAudioFile();

    List<SaveDataModel> getAllTextTranslation(boolean z);

    void insertLocationData(SaveDataModel saveDataModel);

    void locationDelete(List<SaveDataModel> list);

    List<SaveDataModel> saveDetails();

    void saveTranslatedText(SaveDataModel saveDataModel);

    void updateText(SaveDataModel saveDataModel);
}
