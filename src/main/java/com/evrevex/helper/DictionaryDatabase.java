/*
 * On construction it copies the named asset byte for byte to the app's database path, unless a
 * file is already there. loadWords then opens that copy read-only, turns every row of the given
 * table into a WordEntry and closes the copy again. Each loadWords call opens and closes its own
 * connection.
 */
package com.evrevex.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import dictionary.core.model.WordEntry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/*
 * The dictionary words shipped in assets: copied to the databases folder on first use, then read from there.
 */
public class DictionaryDatabase {
    private final File dbFile;

    public DictionaryDatabase(Context context, String dbName) {
        dbFile = context.getDatabasePath(dbName);
        if (!dbFile.exists()) {
            // On a fresh install the databases folder may not exist yet, so mkdirs creates it.
            dbFile.getParentFile().mkdirs();
            try (InputStream in = context.getAssets().open(dbName);
                 OutputStream out = new FileOutputStream(dbFile)) {
                byte[] buffer = new byte[8192];
                int length;
                // The loop ends when read returns -1 at the end of the stream.
                while ((length = in.read(buffer)) > 0) {
                    out.write(buffer, 0, length);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // A half-written copy is deleted so the next construction tries the copy again
                // instead of keeping a truncated file.
                dbFile.delete();
            }
        }
    }

    public List<WordEntry> loadWords(String table) {
        List<WordEntry> words = new ArrayList<>();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = db.rawQuery("SELECT * FROM " + table, null)) {
            while (cursor.moveToNext()) {
                words.add(new WordEntry(column(cursor, "english"), column(cursor, "arabic"), column(cursor, "urdu")));
            }
        } finally {
            db.close();
        }
        return words;
    }

    private static String column(Cursor cursor, String name) {
        int index = cursor.getColumnIndex(name);
        // A missing column or a SQL NULL becomes an empty string, so a table without an urdu
        // column still gives entries whose Urdu text is empty.
        return index < 0 || cursor.isNull(index) ? "" : cursor.getString(index);
    }
}
