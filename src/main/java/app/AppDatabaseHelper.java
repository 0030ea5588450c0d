/*
 * Opens the app's SQLite database through SQLiteOpenHelper. The database name, table and column
 * names and SQL statements are rebuilt at run time from encoded literals. Static initialization
 * fills the name constants once per class load, and the constructor builds the database name
 * before the framework opens anything. The create, upgrade and downgrade callbacks each build
 * their statement when they are called. Upgrades and downgrades both log the version change under
 * AppDatabase's class name, run a further built statement and then call onCreate on the same
 * handle.
 */
package app;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.ui.CharCodec;
import app.ui.LogUtil;
import app.ui.RandomSource;
import app.ui.SeedGenerator;
import app.ui.StringDecryptor;
import app.ui.CodePointReader;
import app.ui.NoiseSource;
import app.ui.SeedSupplier;

public class AppDatabaseHelper extends SQLiteOpenHelper {
    /**
     * These names are assigned only in the static block below, so any outside read of them
     * triggers class initialization first.
     */
    public static final String TABLE_NAME;
    public static final String COLUMN_ID;
    public static final String COLUMN_KEY;
    public static final String COLUMN_VALUE;
    private static final String SQL_CREATE;
    private static final String SQL_DROP;


    /**
     * Passed to SQLiteOpenHelper: if the stored version is lower the framework calls onUpgrade,
     * and if it is higher it calls onDowngrade.
     */
    public static final int DATABASE_VERSION = 1;

    public static final int SCHEMA_VERSION = 1;


    public final AppDatabase database;

