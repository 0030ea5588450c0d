/*
 * Keeps a local SQLite store of RequestBuilder4 records: one shared RecordDatabase opens its
 * database file with write-ahead logging, runs a table-creation statement, then offers insert,
 * update, delete, query and bulk-sync operations. Every table name, column name, SQL statement and
 * clause is built at run time and passed straight to SQLiteDatabase. Some come from
 * StringDecryptor calls. The rest come from inline loops that shift each character through
 * CharCodec. Update, deactivate, remove and prune each bind a record's description as the only
 * where argument. All of these methods go through the database field, so openDatabase must have
 * run first; the constructor sees to that.
 */
package app.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;
import java.util.Locale;

/**
 * Extends SQLiteOpenHelper, but the methods shown read and write through their own handle from
 * Context.openOrCreateDatabase, not through the helper's getWritableDatabase or
 * getReadableDatabase.
 */
public class RecordDatabase extends SQLiteOpenHelper {
    /**
     * Schema version handed to SQLiteOpenHelper; raising it makes the helper call onUpgrade the
     * next time the helper opens its own database. It is also copied into currentVersion.
     */
    private static final int VERSION = 1;
    /**
     * Shared object returned by getInstance; destroy sets it back to null so that a later call
     * builds a new one.
     */
    private static RecordDatabase instance;
    /**
     * Application context taken from the constructor argument, so the long-lived singleton holds
     * no reference to a shorter-lived context; used to open and delete the database file.
     */
    private final Context appContext;
    /**
     * Set once per object from StringDecryptor.decryptOrAnd, with both keys derived from
     * RandomSource2.
     */
    private final String tableName = StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x2348), (short) (RandomSource2.nextRandomInt() ^ 0x69d2));
    /**
     * Turns a query Cursor into a list of RequestBuilder4 through listItems; hasEntries and
     * loadAll both read their results through it.
     */
    private final ItemSource<Cursor> cursorMapper;
    /**
     * Handle used by every read and write. Each run of openDatabase replaces it, closing the old
     * handle first.
     */
    private SQLiteDatabase database;
    /**
     * Set to VERSION in the constructor and never changed afterwards.
     */
    private final int currentVersion;
    private final int pendingCount;

    private static final String cachedKey;
    static {
        // Runs once, when the class is loaded, before any instance exists.
        cachedKey = StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffff839a), (short) (RandomSource.nextInt() ^ 0xffffd0a3));
    }

    /**
     * Private, so objects come only from getInstance. The name passed to super is the one
     * SQLiteOpenHelper would use for its own file.
     */
    private RecordDatabase(Context context) {
        super(context, StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x7f53), (short) (RandomSource2.nextRandomInt() ^ 0x5eb1)), null, VERSION);
        this.currentVersion=VERSION;
        this.pendingCount = 0;
        this.cursorMapper = new CursorMapper();
        // Stored before openDatabase runs, because openDatabase opens the file through appContext.
        this.appContext = context.getApplicationContext();
        // openDatabase must precede createTables, which calls execSQL on the database field; that
        // field stays null until this call.
        openDatabase();
        createTables();
    }

    /**
     * Creates the shared object on the first call. Later calls ignore their context argument and
     * return that same object until destroy clears it.
     */
    public static RecordDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new RecordDatabase(context);
        }
        return instance;
    }

    /**
     * Builds one SQL statement with String.format, filling a format string from
     * StringDecryptor.decryptShift with 15 arguments, then runs it with execSQL. The constructor
     * and onUpgrade both call it, so it runs every time an object is built.
     */
    private void createTables() {
        Locale locale = Locale.getDefault();
        // String.format throws MissingFormatArgumentException if the format string needs more than
        // these 15 arguments, and ignores any it does not use.
        Object[] formatArgs = new Object[15];

        // Each value from StringIterator is converted by the CharCodec chosen for it: its code is
        // lowered by three times shift0 plus its position, then turned back. So the value at
        // position 4 moves down by 3*shift0 + 4. codes0 is sized to the source length, one slot
        // per value.
        short shift0 = (short) (RandomSource2.nextRandomInt() ^ 0x4c37);
        int[] codes0 = new int["".length()];
        StringIterator chars0 = new StringIterator("");
        int length0 = 0;
        while (chars0.hasNext()) {
            int ch = chars0.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes0[length0] = codec.fromCode(codec.toCode(ch) - (shift0 + shift0 + shift0 + length0));
            length0++;
        }
        formatArgs[0] = new String(codes0, 0, length0);

        // Same scheme in the other direction: the value at position n rises by 3*shift1 + n.
        short shift1 = (short) (RandomSource2.nextRandomInt() ^ 0x4d78);
        int[] codes1 = new int["".length()];
        StringIterator chars1 = new StringIterator("");
        int length1 = 0;
        while (chars1.hasNext()) {
            int ch = chars1.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes1[length1] = codec.fromCode(shift1 + shift1 + shift1 + length1 + codec.toCode(ch));
            length1++;
        }
        formatArgs[1] = new String(codes1, 0, length1);

        formatArgs[2] = StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0xadb));
        // the same decoded value is used again as the last format argument
        String repeatedArg = StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0xfbb));
        formatArgs[3] = repeatedArg;
        formatArgs[4] = StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffffadef));

        // Shift added twice here, so position 2 rises by 2*shift2 + 2.
        short shift2 = (short) (SeedGenerator2.nextInt() ^ 0x6188);
        int[] codes2 = new int["".length()];
        StringIterator chars2 = new StringIterator("");
        int length2 = 0;
        while (chars2.hasNext()) {
            int ch = chars2.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes2[length2] = codec.fromCode(shift2 + shift2 + length2 + codec.toCode(ch));
            length2++;
        }
        formatArgs[5] = new String(codes2, 0, length2);

        formatArgs[6] = StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffff994b), (short) (SeedGenerator.seedInt() ^ 0xfffffc9c));

        // Two independent keys: position n rises by shift3 + offset3 + n.
        short shift3 = (short) (RandomSource.nextInt() ^ 0xfffff022);
        short offset3 = (short) (RandomSource.nextInt() ^ 0xffffe62d);
        int[] codes3 = new int["".length()];
        StringIterator chars3 = new StringIterator("");
        int length3 = 0;
        while (chars3.hasNext()) {
            int ch = chars3.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes3[length3] = codec.fromCode(shift3 + length3 + codec.toCode(ch) + offset3);
            length3++;
        }
        formatArgs[7] = new String(codes3, 0, length3);

        formatArgs[8] = StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffffdcc7), (short) (RandomSource.nextInt() ^ 0xffffcbc4));

        // Position n rises by shift4 + n and falls by offset4.
        short shift4 = (short) (SeedGenerator.seedInt() ^ 0xffff898d);
        short offset4 = (short) (SeedGenerator.seedInt() ^ 0xffffaa49);
        int[] codes4 = new int["".length()];
        StringIterator chars4 = new StringIterator("");
        int length4 = 0;
        while (chars4.hasNext()) {
            int ch = chars4.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes4[length4] = codec.fromCode(shift4 + length4 + codec.toCode(ch) - offset4);
            length4++;
        }
        formatArgs[9] = new String(codes4, 0, length4);

        // Position n falls by 3*shift5 + n, like the first loop.
        short shift5 = (short) (RandomSource.nextInt() ^ 0xffffd6a6);
        int[] codes5 = new int["".length()];
        StringIterator chars5 = new StringIterator("");
        int length5 = 0;
        while (chars5.hasNext()) {
            int ch = chars5.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes5[length5] = codec.fromCode(codec.toCode(ch) - (shift5 + shift5 + shift5 + length5));
            length5++;
        }
        formatArgs[10] = new String(codes5, 0, length5);

        short shift6 = (short) (RandomSource.nextInt() ^ 0xffffae14);
        int[] codes6 = new int["".length()];
        StringIterator chars6 = new StringIterator("");
        int length6 = 0;
        while (chars6.hasNext()) {
            int ch = chars6.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes6[length6] = codec.fromCode(shift6 + shift6 + shift6 + length6 + codec.toCode(ch));
            length6++;
        }
        formatArgs[11] = new String(codes6, 0, length6);

        formatArgs[12] = StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffffb9b4));

        // Single shift: position n rises by shift7 + n.
        short shift7 = (short) (SeedGenerator.seedInt() ^ 0xffff82cf);
        int[] codes7 = new int["".length()];
        StringIterator chars7 = new StringIterator("");
        int length7 = 0;
        while (chars7.hasNext()) {
            int ch = chars7.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes7[length7] = codec.fromCode(shift7 + length7 + codec.toCode(ch));
            length7++;
        }
        formatArgs[13] = new String(codes7, 0, length7);
        formatArgs[14] = repeatedArg;

        // Uses the device's default locale, so any locale-sensitive conversion in the format
        // string follows the device setting.
        String sql = String.format(locale,
                StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x34c4)),
                formatArgs);
        // A malformed statement surfaces as an SQLException thrown out of the constructor or
        // onUpgrade.
        database.execSQL(sql);
    }

    /**
     * Deletes every stored record whose description matches none in incoming, calling deleteByKey
     * with that stored description. Each stored record is compared against the whole list, so cost
     * grows as stored count times list size. An empty incoming list deletes every stored record.
     * Each item in incoming must have a non-null description, since equals is called on it.
     */
    private void pruneMissing(List<RequestBuilder4> incoming) {
        // loadAll is read once, before any deletion, so deletions made inside the loop do not
        // change the records being walked.
        for (RequestBuilder4 existing : loadAll()) {
            String key = existing.getDescription();
            boolean stillPresent = false;

            for (RequestBuilder4 item : incoming) {
                if (item.getDescription().equals(key)) {
                    stillPresent = true;
                    // One match is enough to keep the record.
                    break;
                }
            }

            if (!stillPresent) {
                deleteByKey(key);
            }
        }
    }

    /**
     * Closes any handle left open by an earlier call, then opens or creates the file named by the
     * loop below, with write-ahead logging and no cursor factory. The constructor and onUpgrade
     * both call it.
     */
    private void openDatabase() {
        // On the first call database is still null; the isOpen check skips an already closed
        // handle.
        if (database != null && database.isOpen()) {
            database.close();
        }

        short shift = (short) (SeedGenerator.seedInt() ^ 0xffffb9e5);
        int[] codes = new int["".length()];
        StringIterator chars = new StringIterator("");
        int length = 0;
        while (chars.hasNext()) {
            int ch = chars.next();
            CharCodec codec = CharCodec.forChar(ch);
            // Position n rises by 2*shift + n.
            codes[length] = codec.fromCode(shift + shift + length + codec.toCode(ch));
            length++;
        }

        database = appContext.openOrCreateDatabase(
                new String(codes, 0, length),
                Context.MODE_ENABLE_WRITE_AHEAD_LOGGING,
                null
        );
    }

    /**
     * Deletes the rows selected by the where clause from StringDecryptor.decryptOffset, binding
     * key as its only argument. The count of removed rows is discarded.
     */
    private void deleteByKey(String key) {
        String[] whereArgs = {key};
        database.delete(
                StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x7aba), (short) (RandomSource2.nextRandomInt() ^ 0x1d84)),
                StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x31ce), (short) (SeedGenerator2.nextInt() ^ 0x6ffd)),
                whereArgs
        );
    }

    /**
     * Copies thirteen fields of requestObj into one ContentValues row and inserts it; null input
     * is ignored. Each column name comes from the loop or StringDecryptor call beside its field.
     * SQLiteDatabase.insert reports failure by returning -1 rather than throwing, and that value
     * is not read here.
     */
    public void insertRecord(RequestBuilder4 requestObj) {
        if (requestObj == null) {
            return;
        }

        ContentValues row = new ContentValues();

        String tag = requestObj.getTag();
        short tagShift = (short) (SeedGenerator2.nextInt() ^ 0x706);
        short tagOffset = (short) (SeedGenerator2.nextInt() ^ 0x5c2d);
        int[] tagCodes = new int["".length()];
        StringIterator tagChars = new StringIterator("");
        int tagLength = 0;
        while (tagChars.hasNext()) {
            int ch = tagChars.next();
            CharCodec codec = CharCodec.forChar(ch);
            // Position n falls by tagShift + n, then rises by tagOffset.
            tagCodes[tagLength] = codec.fromCode(codec.toCode(ch) - (tagShift + tagLength) + tagOffset);
            tagLength++;
        }
        row.put(new String(tagCodes, 0, tagLength), tag);

        String owner = requestObj.getOwner();
        short ownerShift = (short) (SeedGenerator.seedInt() ^ 0xffff9262);
        short ownerOffset = (short) (SeedGenerator.seedInt() ^ 0xffffcbc8);
        int[] ownerCodes = new int["".length()];
        StringIterator ownerChars = new StringIterator("");
        int ownerLength = 0;
        while (ownerChars.hasNext()) {
            int ch = ownerChars.next();
            CharCodec codec = CharCodec.forChar(ch);
            ownerCodes[ownerLength] = codec.fromCode(ownerShift + ownerLength + codec.toCode(ch) - ownerOffset);
            ownerLength++;
        }
        row.put(new String(ownerCodes, 0, ownerLength), owner);

        String description = requestObj.getDescription();
        row.put(StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x2306)),
                description);

        // Boxed value; a null Integer is stored as SQL NULL by ContentValues.
        Integer level = requestObj.getLevel();
        short levelShift = (short) (RandomSource2.nextRandomInt() ^ 0x6f76);
        int[] levelCodes = new int["".length()];
        StringIterator levelChars = new StringIterator("");
        int levelLength = 0;
        while (levelChars.hasNext()) {
            int ch = levelChars.next();
            CharCodec codec = CharCodec.forChar(ch);
            levelCodes[levelLength] = codec.fromCode(levelShift + levelShift + levelShift + levelLength + codec.toCode(ch));
            levelLength++;
        }
        row.put(new String(levelCodes, 0, levelLength), level);

        String category = requestObj.getCategory();
        row.put(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xffff81ee)),
                category);

        String summary = requestObj.getSummary();
        short summaryShift = (short) (RandomSource.nextInt() ^ 0xffffff93);
        int[] summaryCodes = new int["".length()];
        StringIterator summaryChars = new StringIterator("");
        int summaryLength = 0;
        while (summaryChars.hasNext()) {
            int ch = summaryChars.next();
            CharCodec codec = CharCodec.forChar(ch);
            summaryCodes[summaryLength] = codec.fromCode(summaryShift + summaryLength + codec.toCode(ch));
            summaryLength++;
        }
        row.put(new String(summaryCodes, 0, summaryLength), summary);

        String sanitizedPath = requestObj.getSanitizedPath();
        row.put(StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x3d4f)),
                sanitizedPath);

        String caption = requestObj.getCaption();
        row.put(StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffffcada)),
                caption);

        String note = requestObj.getNote();
        short noteShift = (short) (RandomSource.nextInt() ^ 0xfffff436);
        short noteOffset = (short) (RandomSource.nextInt() ^ 0xffffc080);
        int[] noteCodes = new int["".length()];
        StringIterator noteChars = new StringIterator("");
        int noteLength = 0;
        while (noteChars.hasNext()) {
            int ch = noteChars.next();
            CharCodec codec = CharCodec.forChar(ch);
            noteCodes[noteLength] = codec.fromCode(codec.toCode(ch) - (noteShift + noteLength) - noteOffset);
            noteLength++;
        }
        row.put(new String(noteCodes, 0, noteLength), note);

        String imageUrl = requestObj.getImageUrl();
        short imageShift = (short) (RandomSource.nextInt() ^ 0xffffa57c);
        short imageOffset = (short) (RandomSource.nextInt() ^ 0xffffa611);
        int[] imageCodes = new int["".length()];
        StringIterator imageChars = new StringIterator("");
        int imageLength = 0;
        while (imageChars.hasNext()) {
            int ch = imageChars.next();
            CharCodec codec = CharCodec.forChar(ch);
            imageCodes[imageLength] = codec.fromCode(imageShift + imageLength + codec.toCode(ch) + imageOffset);
            imageLength++;
        }
        row.put(new String(imageCodes, 0, imageLength), imageUrl);

        String host = requestObj.getHost();
        short hostShift = (short) (SeedGenerator.seedInt() ^ 0xffff8ff4);
        short hostOffset = (short) (SeedGenerator.seedInt() ^ 0xffff9566);
        int[] hostCodes = new int["".length()];
        StringIterator hostChars = new StringIterator("");
        int hostLength = 0;
        while (hostChars.hasNext()) {
            int ch = hostChars.next();
            CharCodec codec = CharCodec.forChar(ch);
            hostCodes[hostLength] = codec.fromCode(codec.toCode(ch) - (hostShift + hostLength) + hostOffset);
            hostLength++;
        }
        row.put(new String(hostCodes, 0, hostLength), host);

        Integer index = requestObj.getIndex();
        row.put(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xfffff0a6), (short) (SeedGenerator.seedInt() ^ 0xfffff1ce)),
                index);

        // Boolean stored as 1 or 0; deactivateRecord writes the same 0.
        Integer enabled = requestObj.isEnabled() ? 1 : 0;
        short enabledShift = (short) (SeedGenerator.seedInt() ^ 0xffff949b);
        int[] enabledCodes = new int["".length()];
        StringIterator enabledChars = new StringIterator("");
        int enabledLength = 0;
        while (enabledChars.hasNext()) {
            int ch = enabledChars.next();
            CharCodec codec = CharCodec.forChar(ch);
            enabledCodes[enabledLength] = codec.fromCode(codec.toCode(ch) - (enabledShift + enabledShift + enabledShift + enabledLength));
            enabledLength++;
        }
        row.put(new String(enabledCodes, 0, enabledLength), enabled);

        short tableShift = (short) (SeedGenerator2.nextInt() ^ 0x7e31);
        int[] tableCodes = new int["".length()];
        StringIterator tableChars = new StringIterator("");
        int tableLength = 0;
        while (tableChars.hasNext()) {
            int ch = tableChars.next();
            CharCodec codec = CharCodec.forChar(ch);
            tableCodes[tableLength] = codec.fromCode(tableShift + tableShift + tableShift + tableLength + codec.toCode(ch));
            tableLength++;
        }

        // The null second argument is the nullColumnHack, which SQLite needs only for an empty
        // row, and this row always has values.
        database.insert(
                new String(tableCodes, 0, tableLength),
                null,
                row
        );
    }

    /**
     * Returns true when a query with one selection argument, bound to the string "1", yields at
     * least one record. Every matching row is mapped into a list just to test whether it is empty.
     */
    public boolean hasEntries() {
        String[] selectionArgs = {String.valueOf(1)};

        short tableShift = (short) (RandomSource.nextInt() ^ 0xffffb3c3);
        short tableOffset = (short) (RandomSource.nextInt() ^ 0xffff8d5a);
        int[] tableCodes = new int["".length()];
        StringIterator tableChars = new StringIterator("");
        int tableLength = 0;
        while (tableChars.hasNext()) {
            int ch = tableChars.next();
            CharCodec codec = CharCodec.forChar(ch);
            tableCodes[tableLength] = codec.fromCode(codec.toCode(ch) - (tableShift + tableLength) + tableOffset);
            tableLength++;
        }
        String table = new String(tableCodes, 0, tableLength);

        short selectionShift = (short) (RandomSource2.nextRandomInt() ^ 0x7363);
        short selectionOffset = (short) (RandomSource2.nextRandomInt() ^ 0x2725);
        int[] selectionCodes = new int["".length()];
        StringIterator selectionChars = new StringIterator("");
        int selectionLength = 0;
        while (selectionChars.hasNext()) {
            int ch = selectionChars.next();
            CharCodec codec = CharCodec.forChar(ch);
            selectionCodes[selectionLength] = codec.fromCode(selectionShift + selectionLength + codec.toCode(ch) - selectionOffset);
            selectionLength++;
        }

        // Null columns means all columns; no grouping, having or ordering.
        Cursor cursor = database.query(
                table,
                null,
                new String(selectionCodes, 0, selectionLength),
                selectionArgs,
                null,
                null,
                null
        );

        List<RequestBuilder4> list = cursorMapper.listItems(cursor);
        return !list.isEmpty();
    }

    /**
     * Marks entry disabled in memory first, then writes 0 into one column of the rows matched by
     * its description. The in-memory change stays even when no row matches. Null entry is ignored.
     */
    public void deactivateRecord(RequestBuilder4 entry) {
        if (entry == null) {
            return;
        }

        entry.disable();
        ContentValues row = new ContentValues();
        Integer disabled = 0;
        row.put(StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xffffbee3)),
                disabled);

        String[] whereArgs = {entry.getDescription()};
        String table = StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xfffff422));

        short whereShift = (short) (SeedGenerator.seedInt() ^ 0xffffff87);
        int[] whereCodes = new int["".length()];
        StringIterator whereChars = new StringIterator("");
        int whereLength = 0;
        while (whereChars.hasNext()) {
            int ch = whereChars.next();
            CharCodec codec = CharCodec.forChar(ch);
            // Position n falls by 2*whereShift + n.
            whereCodes[whereLength] = codec.fromCode(codec.toCode(ch) - (whereShift + whereShift + whereLength));
            whereLength++;
        }

        database.update(
                table,
                row,
                new String(whereCodes, 0, whereLength),
                whereArgs
        );
    }

    /**
     * Reads every row of the table, sorted by the clause from the second loop, and returns
     * cursorMapper's list. pruneMissing uses it to learn what is stored.
     */
    public List<RequestBuilder4> loadAll() {
        short tableShift = (short) (RandomSource.nextInt() ^ 0xffffdbad);
        short tableOffset = (short) (RandomSource.nextInt() ^ 0xffffbec1);
        int[] tableCodes = new int["".length()];
        StringIterator tableChars = new StringIterator("");
        int tableLength = 0;
        while (tableChars.hasNext()) {
            int ch = tableChars.next();
            CharCodec codec = CharCodec.forChar(ch);
            tableCodes[tableLength] = codec.fromCode(codec.toCode(ch) - (tableShift + tableLength) - tableOffset);
            tableLength++;
        }
        String table = new String(tableCodes, 0, tableLength);

        short orderShift = (short) (SeedGenerator.seedInt() ^ 0xffffabe3);
        short orderOffset = (short) (SeedGenerator.seedInt() ^ 0xffff9287);
        int[] orderCodes = new int["".length()];
        StringIterator orderChars = new StringIterator("");
        int orderLength = 0;
        while (orderChars.hasNext()) {
            int ch = orderChars.next();
            CharCodec codec = CharCodec.forChar(ch);
            orderCodes[orderLength] = codec.fromCode(orderShift + orderLength + codec.toCode(ch) + orderOffset);
            orderLength++;
        }

        // No selection, so every row is read; the last argument is the ORDER BY clause.
        Cursor cursor = database.query(table, null, null, null, null, null, new String(orderCodes, 0, orderLength));

        return cursorMapper.listItems(cursor);
    }

    /**
     * Runs one SQL statement and deletes the database file named by the loop. It then clears
     * instance, so the next getInstance builds a new object, which reopens the file and runs
     * createTables again.
     */
    public void destroy() {
        database.execSQL(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x5624)));

        short nameShift = (short) (RandomSource2.nextRandomInt() ^ 0x791d);
        int[] nameCodes = new int["".length()];
        StringIterator nameChars = new StringIterator("");
        int nameLength = 0;
        while (nameChars.hasNext()) {
            int ch = nameChars.next();
            CharCodec codec = CharCodec.forChar(ch);
            nameCodes[nameLength] = codec.fromCode(nameShift + nameLength + codec.toCode(ch));
            nameLength++;
        }
        appContext.deleteDatabase(new String(nameCodes, 0, nameLength));
        instance = null;
    }

    /**
     * Left empty; tables come from createTables on the handle from openDatabase, not from the
     * helper's creation callback.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * Runs one statement on the helper's db, then reopens this class's own handle and recreates
     * the tables. oldVersion and newVersion are not consulted.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        short shift = (short) (SeedGenerator.seedInt() ^ 0xffffc74a);
        int[] codes = new int["".length()];
        StringIterator chars = new StringIterator("");
        int length = 0;
        while (chars.hasNext()) {
            int ch = chars.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[length] = codec.fromCode(shift + length + codec.toCode(ch));
            length++;
        }
        db.execSQL(new String(codes, 0, length));
        // Reopened before createTables, which writes through the database field, not db.
        openDatabase();
        createTables();
    }

    /**
     * Writes only the index and imageUrl of rec into the rows matched by its description; other
     * columns keep their values. Null rec is ignored.
     */
    public void updateRecord(RequestBuilder4 rec) {
        if (rec == null) {
            return;
        }

        ContentValues updatedValues = new ContentValues();

        Integer index = rec.getIndex();
        short indexShift = (short) (SeedGenerator.seedInt() ^ 0xffffeb9d);
        int[] indexCodes = new int["".length()];
        StringIterator indexChars = new StringIterator("");
        int indexLength = 0;
        while (indexChars.hasNext()) {
            int ch = indexChars.next();
            CharCodec codec = CharCodec.forChar(ch);
            // Position n falls by indexShift + n.
            indexCodes[indexLength] = codec.fromCode(codec.toCode(ch) - (indexShift + indexLength));
            indexLength++;
        }
        updatedValues.put(new String(indexCodes, 0, indexLength), index);

        String imageUrl = rec.getImageUrl();
        short imageShift = (short) (SeedGenerator2.nextInt() ^ 0x2802);
        int[] imageCodes = new int["".length()];
        StringIterator imageChars = new StringIterator("");
        int imageLength = 0;
        while (imageChars.hasNext()) {
            int ch = imageChars.next();
            CharCodec codec = CharCodec.forChar(ch);
            // Position n rises by 2*imageShift + n.
            imageCodes[imageLength] = codec.fromCode(imageShift + imageShift + imageLength + codec.toCode(ch));
            imageLength++;
        }
        updatedValues.put(new String(imageCodes, 0, imageLength), imageUrl);

        String[] whereArgs = {rec.getDescription()};

        short tableShift = (short) (RandomSource2.nextRandomInt() ^ 0x2d0b);
        short tableOffset = (short) (RandomSource2.nextRandomInt() ^ 0x7ac2);
        int[] tableCodes = new int["".length()];
        StringIterator tableChars = new StringIterator("");
        int tableLength = 0;
        while (tableChars.hasNext()) {
            int ch = tableChars.next();
            CharCodec codec = CharCodec.forChar(ch);
            tableCodes[tableLength] = codec.fromCode(codec.toCode(ch) - (tableShift + tableLength) - tableOffset);
            tableLength++;
        }

        database.update(
                new String(tableCodes, 0, tableLength),
                updatedValues,
                StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffffb0eb), (short) (SeedGenerator.seedInt() ^ 0xfffffffc)),
                whereArgs
        );
    }

    /**
     * Makes the stored set follow pendingRequests: inserts every item, then prunes rows whose
     * description is absent from the list. Inserting first means pruneMissing sees the new rows,
     * and they survive because their descriptions are in the list. Example: stored A, B, C with
     * pending B, D inserts B and D, then deletes A and C. A null list changes nothing; an empty
     * one empties the table.
     */
    public void saveAll(List<RequestBuilder4> pendingRequests) {
        if (pendingRequests == null) {
            return;
        }

        for (RequestBuilder4 request : pendingRequests) {
            insertRecord(request);
        }

        pruneMissing(pendingRequests);
    }

    /**
     * Deletes the rows selected by the where clause from StringDecryptor.decryptAndOr, with
     * removal's description bound as its only argument; null input is ignored.
     */
    public void removeRecord(RequestBuilder4 removal) {
        if (removal == null) {
            return;
        }

        String[] whereArgs = {removal.getDescription()};
        database.delete(
                StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffff8b6c)),
                StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x1c16)),
                whereArgs
        );
    }
}
