/*
 * Builds twenty public string constants once, when the class is first loaded, for other code to
 * read as preference keys. Each constant comes from an encoded literal and one or two 16-bit
 * seeds. Each seed is a helper call's int result XORed with a fixed constant. Some keys are
 * produced by StringDecryptor helpers. The rest use inline loops that shift every code point by a
 * seed-based amount plus its position in the literal.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;

public class AppPrefsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Timeout in milliseconds; 1000 ms is one second.
     */
    public static final int TIMEOUT_MS = 1000;

    /**
     * All twenty keys are blank finals, so the static block must assign each exactly once or the
     * class will not compile; the block assigns them in its own order, with key 8 set before keys
     * 6 and 7.
     */
    public static final String PREF_KEY_1;
    public static final String PREF_KEY_2;
    public static final String PREF_KEY_3;
    public static final String PREF_KEY_4;
    public static final String PREF_KEY_5;
    public static final String PREF_KEY_6;
    public static final String PREF_KEY_7;
    public static final String PREF_KEY_8;
    public static final String PREF_KEY_9;
    public static final String PREF_KEY_10;
    public static final String PREF_KEY_11;
    public static final String PREF_KEY_12;
    public static final String PREF_KEY_13;
    public static final String PREF_KEY_14;
    public static final String PREF_KEY_15;
    public static final String PREF_KEY_16;
    public static final String PREF_KEY_17;
    public static final String PREF_KEY_18;
    public static final String PREF_KEY_19;
    public static final String PREF_KEY_20;
    public static String currentKey;

    // Keys are decoded once when the class is loaded
    static {
        // Key 1 uses the subtract variant with two seeds; the short cast keeps only the low 16
        // bits of each XOR result, so a seed may be negative.
        PREF_KEY_1 = StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffff9a68), (short) (SeedGenerator.seedInt() ^ 0xffffe014));

        // The two seeds come from separate helper calls, but the loop below only adds them
        // together, so for key 2 only their sum matters.
        short key2First = (short) (RandomSource.nextInt() ^ 0xffffbdd5);
        short key2Second = (short) (RandomSource.nextInt() ^ 0xffffc1ef);
        // Sized by the literal's UTF-16 length, an upper bound on its code-point count because a
        // supplementary character takes two chars; only the filled prefix is used later.
        int[] key2Chars = new int["".length()];
        CodePointReader key2Reader = new CodePointReader("");
        int key2Length = 0;
        // Walks the literal by code point rather than by char, so a surrogate pair is transformed
        // as one unit.
        while (key2Reader.hasNext()) {
            int codePoint = key2Reader.next();
            CharTransformer transformer = CharTransformer.of(codePoint);
            // The shorts are promoted to int, so the sum is done in int before fromValue. For
            // example, the code point at index 2 becomes toValue(cp) + key2First + key2Second + 2,
            // so equal characters at different positions give different outputs.
            key2Chars[key2Length] = transformer.fromValue(key2First + key2Length + transformer.toValue(codePoint) + key2Second);
            key2Length++;
        }
        // Uses the count of code points written rather than the array length, which drops any
        // slots left unused where a surrogate pair counted as one code point.
        PREF_KEY_2 = new String(key2Chars, 0, key2Length);

        // Masked variant, with both seeds drawn from RandomSource2; the per-character rule is
        // inside StringDecryptor.
        PREF_KEY_3 = StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x730d), (short) (RandomSource2.nextRandomInt() ^ 0x7921));

        short key4First = (short) (RandomSource2.nextRandomInt() ^ 0x4948);
        short key4Second = (short) (RandomSource2.nextRandomInt() ^ 0x67dd);
        int[] key4Chars = new int["".length()];
        CodePointReader key4Reader = new CodePointReader("");
        int key4Length = 0;
        while (key4Reader.hasNext()) {
            int codePoint = key4Reader.next();
            CharTransformer transformer = CharTransformer.of(codePoint);
            // Same shape as key 2, except that the second seed is subtracted: first + index +
            // value - second.
            key4Chars[key4Length] = transformer.fromValue(key4First + key4Length + transformer.toValue(codePoint) - key4Second);
            key4Length++;
        }
        PREF_KEY_4 = new String(key4Chars, 0, key4Length);

        // Single-seed mix variant.
        PREF_KEY_5 = StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xffffc3de));

        short key8Seed = (short) (SeedGenerator.seedInt() ^ 0xffffe49d);
        int[] key8Chars = new int["".length()];
        CodePointReader key8Reader = new CodePointReader("");
        int key8Length = 0;
        while (key8Reader.hasNext()) {
            int codePoint = key8Reader.next();
            CharTransformer transformer = CharTransformer.of(codePoint);
            // The seed is added three times, so an index-i code point becomes toValue(cp) + 3*seed
            // + i.
            key8Chars[key8Length] = transformer.fromValue(key8Seed + key8Seed + key8Seed + key8Length + transformer.toValue(codePoint));
            key8Length++;
        }
        PREF_KEY_8 = new String(key8Chars, 0, key8Length);

        short key6Seed = (short) (SeedGenerator2.nextInt() ^ 0x42b7);
        int[] key6Chars = new int["".length()];
        CodePointReader key6Reader = new CodePointReader("");
        int key6Length = 0;
        while (key6Reader.hasNext()) {
            int codePoint = key6Reader.next();
            CharTransformer transformer = CharTransformer.of(codePoint);
            // Works in the other direction and subtracts twice the seed plus the index; for
            // example, index 1 gives toValue(cp) - (2*seed + 1).
            key6Chars[key6Length] = transformer.fromValue(transformer.toValue(codePoint) - (key6Seed + key6Seed + key6Length));
            key6Length++;
        }
        PREF_KEY_6 = new String(key6Chars, 0, key6Length);

        short key7Seed = (short) (SeedGenerator2.nextInt() ^ 0x69dd);
        int[] key7Chars = new int["".length()];
        CodePointReader key7Reader = new CodePointReader("");
        int key7Length = 0;
        while (key7Reader.hasNext()) {
            int codePoint = key7Reader.next();
            CharTransformer transformer = CharTransformer.of(codePoint);
            // Adds the seed once plus the index.
            key7Chars[key7Length] = transformer.fromValue(key7Seed + key7Length + transformer.toValue(codePoint));
            key7Length++;
        }
        PREF_KEY_7 = new String(key7Chars, 0, key7Length);

        // Shift variant with one seed.
        PREF_KEY_9 = StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x1577));

        short key10Seed = (short) (SeedGenerator.seedInt() ^ 0xffffaf7f);
        int[] key10Chars = new int["".length()];
        CodePointReader key10Reader = new CodePointReader("");
        int key10Length = 0;
        while (key10Reader.hasNext()) {
            int codePoint = key10Reader.next();
            CharTransformer transformer = CharTransformer.of(codePoint);
            // Adds twice the seed plus the index.
            key10Chars[key10Length] = transformer.fromValue(key10Seed + key10Seed + key10Length + transformer.toValue(codePoint));
            key10Length++;
        }
        PREF_KEY_10 = new String(key10Chars, 0, key10Length);

        short key11First = (short) (SeedGenerator2.nextInt() ^ 0x196c);
        short key11Second = (short) (SeedGenerator2.nextInt() ^ 0x7607);
        int[] key11Chars = new int["".length()];
        CodePointReader key11Reader = new CodePointReader("");
        int key11Length = 0;
        while (key11Reader.hasNext()) {
            int codePoint = key11Reader.next();
            CharTransformer transformer = CharTransformer.of(codePoint);
            // Subtracts both seeds and the index: toValue(cp) - first - index - second.
            key11Chars[key11Length] = transformer.fromValue(transformer.toValue(codePoint) - (key11First + key11Length) - key11Second);
            key11Length++;
        }
        PREF_KEY_11 = new String(key11Chars, 0, key11Length);

        // Keys 12 to 14 each use a two-seed StringDecryptor variant, and each takes its seeds from
        // a different helper.
        PREF_KEY_12 = StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x2a51), (short) (RandomSource2.nextRandomInt() ^ 0x340b));
        PREF_KEY_13 = StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x7f4c), (short) (SeedGenerator2.nextInt() ^ 0x19d0));
        PREF_KEY_14 = StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffff84ce), (short) (SeedGenerator.seedInt() ^ 0xfffff5ca));

        short key15Seed = (short) (SeedGenerator2.nextInt() ^ 0x1e93);
        int[] key15Chars = new int["".length()];
        CodePointReader key15Reader = new CodePointReader("");
        int key15Length = 0;
        while (key15Reader.hasNext()) {
            int codePoint = key15Reader.next();
            CharTransformer transformer = CharTransformer.of(codePoint);
            // Subtracts three times the seed plus the index.
            key15Chars[key15Length] = transformer.fromValue(transformer.toValue(codePoint) - (key15Seed + key15Seed + key15Seed + key15Length));
            key15Length++;
        }
        PREF_KEY_15 = new String(key15Chars, 0, key15Length);

        // Single-seed xor-mix variant.
        PREF_KEY_16 = StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0x61e9));

        short key17Seed = (short) (SeedGenerator2.nextInt() ^ 0x676d);
        int[] key17Chars = new int["".length()];
        CodePointReader key17Reader = new CodePointReader("");
        int key17Length = 0;
        while (key17Reader.hasNext()) {
            int codePoint = key17Reader.next();
            CharTransformer transformer = CharTransformer.of(codePoint);
            // Same rule as key 6: subtracts twice the seed plus the index.
            key17Chars[key17Length] = transformer.fromValue(transformer.toValue(codePoint) - (key17Seed + key17Seed + key17Length));
            key17Length++;
        }
        PREF_KEY_17 = new String(key17Chars, 0, key17Length);

        short key18Seed = (short) (RandomSource2.nextRandomInt() ^ 0x59e7);
        int[] key18Chars = new int["".length()];
        CodePointReader key18Reader = new CodePointReader("");
        int key18Length = 0;
        while (key18Reader.hasNext()) {
            int codePoint = key18Reader.next();
            CharTransformer transformer = CharTransformer.of(codePoint);
            // Same rule as key 7: adds the seed and the index.
            key18Chars[key18Length] = transformer.fromValue(key18Seed + key18Length + transformer.toValue(codePoint));
            key18Length++;
        }
        PREF_KEY_18 = new String(key18Chars, 0, key18Length);

        short key19Seed = (short) (SeedGenerator.seedInt() ^ 0xffffa4bf);
        int[] key19Chars = new int["".length()];
        CodePointReader key19Reader = new CodePointReader("");
        int key19Length = 0;
        while (key19Reader.hasNext()) {
            int codePoint = key19Reader.next();
            CharTransformer transformer = CharTransformer.of(codePoint);
            // Subtracts the seed and the index once each.
            key19Chars[key19Length] = transformer.fromValue(transformer.toValue(codePoint) - (key19Seed + key19Length));
            key19Length++;
        }
        PREF_KEY_19 = new String(key19Chars, 0, key19Length);

        short key20Seed = (short) (SeedGenerator.seedInt() ^ 0xffff8ca6);
        int[] key20Chars = new int["".length()];
        CodePointReader key20Reader = new CodePointReader("");
        int key20Length = 0;
        while (key20Reader.hasNext()) {
            int codePoint = key20Reader.next();
            CharTransformer transformer = CharTransformer.of(codePoint);
            // Same rule as key 10: adds twice the seed plus the index.
            key20Chars[key20Length] = transformer.fromValue(key20Seed + key20Seed + key20Length + transformer.toValue(codePoint));
            key20Length++;
        }
        PREF_KEY_20 = new String(key20Chars, 0, key20Length);
    }

    public static SharedPreferences getSharedPrefs() {
        return null;
    }

    public static String getDefaultValue() {
        return "";
    }

    public void onClick(View view) {}
}
