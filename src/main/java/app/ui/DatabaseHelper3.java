/*
 * Manages an app database through Android's SQLiteOpenHelper. The constructor names the database
 * and sets its version to 5, and the framework then calls onCreate, onUpgrade or onDowngrade to
 * run SQL. Every string the class uses, including the static fields, log tags, log messages and
 * SQL statements, is built at run time by a StringDecryptor method or by an inline loop. Each loop
 * passes every code point of a source through a CharCodec, shifted by keys taken from seed sources
 * and by its position. onUpgrade takes a short path when moving from version 3 to 4 or later.
 * Otherwise it runs a longer sequence of statements and ends in onCreate, as onDowngrade also
 * does.
 */
package app.ui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The public static strings are computed once, when the class is initialized, and are then
 * available to other code without a helper instance.
 */
public class DatabaseHelper3 extends SQLiteOpenHelper {
    /**
     * FROM_VERSION and TO_VERSION define onUpgrade's short path: it is taken only when the stored
     * version is exactly 3 and the target is 4 or higher.
     */
    private static final int FROM_VERSION = 3;
    private static final int TO_VERSION = 4;
    private static final int DATABASE_VERSION = 5;
    /**
     * This is the version actually passed to SQLiteOpenHelper, so the framework compares it with
     * the version stored in the file. A lower stored version leads to onUpgrade and a higher one
     * to onDowngrade, so changing it changes which callback existing databases receive.
     */
    private static final int LEGACY_VERSION = 5;

    /**
     * Static field initializers and static blocks run once, in the order they appear. Each key is
     * a literal XORed with a seed-source result and narrowed by the short cast, so only the low 16
     * bits of that XOR reach the decoding.
     */
    public static final String TEXT_W = StringDecryptor.decryptMask("", (short) (0xfffff16a ^ SeedGenerator.seedInt()), (short) (0xffffd74f ^ SeedGenerator.seedInt()));

    public static final String TEXT_X;

