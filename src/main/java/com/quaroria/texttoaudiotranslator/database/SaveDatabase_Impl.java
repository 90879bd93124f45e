/*
 * Builds and opens the SQLite store behind SaveDatabase through Room. createOpenHelper wraps a
 * RoomOpenHelper delegate that creates the one SaveDataModel table in a new file. On each open,
 * the delegate checks that the table on disk has the expected columns, then hands the opened
 * database to the invalidation tracker. The tracker watches that same table, and clearAllTables
 * empties it. saveDataDao lazily builds one shared DAO over this database, no auto-migrations or
 * specs are declared, and type converters come from the DAO's own list.
 */
package com.quaroria.texttoaudiotranslator.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of SaveDatabase, in the form Room generates it: the schema of the
 * SaveDataModel table (version 1), its validation, and the DAO.
 */
public final class SaveDatabase_Impl extends SaveDatabase {
  /**
   * volatile, so the unlocked null check in saveDataDao sees a DAO that another thread published
   * inside the synchronized block.
   */
  private volatile SaveDataDao _saveDataDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate(1) sets schema version 1. RoomOpenHelper uses the two hash strings passed after the
    // delegate to recognise the schema already stored in the file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Nullability here must match onValidateSchema: only id may be null and it is the primary
        // key, while each of the other eleven columns is NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SaveDataModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `inputtext` TEXT NOT NULL, `outputtext` TEXT NOT NULL, `defaultLanguage` TEXT NOT NULL, `selectedLanguage` TEXT NOT NULL, `textExportAudio` TEXT NOT NULL, `audioPath` TEXT NOT NULL, `getLanguageVoice` TEXT NOT NULL, `time` INTEGER NOT NULL, `isAudio` INTEGER NOT NULL, `isPlaying` INTEGER NOT NULL, `selectedVoices` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps one identity row, so creating the tables again overwrites it
        // instead of adding a second row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5c1f3b7f0d2a4e8c9b6a1d0e2f4c6a8b')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Drops only the entity table; room_master_table stays in place.
        db.execSQL("DROP TABLE IF EXISTS `SaveDataModel`");
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Keeps the opened database in the base class field before the invalidation tracker is
        // started on it.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes FTS sync triggers before a migration runs; this schema itself declares no FTS
        // table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Expected shape of the table. The fourth Column argument is the primary-key position: 1
        // for id and 0 for every other column.
        final HashMap<String, TableInfo.Column> _columnsSaveDataModel = new HashMap<String, TableInfo.Column>(12);
        _columnsSaveDataModel.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaveDataModel.put("inputtext", new TableInfo.Column("inputtext", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaveDataModel.put("outputtext", new TableInfo.Column("outputtext", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaveDataModel.put("defaultLanguage", new TableInfo.Column("defaultLanguage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaveDataModel.put("selectedLanguage", new TableInfo.Column("selectedLanguage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaveDataModel.put("textExportAudio", new TableInfo.Column("textExportAudio", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaveDataModel.put("audioPath", new TableInfo.Column("audioPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaveDataModel.put("getLanguageVoice", new TableInfo.Column("getLanguageVoice", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaveDataModel.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaveDataModel.put("isAudio", new TableInfo.Column("isAudio", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaveDataModel.put("isPlaying", new TableInfo.Column("isPlaying", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaveDataModel.put("selectedVoices", new TableInfo.Column("selectedVoices", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSaveDataModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSaveDataModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSaveDataModel = new TableInfo("SaveDataModel", _columnsSaveDataModel, _foreignKeysSaveDataModel, _indicesSaveDataModel);
        // Reads the real columns, foreign keys and indices from the open file. A different type or
        // nullability in any column makes the equals check below fail.
        final TableInfo _existingSaveDataModel = TableInfo.read(db, "SaveDataModel");
        if (!_infoSaveDataModel.equals(_existingSaveDataModel)) {
          // A false result makes Room refuse the open, with a message that shows both the expected
          // and the found table descriptions.
          return new RoomOpenHelper.ValidationResult(false, "SaveDataModel(com.quaroria.texttoaudiotranslator.database.SaveDataModel).\n"
                  + " Expected:\n" + _infoSaveDataModel + "\n"
                  + " Found:\n" + _existingSaveDataModel);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5c1f3b7f0d2a4e8c9b6a1d0e2f4c6a8b", "0f6d8e2a4c1b3a5d7e9f1c3b5a7d9e0f");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SaveDataModel");
  }

  @Override
  public void clearAllTables() {
    // Clearing is refused on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The DELETE runs in a transaction; endTransaction in finally rolls it back if
      // setTransactionSuccessful was never reached.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SaveDataModel`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves the deletions into the main file.
      // VACUUM, which SQLite refuses inside a transaction, runs only when no outer transaction is
      // still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Keyed by DAO class, so Room can check that every converter the DAO needs was supplied.
    _typeConvertersMap.put(SaveDataDao.class, SaveDataDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public SaveDataDao saveDataDao() {
    // Double-checked locking: the fast path reads the volatile field without a lock, and the
    // second check inside synchronized stops two threads from each creating a DAO.
    if (_saveDataDao != null) {
      return _saveDataDao;
    } else {
      synchronized(this) {
        if(_saveDataDao == null) {
          _saveDataDao = new SaveDataDao_Impl(this);
        }
        return _saveDataDao;
      }
    }
  }
}
