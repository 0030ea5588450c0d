package app.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The items the customer scanned in a shop, kept on the device until they are paid for or older
 * than a month. Read back as BranchDetails rows: the row id is in city, the time the item was
 * added in phone.
 */
public class RecordDatabase2 extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "scanned_items.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_ITEMS = "scanned_items";
    private static final String COLUMN_ID = "_id";
    private static final String COLUMN_BASKET = "basket_id";
    private static final String COLUMN_CHANNEL = "channel";
    private static final String COLUMN_DETAIL = "detail";
    private static final String COLUMN_NAME = "name";
    private static final String COLUMN_DESCRIPTION = "description";
    private static final String COLUMN_ITEM = "item_id";
    private static final String COLUMN_PRICE = "price";
    private static final String COLUMN_ADDED = "added";
    private static final String COLUMN_OPTION = "option_value";
    private static final String COLUMN_NOTES = "option_notes";
    private static final String COLUMN_UPDATED = "updated";
    private static final String PREFS_NAME = "scanned_items";
    private static final String KEY_BASKET = "basket_id";

    private static RecordDatabase2 instance;

    private final Context context;

    private RecordDatabase2(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    public static synchronized RecordDatabase2 getInstance(Context context) {
        if (instance == null) {
            instance = new RecordDatabase2(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_ITEMS + " ("
                + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_BASKET + " TEXT, "
                + COLUMN_CHANNEL + " TEXT, "
                + COLUMN_DETAIL + " TEXT, "
                + COLUMN_NAME + " TEXT, "
                + COLUMN_DESCRIPTION + " TEXT, "
                + COLUMN_ITEM + " TEXT, "
                + COLUMN_PRICE + " TEXT, "
                + COLUMN_ADDED + " TEXT, "
                + COLUMN_OPTION + " TEXT, "
                + COLUMN_NOTES + " TEXT, "
                + COLUMN_UPDATED + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ITEMS);
        onCreate(db);
    }

    /** Opens the database, creating its table, before the scanner starts adding to it. */
    public void runSetupSql() {
        getWritableDatabase();
    }

    /** The basket the scanned items belong to; one is made the first time it is asked for. */
    public String getBasketId() {
        android.content.SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String basketId = prefs.getString(KEY_BASKET, null);
        if (basketId == null) {
            basketId = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_BASKET, basketId).apply();
        }
        return basketId;
    }

    public long addBasketItem(String basketId, String channel, String detail, String name, String description,
                              String itemId, String price, String added, String optionValue, String optionNotes,
                              String updated) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_BASKET, basketId);
        values.put(COLUMN_CHANNEL, channel);
        values.put(COLUMN_DETAIL, detail);
        values.put(COLUMN_NAME, name);
        values.put(COLUMN_DESCRIPTION, description);
        values.put(COLUMN_ITEM, itemId);
        values.put(COLUMN_PRICE, price);
        values.put(COLUMN_ADDED, added);
        values.put(COLUMN_OPTION, optionValue);
        values.put(COLUMN_NOTES, optionNotes);
        values.put(COLUMN_UPDATED, updated);
        return getWritableDatabase().insert(TABLE_ITEMS, null, values);
    }

    public int countRecords() {
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_ITEMS);
    }

    /** Deletes the scanned item with this row id. */
    public void deleteRecord(String id) {
        getWritableDatabase().delete(TABLE_ITEMS, COLUMN_ID + " = ?", new String[]{id});
    }

    /** Every scanned item, oldest first. */
    public ArrayList<BranchDetails> loadRecords() {
        ArrayList<BranchDetails> items = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE_ITEMS,
                new String[]{COLUMN_NAME, COLUMN_DESCRIPTION, COLUMN_PRICE, COLUMN_ITEM, COLUMN_ID,
                        COLUMN_CHANNEL, COLUMN_ADDED, COLUMN_DETAIL, COLUMN_OPTION, COLUMN_NOTES},
                null, null, null, null, COLUMN_ID)) {
            while (cursor.moveToNext()) {
                items.add(new BranchDetails(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), 1, String.valueOf(cursor.getLong(4)), cursor.getString(5),
                        cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9)));
            }
        }
        return items;
    }

    /** The scanned items once each, with how often each was scanned. */
    public ArrayList<DonationItem> groupRecords(ArrayList<BranchDetails> scanned) {
        Map<String, BranchDetails> first = new LinkedHashMap<>();
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (BranchDetails item : scanned) {
            String key = item.getAccountNumber();
            if (!first.containsKey(key)) {
                first.put(key, item);
            }
            Integer count = counts.get(key);
            counts.put(key, count == null ? 1 : count + 1);
        }
        ArrayList<DonationItem> grouped = new ArrayList<>();
        for (Map.Entry<String, BranchDetails> entry : first.entrySet()) {
            BranchDetails item = entry.getValue();
            grouped.add(new DonationItem(null, null, item.getName(), item.getAddress(),
                    counts.get(entry.getKey()), 0, entry.getKey()));
        }
        return grouped;
    }

    /**
     * Adds a scanned item unless the list read before already holds the same item with the same
     * option; then only that row's update time changes.
     */
    public void saveRecords(ArrayList<BranchDetails> existing, String basketId, String channel, String detail,
                            String name, String description, String itemId, String price, String added,
                            String optionValue, String optionNotes, String updated) {
        if (existing != null) {
            for (BranchDetails row : existing) {
                if (String.valueOf(itemId).equals(row.getAccountNumber())
                        && String.valueOf(optionValue).equals(String.valueOf(row.getCountry()))) {
                    ContentValues values = new ContentValues();
                    values.put(COLUMN_UPDATED, updated);
                    getWritableDatabase().update(TABLE_ITEMS, values, COLUMN_ID + " = ?", new String[]{row.getCity()});
                    return;
                }
            }
        }
        addBasketItem(basketId, channel, detail, name, description, itemId, price, added, optionValue, optionNotes,
                updated);
    }

    /** The basket list's form: the row goes into this device's current basket (getBasketId). */
    public void saveRecords(ArrayList<BranchDetails> existing, String channel, String detail, String name,
                            String description, String itemId, String price, String added, String optionValue,
                            String optionNotes, String updated) {
        saveRecords(existing, getBasketId(), channel, detail, name, description, itemId, price, added, optionValue,
                optionNotes, updated);
    }
}
