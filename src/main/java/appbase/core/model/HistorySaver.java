/*
 * Holds one sentence, its translation and an integer type, and writes them as one new row of the
 * history table when save is called. Each save call inserts another row, so saving twice stores
 * two rows.
 */
package appbase.core.model;

import android.content.ContentValues;
import android.content.Context;

import com.evrevex.helper.HistoryDatabase;

public class HistorySaver {
    private final String sentence;
    private final String translation;
    private final int type;

    public HistorySaver(String sentence, String translation, int type) {
        this.sentence = sentence;
        this.translation = translation;
        this.type = type;
    }

    public void save(Context context) {
        ContentValues values = new ContentValues();
        values.put("sentence", sentence);
        values.put("translation", translation);
        values.put("type", type);
        // The column names must match the ones created in HistoryDatabase.onCreate.
        HistoryDatabase.getInstance(context).getWritableDatabase().insert(HistoryDatabase.TABLE, null, values);
    }
}
