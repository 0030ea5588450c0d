package app;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.ui.ConfigSource;

/** The app's local store of saved invoice line items, one JSON text per row. */
public class AppDatabase {
    private static AppDatabase instance;

    private final AppDatabaseHelper helper;
    private SQLiteDatabase database;

    private AppDatabase(Context context) {
        helper = new AppDatabaseHelper(this, context.getApplicationContext());
    }

    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new AppDatabase(context);
        }
        return instance;
    }

    public AppDatabase openWritable() {
        database = helper.getWritableDatabase();
        return this;
    }

    public AppDatabase openReadable() {
        database = helper.getReadableDatabase();
        return this;
    }

    public Cursor queryAll() {
        return database.query(AppDatabaseHelper.TABLE_NAME, null, null, null, null, null, null);
    }

    // Keeps a line item the user saved for later invoices.
    public long save(ConfigSource lineItem) {
        ContentValues values = new ContentValues();
        values.put(AppDatabaseHelper.COLUMN_VALUE, lineItem.toString());
        return database.insert(AppDatabaseHelper.TABLE_NAME, null, values);
    }
}
