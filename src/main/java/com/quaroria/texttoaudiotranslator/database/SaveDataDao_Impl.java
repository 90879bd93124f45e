/*
 * Implements SaveDataDao on top of a RoomDatabase, storing each SaveDataModel as one row of the
 * SaveDataModel table. The constructor prepares one insert adapter, one delete and one update
 * adapter (both keyed on id), and three shared delete-by-id statements. Each write method runs one
 * of these inside a transaction that is begun before the work and ended in finally, so a thrown
 * exception rolls the write back. The three read methods run a SELECT, look up every column index
 * once, and map each cursor row into a new SaveDataModel. VoiceType values cross the
 * selectedVoices column as their constant names through the two private converters.
 */
package com.quaroria.texttoaudiotranslator.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import voice.VoiceType;

public final class SaveDataDao_Impl implements SaveDataDao {
  /**
   * Database handle shared by every adapter and statement below; all transactions in this class
   * begin and end on it.
   */
  private final RoomDatabase __db;

  /**
   * One adapter serves both saveTranslatedText and saveExportedAudio, so the two methods write
   * rows the same way.
   */
  private final EntityInsertionAdapter<SaveDataModel> __insertionAdapterOfSaveDataModel;

  /**
   * Deletes entities by id alone, so the other fields of the passed model do not matter.
   */
  private final EntityDeletionOrUpdateAdapter<SaveDataModel> __deletionAdapterOfSaveDataModel;

  /**
   * Rewrites every column of the row whose id matches the model's id.
   */
  private final EntityDeletionOrUpdateAdapter<SaveDataModel> __updateAdapterOfSaveDataModel;

