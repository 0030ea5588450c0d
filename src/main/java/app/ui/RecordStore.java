package app.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Local database of the profiles this device has signed in with (one summary row each).
 * Callers open it, read or write, then close it with close2().
 */
public class RecordStore extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "records.db";
    private static final int DATABASE_VERSION = 2;
    private static final String TABLE_SUMMARIES = "summaries";
    private static final String COLUMN_ID = "_id";
    private static final String COLUMN_NAME = "name";
    private static final String COLUMN_PROFILE_URL = "profile_url";
    private static final String COLUMN_ACCESS_TOKEN = "access_token";
    private static final String COLUMN_DIGITAL_ID = "digital_id";
    // The invite and payment status of each contact, by its reference and its bank name.
    private static final String TABLE_CONTACTS = "contacts";
    private static final String COLUMN_REFERENCE = "reference";
    private static final String COLUMN_BANK_NAME = "bank_name";
    private static final String COLUMN_STATUS = "status";

    private SQLiteDatabase database;

    public RecordStore(Context context) {
        super(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_SUMMARIES + " ("
                + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_NAME + " TEXT, "
                + COLUMN_PROFILE_URL + " TEXT, "
                + COLUMN_ACCESS_TOKEN + " TEXT, "
                + COLUMN_DIGITAL_ID + " TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_CONTACTS + " ("
                + COLUMN_REFERENCE + " TEXT PRIMARY KEY, "
                + COLUMN_BANK_NAME + " TEXT, "
                + COLUMN_STATUS + " INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SUMMARIES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS);
        onCreate(db);
    }

    public void openWritable() {
        database = getWritableDatabase();
    }

    public void openReadable() {
        database = getReadableDatabase();
    }

    /** Opens the store for the contact suggestions, which only read the stored statuses. */
    public void load() {
        openReadable();
    }

    public void close2() {
        if (database != null) {
            database.close();
            database = null;
        }
        close();
    }

    /** Empties every table, as on a fresh install. */
    public void resetDatabase(Context context) {
        SQLiteDatabase db = database != null ? database : getWritableDatabase();
        db.delete(TABLE_SUMMARIES, null, null);
        db.delete(TABLE_CONTACTS, null, null);
    }

    public long insertSummary(ProfileInfo profile) {
        SQLiteDatabase db = database != null ? database : getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME, profile.getName());
        values.put(COLUMN_PROFILE_URL, profile.getProfileUrl());
        values.put(COLUMN_ACCESS_TOKEN, profile.getAccessToken());
        values.put(COLUMN_DIGITAL_ID, profile.getDigitalId());
        return db.insert(TABLE_SUMMARIES, null, values);
    }

    /** All stored summaries in the order they were written, or null when there are none. */
    public ProfileInfo[] loadAllSummaries() {
        SQLiteDatabase db = database != null ? database : getReadableDatabase();
        List<ProfileInfo> summaries = new ArrayList<>();
        try (Cursor cursor = db.query(TABLE_SUMMARIES,
                new String[]{COLUMN_NAME, COLUMN_PROFILE_URL, COLUMN_ACCESS_TOKEN, COLUMN_DIGITAL_ID},
                null, null, null, null, COLUMN_ID)) {
            while (cursor.moveToNext()) {
                ProfileInfo profile = new ProfileInfo();
                profile.setName(cursor.getString(0));
                profile.setProfileUrl(cursor.getString(1));
                profile.setAccessToken(cursor.getString(2));
                profile.setDigitalId(cursor.getString(3));
                summaries.add(profile);
            }
        }
        return summaries.isEmpty() ? null : summaries.toArray(new ProfileInfo[0]);
    }

    private SQLiteDatabase db() {
        return database != null ? database : getWritableDatabase();
    }

    private int queryStatus(String column, String value) {
        if (value == null) {
            return 0;
        }
        try (Cursor cursor = db().query(TABLE_CONTACTS, new String[]{COLUMN_STATUS},
                column + " = ?", new String[]{value}, null, null, null, "1")) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    /** The stored status of the contact with this reference; 0 when none is stored. */
    public int getValueByKey(String reference) {
        return queryStatus(COLUMN_REFERENCE, reference);
    }

    /** The stored status of the contact with this bank name; 0 when none is stored. */
    public int getIntByName(String bankName) {
        return queryStatus(COLUMN_BANK_NAME, bankName);
    }

    public void updateIntField(String bankName, int status) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_STATUS, status);
        db().update(TABLE_CONTACTS, values, COLUMN_BANK_NAME + " = ?", new String[]{bankName});
    }

    /** Stores the contact's status, replacing what was stored for its reference. */
    public void upsertFromRecord(Beneficiary contact) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_REFERENCE, contact.getReference());
        values.put(COLUMN_BANK_NAME, contact.getBankName());
        values.put(COLUMN_STATUS, contact.getStatus());
        db().insertWithOnConflict(TABLE_CONTACTS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Clears the stored status of every contact. */
    public void reset() {
        ContentValues values = new ContentValues();
        values.put(COLUMN_STATUS, 0);
        db().update(TABLE_CONTACTS, values, null, null);
    }
}
