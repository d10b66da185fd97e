/*
 * Manages history.db at schema version 1 with one history table, shared through one process-wide
 * instance tied to the application context. contains counts the rows whose sentence equals the
 * given text exactly, and saveNote inserts a row that holds only a sentence, leaving translation
 * and type null.
 */
package com.evrevex.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/*
 * The translations the user has made, kept on the device.
 */
public class HistoryDatabase extends SQLiteOpenHelper {
    public static final String TABLE = "history";
    private static HistoryDatabase instance;
    private final Context appContext;

    private HistoryDatabase(Context context) {
        super(context, "history.db", null, 1);
        appContext = context;
    }

    public static synchronized HistoryDatabase getInstance(Context context) {
        // The helper is rebuilt only when a different application context is passed, and only the
        // application context is ever stored, never an activity context.
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new HistoryDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // This runs only when the file is first created; _id increases by one with each insert.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, sentence TEXT, translation TEXT, type INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public boolean contains(String sentence) {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE, "sentence = ?", new String[]{sentence}) > 0;
    }

    public boolean saveNote(String note) {
        ContentValues values = new ContentValues();
        values.put("sentence", note);
        // insert returns -1 on failure, which becomes false here.
        return getWritableDatabase().insert(TABLE, null, values) != -1;
    }
}
