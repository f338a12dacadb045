/*
 * Stores string settings by key in the settings table, using the shared database. setValue
 * replaces a value by deleting the key's rows and inserting one new row, so a key has at most one
 * row after the call. Passing null only deletes the key, and getValue then returns null.
 */
package com.lordavel.scenarios.client.andrclient.localDAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lordavel.scenarios.client.andrclient.ScenariosApplication;

public class SettingsDAO {
    private Context ctx;

    public SettingsDAO(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * Returns the value of the first matching row, or null when the key is absent.
     */
    public String getValue(String key) {
        SQLiteDatabase database = ScenariosApplication.getInstance().getDatabase();
        Cursor cursor = database.query(ScenariosDataHelper.TABLE_SETTINGS,
                new String[]{ScenariosDataHelper.ST_VAL},
                String.format("%s = ?", ScenariosDataHelper.ST_KEY),
                new String[]{key},
                null, null, null);
        String value = null;
        if (cursor.moveToNext()) {
            value = cursor.getString(0);
        }
        cursor.close();
        return value;
    }

    public void setValue(String key, String val) {
        SQLiteDatabase database = ScenariosApplication.getInstance().getDatabase();

        // Rows are deleted first because the settings table has no unique key, and an insert alone
        // would add duplicates.
        database.delete(ScenariosDataHelper.TABLE_SETTINGS,
                String.format("%s = ?", ScenariosDataHelper.ST_KEY),
                new String[]{key});

        // A null value leaves the key deleted, with no row written.
        if(val != null) {
            ContentValues values = new ContentValues();
            values.put(ScenariosDataHelper.ST_KEY, key);
            values.put(ScenariosDataHelper.ST_VAL, val);
            database.insert(ScenariosDataHelper.TABLE_SETTINGS, null, values);
        }
    }
}
