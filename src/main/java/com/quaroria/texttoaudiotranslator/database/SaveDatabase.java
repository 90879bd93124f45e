/*
 * Exposes the Room database behind SaveDataDao, and every caller gets the same instance through
 * the synchronized Companion.getInstance.
 */
package com.quaroria.texttoaudiotranslator.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class SaveDatabase extends RoomDatabase {
    public abstract SaveDataDao saveDataDao();
    private static SaveDatabase instance;
    public static final Companion Companion = new Companion();

    public static SaveDatabase getInstance(Context context) {
        return Companion.getInstance(context);
    }

    public static final class Companion{
        private Companion() {
        }

        // Lazily builds the single shared database on first use.
        public final synchronized SaveDatabase getInstance(Context context) {
            if (SaveDatabase.instance == null) {
                // Keeps the application context rather than the caller's, so the singleton holds
                // no shorter-lived context.
                Context applicationContext = context.getApplicationContext();
                // allowMainThreadQueries lets the blocking DAO methods run on the UI thread.
                SaveDatabase.instance = Room.databaseBuilder(applicationContext, SaveDatabase.class, "Saved Translation").allowMainThreadQueries().build();
            }
            return SaveDatabase.instance;
        }
    }
}
