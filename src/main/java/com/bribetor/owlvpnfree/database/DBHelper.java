/*
 * SQLite store for the server list in servers.db, where table servers keeps each host, its Base64
 * profile and a type. insertServer adds rows one CSV line at a time, and getServerByHostName reads
 * one back by host for BaseActivity. The table has no key, so inserting the same line twice stores
 * two rows.
 */
package com.bribetor.owlvpnfree.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bribetor.owlvpnfree.model.Server;

/** The server list, in table {@code servers}. */
public class DBHelper extends SQLiteOpenHelper {
    public DBHelper(Context context) {
        super(context, "servers.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE servers (hostName TEXT, configData TEXT, type INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Stores one list row; a line with fewer columns than the header, such as the closing "*", is skipped. */
    public void insertServer(String csvLine, int type) {
        // split drops trailing empty fields. A row of host, fourteen commas and a profile gives 15
        // columns, while the header and "*" lines give 3 and 1 and are skipped.
        String[] columns = csvLine.split(",");
        if (columns.length < 15) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("hostName", columns[0]);
        values.put("configData", columns[14]);
        values.put("type", type);
        getWritableDatabase().insert("servers", null, values);
    }

    public Server getServerByHostName(String hostName) {
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT hostName, configData FROM servers WHERE hostName = ?", new String[]{hostName})) {
            return cursor.moveToFirst() ? new Server(cursor.getString(0), cursor.getString(1)) : null;
        }
    }
}