    // The string constants are decoded at class load; the seed calls run in this order.
    static {
        // Each seed is a supplier value XORed with a fixed mask and cast to short, so it lies
        // between -32768 and 32767.
        short tableSeed = (short) (NoiseSource.nextValue() ^ 0x381a);
        short tableOffset = (short) (NoiseSource.nextValue() ^ 0x491e);
        // The array is sized by the literal's char count, which is never less than its code-point
        // count because a surrogate pair is two chars but one code point; only the first
        // tableLength entries reach the String.
        int[] tableCodes = new int["".length()];
        CodePointReader tableReader = new CodePointReader("");
        int tableLength = 0;
        while (tableReader.hasNext()) {
            int codePoint = tableReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // The codec value is increased by tableSeed, tableOffset and the index, then mapped
            // back by the same codec. For example, value 100 at index 2 with seed 7 and offset 1
            // becomes 110. The sum is int arithmetic, so it may leave the short range before
            // fromValue sees it.
            tableCodes[tableLength] = codec.fromValue(tableSeed + tableLength + codec.toValue(codePoint) + tableOffset);
            tableLength++;
        }
        TABLE_NAME = new String(tableCodes, 0, tableLength);
        // Java evaluates arguments left to right, so each StringDecryptor call draws its two seed
        // values in the order written.
        COLUMN_ID = StringDecryptor.partEasy("", (short) (SeedSupplier.nextSeed() ^ 0x338c), (short) (SeedSupplier.nextSeed() ^ 0x3bfc));
        COLUMN_KEY = StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffffc5bf), (short) (SeedGenerator.seedInt() ^ 0xffffd63f));
        short valueSeed = (short) (SeedGenerator.seedInt() ^ 0xffffeb78);
        int[] valueCodes = new int["".length()];
        CodePointReader valueReader = new CodePointReader("");
        int valueLength = 0;
        while (valueReader.hasNext()) {
            int codePoint = valueReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // This loop subtracts three times valueSeed plus the index. For example, value 100 at
            // index 1 with seed 3 gives 100 - 10 = 90.
            valueCodes[valueLength] = codec.fromValue(codec.toValue(codePoint) - (valueSeed + valueSeed + valueSeed + valueLength));
            valueLength++;
        }
        COLUMN_VALUE = new String(valueCodes, 0, valueLength);
        short createSeed = (short) (RandomSource.nextInt() ^ 0xffffe43c);
        int[] createCodes = new int["".length()];
        CodePointReader createReader = new CodePointReader("");
        int createLength = 0;
        while (createReader.hasNext()) {
            int codePoint = createReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Same shape as above, but it adds three times createSeed plus the index to each codec
            // value.
            createCodes[createLength] = codec.fromValue(createSeed + createSeed + createSeed + createLength + codec.toValue(codePoint));
            createLength++;
        }
        SQL_CREATE = new String(createCodes, 0, createLength);
        short dropSeed = (short) (SeedGenerator.seedInt() ^ 0xffffdadf);
        int[] dropCodes = new int["".length()];
        CodePointReader dropReader = new CodePointReader("");
        int dropLength = 0;
        while (dropReader.hasNext()) {
            int codePoint = dropReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Subtracts twice dropSeed plus the index from each codec value.
            dropCodes[dropLength] = codec.fromValue(codec.toValue(codePoint) - (dropSeed + dropSeed + dropLength));
            dropLength++;
        }
        SQL_DROP = new String(dropCodes, 0, dropLength);
    }

    public AppDatabaseHelper(AppDatabase database, Context context) {
        // The name comes from a static method because no instance member may be used before
        // super() runs. The null factory selects SQLiteOpenHelper's default cursor factory.
        super(context, decodeDatabaseName(), null, DATABASE_VERSION);
        this.database = database;
    }

    /**
     * SQLiteOpenHelper calls this when the database is first created, and both version-change
     * callbacks also call it directly. It subtracts seed plus index from each code point and runs
     * the result through execSQL, which throws SQLException if the text is not valid SQL.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        short seed = (short) (SeedGenerator.seedInt() ^ 0xffffdec9);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[length] = codec.fromValue(codec.toValue(codePoint) - (seed + length));
            length++;
        }
        final String sql = new String(codes, 0, length);
        db.execSQL(sql);
    }

    /**
     * Overriding this replaces SQLiteOpenHelper's default, which throws when the stored version is
     * higher than the requested one.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String name = AppDatabase.class.getName();
        short prefixSeed = (short) (RandomSource.nextInt() ^ 0xffffcf55);
        int[] prefixCodes = new int["".length()];
        CodePointReader prefixReader = new CodePointReader("");
        int prefixLength = 0;
        while (prefixReader.hasNext()) {
            int codePoint = prefixReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // The prefix adds twice prefixSeed plus the index to each codec value.
            prefixCodes[prefixLength] = codec.fromValue(prefixSeed + prefixSeed + prefixLength + codec.toValue(codePoint));
            prefixLength++;
        }
        final String prefix = new String(prefixCodes, 0, prefixLength);
        final String separator = StringDecryptor.decryptSubtract("", (short) (SeedSupplier.nextSeed() ^ 0x4100), (short) (SeedSupplier.nextSeed() ^ 0x3044));
        short suffixSeed = (short) (SeedSupplier.nextSeed() ^ 0x535c);
        short suffixOffset = (short) (SeedSupplier.nextSeed() ^ 0x7f73);
        int[] suffixCodes = new int["".length()];
        CodePointReader suffixReader = new CodePointReader("");
        int suffixLength = 0;
        while (suffixReader.hasNext()) {
            int codePoint = suffixReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            suffixCodes[suffixLength] = codec.fromValue(suffixSeed + suffixLength + codec.toValue(codePoint) + suffixOffset);
            suffixLength++;
        }
        final String suffix = new String(suffixCodes, 0, suffixLength);
        // The logged text is prefix, old version, separator, new version and suffix, tagged with
        // AppDatabase's fully qualified class name.
        LogUtil.warning(name, prefix + oldVersion + separator + newVersion + suffix);
        short dropSeed = (short) (NoiseSource.nextValue() ^ 0x2ce5);
        short dropOffset = (short) (NoiseSource.nextValue() ^ 0xef1);
        int[] dropCodes = new int["".length()];
        CodePointReader dropReader = new CodePointReader("");
        int dropLength = 0;
        while (dropReader.hasNext()) {
            int codePoint = dropReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Subtracts dropSeed and the index, then adds dropOffset.
            dropCodes[dropLength] = codec.fromValue(codec.toValue(codePoint) - (dropSeed + dropLength) + dropOffset);
            dropLength++;
        }
        db.execSQL(new String(dropCodes, 0, dropLength));
        // The framework runs version changes inside a transaction, so this rebuild commits
        // together with the statement above.
        onCreate(db);
    }

    /**
     * Follows the same steps as onDowngrade with other decoding rules: the prefix subtracts
     * prefixOffset, the separator subtracts three times its seed plus the index, and the suffix
     * and statement come from StringDecryptor.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String name = AppDatabase.class.getName();
        short prefixSeed = (short) (SeedGenerator.seedInt() ^ 0xffff9b32);
        short prefixOffset = (short) (SeedGenerator.seedInt() ^ 0xffffef05);
        int[] prefixCodes = new int["".length()];
        CodePointReader prefixReader = new CodePointReader("");
        int prefixLength = 0;
        while (prefixReader.hasNext()) {
            int codePoint = prefixReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            prefixCodes[prefixLength] = codec.fromValue(prefixSeed + prefixLength + codec.toValue(codePoint) - prefixOffset);
            prefixLength++;
        }
        final String prefix = new String(prefixCodes, 0, prefixLength);
        short separatorSeed = (short) (RandomSource.nextInt() ^ 0xffffbd66);
        int[] separatorCodes = new int["".length()];
        CodePointReader separatorReader = new CodePointReader("");
        int separatorLength = 0;
        while (separatorReader.hasNext()) {
            int codePoint = separatorReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            separatorCodes[separatorLength] = codec.fromValue(codec.toValue(codePoint) - (separatorSeed + separatorSeed + separatorSeed + separatorLength));
            separatorLength++;
        }
        final String separator = new String(separatorCodes, 0, separatorLength);
        LogUtil.warning(name, prefix + oldVersion + separator + newVersion + StringDecryptor.partMedium("", (short) (RandomSource.nextInt() ^ 0xffffb736)));

        // This statement runs before onCreate, so whatever it changes is in place before the
        // creation statement executes.
        db.execSQL(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xffffc063)));
        onCreate(db);
    }

    /**
     * Adds seed plus index to each code point. Every constructor call runs this again and draws a
     * new seed value.
     */
    private static String decodeDatabaseName() {
        short seed = (short) (SeedGenerator.seedInt() ^ 0xffffad39);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[length] = codec.fromValue(seed + length + codec.toValue(codePoint));
            length++;
        }
        return new String(codes, 0, length);
    }
}