  /**
   * Compiled once and then reused: each use acquires it, binds the id, runs it and releases it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAppData;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTextTranslation;

  public SaveDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSaveDataModel = new EntityInsertionAdapter<SaveDataModel>(__db) {
      @Override
      public String createQuery() {
        // The placeholders are filled in the column order listed here, so bind must use index 1
        // for id through 12 for selectedVoices. With OR ABORT, a constraint violation such as a
        // duplicate id throws, and the surrounding transaction is then rolled back.
        return "INSERT OR ABORT INTO `SaveDataModel` (`id`,`inputtext`,`outputtext`,`defaultLanguage`,`selectedLanguage`,`textExportAudio`,`audioPath`,`getLanguageVoice`,`time`,`isAudio`,`isPlaying`,`selectedVoices`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SaveDataModel value) {
        // Each nullable field is bound as SQL NULL when absent rather than as a string, so a read
        // gives it back as null.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getId());
        }
        if (value.getInputtext() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getInputtext());
        }
        if (value.getOutputtext() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getOutputtext());
        }
        if (value.getDefaultLanguage() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getDefaultLanguage());
        }
        if (value.getSelectedLanguage() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getSelectedLanguage());
        }
        if (value.getTextExportAudio() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getTextExportAudio());
        }
        if (value.getAudioPath() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getAudioPath());
        }
        if (value.getGetLanguageVoice() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getGetLanguageVoice());
        }
        // time is a primitive long and is bound without a null check.
        statement.bindLong(9, value.getTime());
        // Booleans are stored as integers, 1 for true and 0 for false; the readers treat any
        // nonzero value as true.
        final int _tmp = value.isAudio() ? 1 : 0;
        statement.bindLong(10, _tmp);
        final int _tmp_1 = value.isPlaying() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        if (value.getSelectedVoices() == null) {
          statement.bindNull(12);
        } else {
          // The enum is stored as its constant name, for example FEMALE becomes "FEMALE".
          statement.bindString(12, __VoiceType_enumToString(value.getSelectedVoices()));
        }
      }
    };
    this.__deletionAdapterOfSaveDataModel = new EntityDeletionOrUpdateAdapter<SaveDataModel>(__db) {
      @Override
      public String createQuery() {
        // A model whose id is null binds NULL here, and `id` = NULL matches no row, so that entity
        // is not deleted.
        return "DELETE FROM `SaveDataModel` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SaveDataModel value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfSaveDataModel = new EntityDeletionOrUpdateAdapter<SaveDataModel>(__db) {
      @Override
      public String createQuery() {
        // All twelve columns are set, including id, and placeholder 13 picks the row. If no row
        // has that id, nothing changes and no error is raised.
        return "UPDATE OR ABORT `SaveDataModel` SET `id` = ?,`inputtext` = ?,`outputtext` = ?,`defaultLanguage` = ?,`selectedLanguage` = ?,`textExportAudio` = ?,`audioPath` = ?,`getLanguageVoice` = ?,`time` = ?,`isAudio` = ?,`isPlaying` = ?,`selectedVoices` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SaveDataModel value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getId());
        }
        if (value.getInputtext() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getInputtext());
        }
        if (value.getOutputtext() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getOutputtext());
        }
        if (value.getDefaultLanguage() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getDefaultLanguage());
        }
        if (value.getSelectedLanguage() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getSelectedLanguage());
        }
        if (value.getTextExportAudio() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getTextExportAudio());
        }
        if (value.getAudioPath() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getAudioPath());
        }
        if (value.getGetLanguageVoice() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getGetLanguageVoice());
        }
        statement.bindLong(9, value.getTime());
        final int _tmp = value.isAudio() ? 1 : 0;
        statement.bindLong(10, _tmp);
        final int _tmp_1 = value.isPlaying() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        if (value.getSelectedVoices() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, __VoiceType_enumToString(value.getSelectedVoices()));
        }
        // The WHERE key is bound from the same getId() as placeholder 1, so the row keeps its id.
        if (value.getId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAppData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes only the row whose id equals the bound value. Other rows are left alone.
        final String _query = "delete from SaveDataModel where id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has the same effect as the statement above, but for delete(int).
        final String _query = "DELETE  FROM SaveDataModel WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTextTranslation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has the same effect again, but for deleteTextTranslation(int).
        final String _query = "DELETE FROM SaveDataModel WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void saveTranslatedText(final SaveDataModel model) {
    // Guards against calling this blocking method from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSaveDataModel.insert(model);
      // Reached only if the insert did not throw. endTransaction commits only when the transaction
      // is marked successful, and otherwise rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final int id) {
    __db.assertNotSuspendingTransaction();
    // The id is bound before the transaction opens. The statement is released in finally so that
    // the shared slot is freed even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // The affected-row count is ignored, so an id with no row is a silent no-op.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void updateText(final SaveDataModel model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns how many rows changed, and that count is ignored here. A model with an
      // unknown id leaves the table unchanged.
      __updateAdapterOfSaveDataModel.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveExportedAudio(final SaveDataModel model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the same insert as saveTranslatedText. Only the model's isAudio flag later tells
      // getAllAudioFile and getAllTextTranslation which rows to return.
      __insertionAdapterOfSaveDataModel.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRows(final List<SaveDataModel> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is deleted by its id within one transaction, so a failure part way through
      // rolls back the earlier deletes too. An empty list commits an empty transaction.
      __deletionAdapterOfSaveDataModel.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAppData(final int id) {
    __db.assertNotSuspendingTransaction();
    // Uses its own shared statement, so it does not contend with delete or deleteTextTranslation
    // for a statement slot.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAppData.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAppData.release(_stmt);
    }
  }

  @Override
  public List<SaveDataModel> getAllSavedData() {
    final String _sql = "SELECT * FROM SaveDataModel";
    // No arguments are bound. The pooled query object is returned in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The query runs without copying the cursor and with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is resolved by name once, before the loop. A missing column throws here,
      // before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfInputtext = CursorUtil.getColumnIndexOrThrow(_cursor, "inputtext");
      final int _cursorIndexOfOutputtext = CursorUtil.getColumnIndexOrThrow(_cursor, "outputtext");
      final int _cursorIndexOfDefaultLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultLanguage");
      final int _cursorIndexOfSelectedLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedLanguage");
      final int _cursorIndexOfTextExportAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "textExportAudio");
      final int _cursorIndexOfAudioPath = CursorUtil.getColumnIndexOrThrow(_cursor, "audioPath");
      final int _cursorIndexOfGetLanguageVoice = CursorUtil.getColumnIndexOrThrow(_cursor, "getLanguageVoice");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfIsAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "isAudio");
      final int _cursorIndexOfIsPlaying = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlaying");
      final int _cursorIndexOfSelectedVoices = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedVoices");
      // The list is presized to the row count. An empty table yields an empty list, never null.
      final List<SaveDataModel> _result = new ArrayList<SaveDataModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SaveDataModel _item;
        final Integer _tmpId;
        // id is read into an Integer so that a NULL column stays null instead of becoming 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpInputtext;
        if (_cursor.isNull(_cursorIndexOfInputtext)) {
          _tmpInputtext = null;
        } else {
          _tmpInputtext = _cursor.getString(_cursorIndexOfInputtext);
        }
        final String _tmpOutputtext;
        if (_cursor.isNull(_cursorIndexOfOutputtext)) {
          _tmpOutputtext = null;
        } else {
          _tmpOutputtext = _cursor.getString(_cursorIndexOfOutputtext);
        }
        final String _tmpDefaultLanguage;
        if (_cursor.isNull(_cursorIndexOfDefaultLanguage)) {
          _tmpDefaultLanguage = null;
        } else {
          _tmpDefaultLanguage = _cursor.getString(_cursorIndexOfDefaultLanguage);
        }
        final String _tmpSelectedLanguage;
        if (_cursor.isNull(_cursorIndexOfSelectedLanguage)) {
          _tmpSelectedLanguage = null;
        } else {
          _tmpSelectedLanguage = _cursor.getString(_cursorIndexOfSelectedLanguage);
        }
        final String _tmpTextExportAudio;
        if (_cursor.isNull(_cursorIndexOfTextExportAudio)) {
          _tmpTextExportAudio = null;
        } else {
          _tmpTextExportAudio = _cursor.getString(_cursorIndexOfTextExportAudio);
        }
        final String _tmpAudioPath;
        if (_cursor.isNull(_cursorIndexOfAudioPath)) {
          _tmpAudioPath = null;
        } else {
          _tmpAudioPath = _cursor.getString(_cursorIndexOfAudioPath);
        }
        final String _tmpGetLanguageVoice;
        if (_cursor.isNull(_cursorIndexOfGetLanguageVoice)) {
          _tmpGetLanguageVoice = null;
        } else {
          _tmpGetLanguageVoice = _cursor.getString(_cursorIndexOfGetLanguageVoice);
        }
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final boolean _tmpIsAudio;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAudio);
        // Any nonzero value is true, for example 1 gives true and 0 gives false.
        _tmpIsAudio = _tmp != 0;
        final boolean _tmpIsPlaying;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPlaying);
        _tmpIsPlaying = _tmp_1 != 0;
        final VoiceType _tmpSelectedVoices;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfSelectedVoices);
        // A null string maps to a null VoiceType. An unrecognised name throws
        // IllegalArgumentException and abandons the whole read.
        _tmpSelectedVoices = __VoiceType_stringToEnum(_tmp_2);
        _item = new SaveDataModel(_tmpId,_tmpInputtext,_tmpOutputtext,_tmpDefaultLanguage,_tmpSelectedLanguage,_tmpTextExportAudio,_tmpAudioPath,_tmpGetLanguageVoice,_tmpTime,_tmpIsAudio,_tmpIsPlaying,_tmpSelectedVoices);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping throws, so the cursor is closed and the query returned to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SaveDataModel> getAllTextTranslation(final boolean isAudio) {
    // Filters on the flag written by bind: true selects the rows stored with isAudio true, and
    // false selects the rest.
    final String _sql = "SELECT * FROM SaveDataModel WHERE isAudio=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp = isAudio ? 1 : 0;
    // The boolean argument is bound as 1 or 0 to match how the column is stored.
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    // From here on, the mapping is the same row-by-row conversion as in getAllSavedData.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfInputtext = CursorUtil.getColumnIndexOrThrow(_cursor, "inputtext");
      final int _cursorIndexOfOutputtext = CursorUtil.getColumnIndexOrThrow(_cursor, "outputtext");
      final int _cursorIndexOfDefaultLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultLanguage");
      final int _cursorIndexOfSelectedLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedLanguage");
      final int _cursorIndexOfTextExportAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "textExportAudio");
      final int _cursorIndexOfAudioPath = CursorUtil.getColumnIndexOrThrow(_cursor, "audioPath");
      final int _cursorIndexOfGetLanguageVoice = CursorUtil.getColumnIndexOrThrow(_cursor, "getLanguageVoice");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfIsAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "isAudio");
      final int _cursorIndexOfIsPlaying = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlaying");
      final int _cursorIndexOfSelectedVoices = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedVoices");
      final List<SaveDataModel> _result = new ArrayList<SaveDataModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SaveDataModel _item;
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpInputtext;
        if (_cursor.isNull(_cursorIndexOfInputtext)) {
          _tmpInputtext = null;
        } else {
          _tmpInputtext = _cursor.getString(_cursorIndexOfInputtext);
        }
        final String _tmpOutputtext;
        if (_cursor.isNull(_cursorIndexOfOutputtext)) {
          _tmpOutputtext = null;
        } else {
          _tmpOutputtext = _cursor.getString(_cursorIndexOfOutputtext);
        }
        final String _tmpDefaultLanguage;
        if (_cursor.isNull(_cursorIndexOfDefaultLanguage)) {
          _tmpDefaultLanguage = null;
        } else {
          _tmpDefaultLanguage = _cursor.getString(_cursorIndexOfDefaultLanguage);
        }
        final String _tmpSelectedLanguage;
        if (_cursor.isNull(_cursorIndexOfSelectedLanguage)) {
          _tmpSelectedLanguage = null;
        } else {
          _tmpSelectedLanguage = _cursor.getString(_cursorIndexOfSelectedLanguage);
        }
        final String _tmpTextExportAudio;
        if (_cursor.isNull(_cursorIndexOfTextExportAudio)) {
          _tmpTextExportAudio = null;
        } else {
          _tmpTextExportAudio = _cursor.getString(_cursorIndexOfTextExportAudio);
        }
        final String _tmpAudioPath;
        if (_cursor.isNull(_cursorIndexOfAudioPath)) {
          _tmpAudioPath = null;
        } else {
          _tmpAudioPath = _cursor.getString(_cursorIndexOfAudioPath);
        }
        final String _tmpGetLanguageVoice;
        if (_cursor.isNull(_cursorIndexOfGetLanguageVoice)) {
          _tmpGetLanguageVoice = null;
        } else {
          _tmpGetLanguageVoice = _cursor.getString(_cursorIndexOfGetLanguageVoice);
        }
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final boolean _tmpIsAudio;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsAudio);
        _tmpIsAudio = _tmp_1 != 0;
        final boolean _tmpIsPlaying;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPlaying);
        _tmpIsPlaying = _tmp_2 != 0;
        final VoiceType _tmpSelectedVoices;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfSelectedVoices);
        _tmpSelectedVoices = __VoiceType_stringToEnum(_tmp_3);
        // Constructor arguments follow the table's column order. Reordering SaveDataModel's
        // constructor would mismatch these positions.
        _item = new SaveDataModel(_tmpId,_tmpInputtext,_tmpOutputtext,_tmpDefaultLanguage,_tmpSelectedLanguage,_tmpTextExportAudio,_tmpAudioPath,_tmpGetLanguageVoice,_tmpTime,_tmpIsAudio,_tmpIsPlaying,_tmpSelectedVoices);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteTextTranslation(final int id) {
    __db.assertNotSuspendingTransaction();
    // Acquire, bind, execute and release follow the same order as in delete. Releasing in finally
    // keeps the shared statement reusable.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTextTranslation.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTextTranslation.release(_stmt);
    }
  }

  @Override
  public List<SaveDataModel> getAllAudioFile() {
    // The filter is fixed to 1, giving the same rows as getAllTextTranslation(true).
    final String _sql = "SELECT * FROM SaveDataModel WHERE isAudio=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfInputtext = CursorUtil.getColumnIndexOrThrow(_cursor, "inputtext");
      final int _cursorIndexOfOutputtext = CursorUtil.getColumnIndexOrThrow(_cursor, "outputtext");
      final int _cursorIndexOfDefaultLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultLanguage");
      final int _cursorIndexOfSelectedLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedLanguage");
      final int _cursorIndexOfTextExportAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "textExportAudio");
      final int _cursorIndexOfAudioPath = CursorUtil.getColumnIndexOrThrow(_cursor, "audioPath");
      final int _cursorIndexOfGetLanguageVoice = CursorUtil.getColumnIndexOrThrow(_cursor, "getLanguageVoice");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfIsAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "isAudio");
      final int _cursorIndexOfIsPlaying = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlaying");
      final int _cursorIndexOfSelectedVoices = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedVoices");
      // Same column lookup and row mapping as the other two readers. Any change to the columns
      // must be made in all three.
      final List<SaveDataModel> _result = new ArrayList<SaveDataModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SaveDataModel _item;
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpInputtext;
        if (_cursor.isNull(_cursorIndexOfInputtext)) {
          _tmpInputtext = null;
        } else {
          _tmpInputtext = _cursor.getString(_cursorIndexOfInputtext);
        }
        final String _tmpOutputtext;
        if (_cursor.isNull(_cursorIndexOfOutputtext)) {
          _tmpOutputtext = null;
        } else {
          _tmpOutputtext = _cursor.getString(_cursorIndexOfOutputtext);
        }
        final String _tmpDefaultLanguage;
        if (_cursor.isNull(_cursorIndexOfDefaultLanguage)) {
          _tmpDefaultLanguage = null;
        } else {
          _tmpDefaultLanguage = _cursor.getString(_cursorIndexOfDefaultLanguage);
        }
        final String _tmpSelectedLanguage;
        if (_cursor.isNull(_cursorIndexOfSelectedLanguage)) {
          _tmpSelectedLanguage = null;
        } else {
          _tmpSelectedLanguage = _cursor.getString(_cursorIndexOfSelectedLanguage);
        }
        final String _tmpTextExportAudio;
        if (_cursor.isNull(_cursorIndexOfTextExportAudio)) {
          _tmpTextExportAudio = null;
        } else {
          _tmpTextExportAudio = _cursor.getString(_cursorIndexOfTextExportAudio);
        }
        final String _tmpAudioPath;
        if (_cursor.isNull(_cursorIndexOfAudioPath)) {
          _tmpAudioPath = null;
        } else {
          _tmpAudioPath = _cursor.getString(_cursorIndexOfAudioPath);
        }
        final String _tmpGetLanguageVoice;
        if (_cursor.isNull(_cursorIndexOfGetLanguageVoice)) {
          _tmpGetLanguageVoice = null;
        } else {
          _tmpGetLanguageVoice = _cursor.getString(_cursorIndexOfGetLanguageVoice);
        }
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final boolean _tmpIsAudio;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAudio);
        _tmpIsAudio = _tmp != 0;
        final boolean _tmpIsPlaying;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPlaying);
        _tmpIsPlaying = _tmp_1 != 0;
        final VoiceType _tmpSelectedVoices;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfSelectedVoices);
        _tmpSelectedVoices = __VoiceType_stringToEnum(_tmp_2);
        _item = new SaveDataModel(_tmpId,_tmpInputtext,_tmpOutputtext,_tmpDefaultLanguage,_tmpSelectedLanguage,_tmpTextExportAudio,_tmpAudioPath,_tmpGetLanguageVoice,_tmpTime,_tmpIsAudio,_tmpIsPlaying,_tmpSelectedVoices);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Writes the constant's name. Null passes through as null, and a VoiceType constant not listed
   * here throws on write.
   */
  private String __VoiceType_enumToString(final VoiceType value) {
    if (value == null) {
      return null;
    }
    switch (value) {
      case MALE: {
        return "MALE";
      }
      case FEMALE: {
        return "FEMALE";
      }
      case DEFAULT: {
        return "DEFAULT";
      }
      default: {
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + value);
      }
    }
  }

  /**
   * Reverses enumToString. The match is case-sensitive, so "male" throws IllegalArgumentException
   * instead of mapping to MALE.
   */
  private VoiceType __VoiceType_stringToEnum(final String value) {
    if (value == null) {
      return null;
    }
    switch (value) {
      case "MALE": {
        return VoiceType.MALE;
      }
      case "FEMALE": {
        return VoiceType.FEMALE;
      }
      case "DEFAULT": {
        return VoiceType.DEFAULT;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
      }
    }
  }

  /**
   * Returns an empty list because the only non-primitive column, VoiceType, is converted by the
   * two private methods above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
