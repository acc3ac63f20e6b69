/*
 * Opens the app's SQLite file and creates its single table of recent searches, with a suggestion
 * text column and an integer last-access hint column. On any version change it drops that table
 * and creates it again, so stored searches do not survive an upgrade.
 */
package com.solranex.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local database: the recent searches offered as suggestions.
 */
public class DirectoryDatabase extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "directory.db";
    private static final int DATABASE_VERSION = 1;

    public DirectoryDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE search_suggest ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "suggest_text_1 TEXT, "
                + "suggest_last_access_hint INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping the table before calling onCreate discards every saved search; no rows are
        // carried over to the new schema.
        db.execSQL("DROP TABLE IF EXISTS search_suggest");
        onCreate(db);
    }
}