    static {
        // key and offset take part in int arithmetic as sign-extended 16-bit values, so a narrowed
        // value with its top bit set counts as negative; for example (short) 0x8001 is -32767.
        short key = (short) (0x179b ^ RandomSource2.nextRandomInt());
        short offset = (short) (0x9e2 ^ RandomSource2.nextRandomInt());
        // The array is sized by the source's char count. A code point formed from a surrogate pair
        // fills one slot but uses two chars, so length can end below the array size, which is why
        // the String is built from only the first length entries.
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Each output is fromValue of the code point's value plus key plus its index, minus
            // offset. With key 5, offset 2, index 3 and value 40, that is fromValue(46). Because
            // the index is added, the same input character at two positions gives two different
            // outputs.
            codes[length] = codec.fromValue(key + length + codec.toValue(codePoint) - offset);
            length++;
        }
        // The int-array String constructor reads the entries as code points, not as chars.
        TEXT_X = new String(codes, 0, length);
    }

    /**
     * Each StringDecryptor method applies its own transform, so the method and its keys must stay
     * matched with the source they decode.
     */
    public static final String TEXT_O = StringDecryptor.decryptMix("", (short) (0x5df9 ^ SeedGenerator2.nextInt()));

    public static final String TEXT_E = StringDecryptor.decryptXorMix("", (short) (0xffff8127 ^ SeedGenerator.seedInt()));

    public static final String TEXT_U = StringDecryptor.decryptShiftSub("", (short) (0xffffefa4 ^ RandomSource.nextInt()));

    private static final String TEXT_PRIVATE_W;

    static {
        // This is the additive form with no offset: value plus key plus index.
        short key = (short) (0xffffbe41 ^ SeedGenerator.seedInt());
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[length] = codec.fromValue(key + length + codec.toValue(codePoint));
            length++;
        }
        TEXT_PRIVATE_W = new String(codes, 0, length);
    }

    private static final String TEXT_PRIVATE_B;

    static {
        short key = (short) (0xfffffe0d ^ RandomSource.nextInt());
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // This is the subtractive form: key plus index is taken from the code point's value,
            // so with key 4, index 2 and value 30 the codec receives 24.
            codes[length] = codec.fromValue(codec.toValue(codePoint) - (key + length));
            length++;
        }
        TEXT_PRIVATE_B = new String(codes, 0, length);
    }

    private static final String TEXT_PRIVATE_R = StringDecryptor.decryptAndOr("", (short) (0x6ca9 ^ RandomSource2.nextRandomInt()));

    private static final String TEXT_PRIVATE_G = StringDecryptor.decryptSubtract("", (short) (0xffffcd49 ^ SeedGenerator.seedInt()), (short) (0xffff8e69 ^ SeedGenerator.seedInt()));

    public static final String TEXT_T = StringDecryptor.decryptOffset("", (short) (0x4cc9 ^ RandomSource2.nextRandomInt()), (short) (0x10 ^ RandomSource2.nextRandomInt()));

    public static final String TEXT_C = StringDecryptor.decryptMask("", (short) (0x32ce ^ RandomSource2.nextRandomInt()), (short) (0x7485 ^ RandomSource2.nextRandomInt()));

    public static final String TEXT_U2;

    static {
        short key = (short) (0x5fc3 ^ RandomSource2.nextRandomInt());
        short offset = (short) (0x319e ^ RandomSource2.nextRandomInt());
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[length] = codec.fromValue(key + length + codec.toValue(codePoint) - offset);
            length++;
        }
        TEXT_U2 = new String(codes, 0, length);
    }

    public static final String TEXT_LOWER_C;

    static {
        short key = (short) (0xffffdeeb ^ SeedGenerator.seedInt());
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // The key is counted three times here: value minus (3 × key + index). With key 2,
            // index 1 and value 50, that is 50 − 7 = 43.
            codes[length] = codec.fromValue(codec.toValue(codePoint) - (key + key + key + length));
            length++;
        }
        TEXT_LOWER_C = new String(codes, 0, length);
    }

    public static final String TEXT_S = StringDecryptor.decryptXorMix("", (short) (0x1f56 ^ RandomSource2.nextRandomInt()));

    public static final String TEXT_A;

    static {
        short key = (short) (0xffff85e7 ^ RandomSource.nextInt());
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // The key is counted twice: value minus (2 × key + index).
            codes[length] = codec.fromValue(codec.toValue(codePoint) - (key + key + length));
            length++;
        }
        TEXT_A = new String(codes, 0, length);
    }

    public static final String TEXT_D = StringDecryptor.decryptXor("", (short) (0x111a ^ RandomSource2.nextRandomInt()));

    public static final String TEXT_M;

    static {
        short key = (short) (0xffff9f56 ^ SeedGenerator.seedInt());
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[length] = codec.fromValue(codec.toValue(codePoint) - (key + length));
            length++;
        }
        TEXT_M = new String(codes, 0, length);
    }

    public static final String TEXT_P;

    static {
        short key = (short) (0x1ea7 ^ SeedGenerator2.nextInt());
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // This is the additive form with a doubled key: value plus 2 × key plus index.
            codes[length] = codec.fromValue(key + key + length + codec.toValue(codePoint));
            length++;
        }
        TEXT_P = new String(codes, 0, length);
    }

    public static final String TEXT_LOWER_X;

    static {
        short key = (short) (0x6722 ^ SeedGenerator2.nextInt());
        short offset = (short) (0x376a ^ SeedGenerator2.nextInt());
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // key plus index is subtracted first and offset after, so value 60, key 3, index 0 and
            // offset 5 give 52.
            codes[length] = codec.fromValue(codec.toValue(codePoint) - (key + length) - offset);
            length++;
        }
        TEXT_LOWER_X = new String(codes, 0, length);
    }

    public static final String TEXT_J = StringDecryptor.decryptOffset("", (short) (0x4d58 ^ RandomSource2.nextRandomInt()), (short) (0x634f ^ RandomSource2.nextRandomInt()));

    public static final String TEXT_K = StringDecryptor.decryptMask("", (short) (0xfffff75f ^ SeedGenerator.seedInt()), (short) (0xfffff55d ^ SeedGenerator.seedInt()));

    public static final String TEXT_LOWER_I;

    static {
        short key = (short) (0xffffe67a ^ SeedGenerator.seedInt());
        short offset = (short) (0xffffc677 ^ SeedGenerator.seedInt());
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[length] = codec.fromValue(key + length + codec.toValue(codePoint) - offset);
            length++;
        }
        TEXT_LOWER_I = new String(codes, 0, length);
    }

    // Decodes the database file name passed to the superclass constructor.
    private static String decodeName() {
        // This method is static because it is evaluated inside the super(...) argument list, where
        // instance members cannot be used. It runs again on every construction and computes value
        // minus (3 × key + index) for each code point.
        short key = (short) (0x74d9 ^ SeedGenerator2.nextInt());
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[length] = codec.fromValue(codec.toValue(codePoint) - (key + key + key + length));
            length++;
        }
        return new String(codes, 0, length);
    }

    public DatabaseHelper3(Context context) {
        // The null factory argument selects the framework's default cursor factory. The lifecycle
        // callbacks below run when a database is first requested from this helper, not in this
        // constructor.
        super(context, decodeName(), null,
                LEGACY_VERSION);
        // Builds a tag and a message and logs them as a warning each time a helper is constructed.
        String tag = StringDecryptor.decryptXorMix("", (short) (0xe7d ^ SeedGenerator2.nextInt()));
        short key = (short) (0xffffddb6 ^ SeedGenerator.seedInt());
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[length] = codec.fromValue(codec.toValue(codePoint) - (key + key + length));
            length++;
        }
        LogUtil.warning(tag, new String(codes, 0, length));
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // onCreate first logs a tag and message pair, then runs four statements in a fixed order.
        // onDowngrade and onUpgrade's longer path both call it last, so these statements must
        // succeed after those paths' own statements have run.
        short tagKey = (short) (0xffffa2ae ^ SeedGenerator.seedInt());
        int[] tagCodes = new int["".length()];
        CodePointReader tagReader = new CodePointReader("");
        int tagLength = 0;
        while (tagReader.hasNext()) {
            int codePoint = tagReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            tagCodes[tagLength] = codec.fromValue(tagKey + tagLength + codec.toValue(codePoint));
            tagLength++;
        }
        String tag = new String(tagCodes, 0, tagLength);
        short messageKey = (short) (0x8a3 ^ SeedGenerator2.nextInt());
        int[] messageCodes = new int["".length()];
        CodePointReader messageReader = new CodePointReader("");
        int messageLength = 0;
        while (messageReader.hasNext()) {
            int codePoint = messageReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            messageCodes[messageLength] = codec.fromValue(codec.toValue(codePoint) - (messageKey + messageLength));
            messageLength++;
        }
        LogUtil.warning(tag, new String(messageCodes, 0, messageLength));
        // The first statement's text uses value plus 2 × key plus index.
        short firstKey = (short) (0x57ba ^ RandomSource2.nextRandomInt());
        int[] firstCodes = new int["".length()];
        CodePointReader firstReader = new CodePointReader("");
        int firstLength = 0;
        while (firstReader.hasNext()) {
            int codePoint = firstReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            firstCodes[firstLength] = codec.fromValue(firstKey + firstKey + firstLength + codec.toValue(codePoint));
            firstLength++;
        }
        // Each execSQL runs a single statement and throws on failure, which skips the statements
        // after it. The framework runs these callbacks inside a transaction, so a failure leaves
        // the open without a committed schema change.
        db.execSQL(new String(firstCodes, 0, firstLength));
        db.execSQL(StringDecryptor.decryptSubtract("", (short) (0xffff8448 ^ SeedGenerator.seedInt()),
                (short) (0xfffffe1a ^ SeedGenerator.seedInt())));
        db.execSQL(StringDecryptor.decryptOffset("", (short) (0xffff83a3 ^ RandomSource.nextInt()),
                (short) (0xffffd2cf ^ RandomSource.nextInt())));
        // The last statement combines a subtracted key-plus-index with an added offset: value
        // minus (key + index) plus offset.
        short lastKey = (short) (0x1edb ^ SeedGenerator2.nextInt());
        short lastOffset = (short) (0x1835 ^ SeedGenerator2.nextInt());
        int[] lastCodes = new int["".length()];
        CodePointReader lastReader = new CodePointReader("");
        int lastLength = 0;
        while (lastReader.hasNext()) {
            int codePoint = lastReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            lastCodes[lastLength] = codec.fromValue(codec.toValue(codePoint) - (lastKey + lastLength) + lastOffset);
            lastLength++;
        }
        db.execSQL(new String(lastCodes, 0, lastLength));
    }

    /**
     * onDowngrade runs when the stored version is higher than LEGACY_VERSION. Overriding it
     * replaces the framework default, which throws instead. It logs the two versions, runs four
     * statements, then calls onCreate.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        short prefixKey = (short) (0x48ac ^ SeedGenerator2.nextInt());
        short prefixOffset = (short) (0x420c ^ SeedGenerator2.nextInt());
        int[] prefixCodes = new int["".length()];
        CodePointReader prefixReader = new CodePointReader("");
        int prefixLength = 0;
        while (prefixReader.hasNext()) {
            int codePoint = prefixReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            prefixCodes[prefixLength] = codec.fromValue(prefixKey + prefixLength + codec.toValue(codePoint) - prefixOffset);
            prefixLength++;
        }
        // The message is assembled as prefix, oldVersion, middle text, newVersion and suffix. A
        // move from 6 to 5 therefore shows 6 before 5.
        LogUtil.warning(DatabaseHelper3.class.getName(), new String(prefixCodes, 0, prefixLength)
                + oldVersion + StringDecryptor.decryptMix("", (short) (0xffffbfe9 ^ SeedGenerator.seedInt()))
        + newVersion + StringDecryptor.decryptXorMix("", (short) (0xffffe23d ^ SeedGenerator.seedInt())));
        short firstKey = (short) (0x2726 ^ SeedGenerator2.nextInt());
        int[] firstCodes = new int["".length()];
        CodePointReader firstReader = new CodePointReader("");
        int firstLength = 0;
        while (firstReader.hasNext()) {
            int codePoint = firstReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            firstCodes[firstLength] = codec.fromValue(codec.toValue(codePoint) - (firstKey + firstKey + firstLength));
            firstLength++;
        }
        // The four statements run in this order before onCreate, so onCreate's statements follow
        // their effects.
        db.execSQL(new String(firstCodes, 0, firstLength));
        db.execSQL(StringDecryptor.decryptXor("", (short) (0x1b97 ^ SeedGenerator2.nextInt())));
        short thirdKey = (short) (0xffff94a3 ^ RandomSource.nextInt());
        int[] thirdCodes = new int["".length()];
        CodePointReader thirdReader = new CodePointReader("");
        int thirdLength = 0;
        while (thirdReader.hasNext()) {
            int codePoint = thirdReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            thirdCodes[thirdLength] = codec.fromValue(codec.toValue(codePoint) - (thirdKey + thirdLength));
            thirdLength++;
        }
        db.execSQL(new String(thirdCodes, 0, thirdLength));
        db.execSQL(StringDecryptor.decryptAndOr("", (short) (0xfffffecf ^ RandomSource.nextInt())));
        // onCreate comes last, so its logging and statements repeat after every downgrade.
        onCreate(db);
    }


    /**
     * onUpgrade runs when the stored version is lower than LEGACY_VERSION. newVersion is then 5,
     * so the version test below depends only on oldVersion.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The header joins decoded text, oldVersion, more decoded text and newVersion. The decoded
        // suffix is then appended before logging.
        String header = StringDecryptor.decryptSubtract("",
                (short) (0xba7 ^ RandomSource2.nextRandomInt()), (short) (0x350 ^ RandomSource2.nextRandomInt()))
        + oldVersion + StringDecryptor.decryptOffset("",
                (short) (0x7b89 ^ SeedGenerator2.nextInt()), (short) (0x4b58 ^ SeedGenerator2.nextInt()))
        + newVersion;
        short suffixKey = (short) (0x51fd ^ RandomSource2.nextRandomInt());
        short suffixOffset = (short) (0x6dca ^ RandomSource2.nextRandomInt());
        int[] suffixCodes = new int["".length()];
        CodePointReader suffixReader = new CodePointReader("");
        int suffixLength = 0;
        while (suffixReader.hasNext()) {
            int codePoint = suffixReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            suffixCodes[suffixLength] = codec.fromValue(codec.toValue(codePoint) - (suffixKey + suffixLength) + suffixOffset);
            suffixLength++;
        }
        LogUtil.warning(DatabaseHelper3.class.getName(), header + new String(suffixCodes, 0, suffixLength));
        // This second warning uses its own decoded tag and message and does not include the
        // version numbers.
        LogUtil.warning(StringDecryptor
 .decryptAddMask("", (short) (0x7a44 ^ RandomSource2.nextRandomInt()), (short) (0x1ae6 ^ RandomSource2.nextRandomInt())), StringDecryptor
 .decryptMix("", (short) (0xffff87c9 ^ SeedGenerator.seedInt())));
        // createTable3 is decoded before the branch because both paths execute it.
        String createTable3 = StringDecryptor.decryptXorMix("", (short) (0xffff81eb ^
                RandomSource.nextInt()));
        // Worked cases: a stored version of 3 moving to 5 takes this branch. Stored versions of 2
        // or 4 go to the else branch, because oldVersion must equal FROM_VERSION exactly.
        if (oldVersion == FROM_VERSION && newVersion >= TO_VERSION) {
            // This short path runs createTable3 and one more statement, and it does not call
            // onCreate.
            db.execSQL(createTable3);
            short key = (short) (0xffffc05d ^ RandomSource.nextInt());
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes[length] = codec.fromValue(codec.toValue(codePoint) - (key + key + length));
                length++;
            }
            db.execSQL(new String(codes, 0, length));
        } else {
            // The longer path runs two statements, then createTable3, then one more statement,
            // then onCreate. createTable3 therefore always follows the first two statements.
            db.execSQL(StringDecryptor.decryptXor("", (short) (0x132 ^ SeedGenerator2.nextInt())));
            short dropKey = (short) (0xffff8594 ^ RandomSource.nextInt());
            int[] dropCodes = new int["".length()];
            CodePointReader dropReader = new CodePointReader("");
            int dropLength = 0;
            while (dropReader.hasNext()) {
                int codePoint = dropReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                dropCodes[dropLength] = codec.fromValue(codec.toValue(codePoint) - (dropKey + dropLength));
                dropLength++;
            }
            db.execSQL(new String(dropCodes, 0, dropLength));
            db.execSQL(createTable3);
            short lastKey = (short) (0x4c60 ^ SeedGenerator2.nextInt());
            int[] lastCodes = new int["".length()];
            CodePointReader lastReader = new CodePointReader("");
            int lastLength = 0;
            while (lastReader.hasNext()) {
                int codePoint = lastReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                lastCodes[lastLength] = codec.fromValue(lastKey + lastKey + lastLength + codec.toValue(codePoint));
                lastLength++;
            }
            db.execSQL(new String(lastCodes, 0, lastLength));

            // onCreate runs after createTable3 and the statement before it, so its statements see
            // their results.
            onCreate(db);
        }
    }
}
