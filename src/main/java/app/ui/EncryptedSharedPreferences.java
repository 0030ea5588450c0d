/*
 * Wraps one Android SharedPreferences file so that entry names are stored as hex digests and
 * values as Base64 text of bytes produced by CryptoSession with a cached key. The constructor
 * initialises the CryptoSession store with the preference name, then opens a private file whose
 * own name is a digest. Every getter hashes the requested name, reads the stored string, runs
 * decrypt and parses the text into the requested type, returning the caller's default when nothing
 * usable is found. The key lives in one static field shared by all instances: loadKey fills it on
 * demand and wipeKey clears it. Writes go through the LoggingPrefsEditor returned by edit.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class EncryptedSharedPreferences implements SharedPreferences {

    /**
     * Backing store, assigned once in the constructor; every read, contains check and listener
     * call delegates to it using hashed names.
     */
    private SharedPreferences prefs = null;
    /**
     * Static, so all instances share one key: loadKey fills it lazily and wipeKey blanks and drops
     * it for every instance at once.
     */
    private static byte[] key;

    private static final String namePrefix;
    /**
     * Class simple name, put at the front of each DebugLog line written here.
     */
    private static final String tag;

    static {
        // Each code unit of the literal is decoded by its CharShifter, shifted up by three times
        // the seed plus its position, and encoded back; index ends as the number of units written.
        short seed = (short) (RandomSource.nextInt() ^ 0xffffe893);
        int[] chars = new int["".length()];
        CodeUnitReader reader = new CodeUnitReader("");
        int index = 0;
        while (reader.hasNext()) {
            int unit = reader.next();
            CharShifter shifter = CharShifter.of(unit);
            chars[index] = shifter.encode(seed + seed + seed + index + shifter.decode(unit));
            index++;
        }
        namePrefix = new String(chars, 0, index);

        tag = EncryptedSharedPreferences.class.getSimpleName();
    }

    @SuppressWarnings("ConstantConditions")
    public EncryptedSharedPreferences(Context context, String prefsName) {
        // The name is checked before CryptoSession is touched, so a null or empty name leaves the
        // store uninitialised and no file is opened.
        if (prefsName == null || prefsName.equals("")) {
            throw new IllegalArgumentException(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffcd97)));
        }
        // Initialises the CryptoSession store with the name's bytes in the platform default
        // charset; this runs before the backing file is opened.
        CryptoSession.getInstance().getStore().init(prefsName.getBytes());
        // The file name handed to getSharedPreferences is itself run through hashKey, so the
        // on-disk name is a hex digest rather than prefsName; MODE_PRIVATE limits the file to this
        // app.
        prefs = context.getSharedPreferences(
                hashKey(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x1a96))), Context.MODE_PRIVATE);
    }

    /**
     * Public route to the private name-hashing step, for code outside this class that must store
     * entries under the same hashed names the getters read.
     */
    public static String hash(String str) {
        return hashKey(str);
    }

    /**
     * Public route to the private encrypt step for a given instance; output is in the format
     * decrypt reads back.
     */
    public static String encryptValue(EncryptedSharedPreferences preferences, String value) {
        return preferences.encrypt(value);
    }

    /**
     * Returns the raw backing store, whose entries are under hashed names with encoded values.
     */
    public static SharedPreferences getPrefs(EncryptedSharedPreferences preferences) {
        return preferences.prefs;
    }

    /**
     * Loads the key before checking the input, so the key is fetched and a missing key is logged
     * even for null input. Null input gives null; otherwise the digest bytes come back as Base64
     * text.
     */
    private String encrypt(String plainText) {
        short seed = (short) (SeedGenerator2.nextInt() ^ 0x6c1c);
        int[] chars = new int["".length()];
        CodeUnitReader reader = new CodeUnitReader("");
        int index = 0;
        while (reader.hasNext()) {
            int unit = reader.next();
            CharShifter shifter = CharShifter.of(unit);
            chars[index] = shifter.encode(shifter.decode(unit) - (seed + seed + index));
            index++;
        }
        DebugLog.log(tag + new String(chars, 0, index)
                + StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x1ce)));
        byte[] publicKey = loadKey();

        // A missing key is only logged; the call goes on and passes null as the key to digest.
        if (publicKey == null) {
            DebugLog.logWarning(StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffffae23)));
        }

        if (plainText == null) {
            return null;
        }

        // getBytes uses the platform default charset, and decrypt rebuilds text with new String,
        // which uses that charset too, so a value round-trips only on the same charset.
        byte[] digest = CryptoSession.getInstance().digest(plainText.getBytes(), publicKey);
        // Base64.DEFAULT may insert line breaks in long output; decrypt decodes with the same
        // flag, which accepts them.
        return Base64.encodeToString(digest, Base64.DEFAULT);
    }

    /**
     * Turns stored Base64 text back into plain text, or null when the input is null or neither key
     * attempt yields bytes. Getters treat that null as "use the default".
     */
    private String decrypt(String b64Cipher) {
        short prefixSeed = (short) (RandomSource2.nextRandomInt() ^ 0x1268);
        int[] prefixChars = new int["".length()];
        CodeUnitReader prefixReader = new CodeUnitReader("");
        int prefixIndex = 0;
        while (prefixReader.hasNext()) {
            int unit = prefixReader.next();
            CharShifter shifter = CharShifter.of(unit);
            prefixChars[prefixIndex] = shifter.encode(prefixSeed + prefixSeed + prefixIndex + shifter.decode(unit));
            prefixIndex++;
        }

        short suffixSeed = (short) (SeedGenerator2.nextInt() ^ 0x2675);
        short suffixOffset = (short) (SeedGenerator2.nextInt() ^ 0x661c);
        int[] suffixChars = new int["".length()];
        CodeUnitReader suffixReader = new CodeUnitReader("");
        int suffixIndex = 0;
        while (suffixReader.hasNext()) {
            int unit = suffixReader.next();
            CharShifter shifter = CharShifter.of(unit);
            suffixChars[suffixIndex] = shifter.encode(shifter.decode(unit) - (suffixSeed + suffixIndex) - suffixOffset);
            suffixIndex++;
        }

        // The log line carries the stored Base64 text exactly as read.
        DebugLog.log(new StringBuilder().append(tag).append(new String(prefixChars, 0, prefixIndex))
                .append(b64Cipher).append(new String(suffixChars, 0, suffixIndex)).toString());

        // A missing key is logged but not fatal; combineBytes then receives null on the first
        // attempt.
        byte[] pubKey = loadKey();
        if (pubKey == null) {
            short warnSeed = (short) (RandomSource.nextInt() ^ 0xffffe8ee);
            short warnOffset = (short) (RandomSource.nextInt() ^ 0xffff9b5e);
            int[] warnChars = new int["".length()];
            CodeUnitReader warnReader = new CodeUnitReader("");
            int warnIndex = 0;
            while (warnReader.hasNext()) {
                int unit = warnReader.next();
                CharShifter shifter = CharShifter.of(unit);
                warnChars[warnIndex] = shifter.encode(warnSeed + warnIndex + shifter.decode(unit) + warnOffset);
                warnIndex++;
            }
            DebugLog.logWarning(new String(warnChars, 0, warnIndex));
        }

        // A null here means the entry is absent, since getters pass null as the backing-store
        // default.
        if (b64Cipher == null) {
            return null;
        }
        byte[] decoded = Base64.decode(b64Cipher, Base64.DEFAULT);
        byte[] combine = CryptoSession.getInstance().combineBytes(decoded, pubKey);
        String result = null;

        // Fall back to decrypting without the stored key
        if (combine == null) {
            combine = CryptoSession.getInstance().combineBytes(decoded, null);
        }

        // If both attempts return null, result stays null and the calling getter falls back to its
        // default.
        if (combine != null) {
            result = new String(combine);
        }

        return result;
    }

    /**
     * Logs, then fetches the key from CryptoSession only while the cached value is null. If the
     * fetch returns null, the next call tries again.
     */
    private static byte[] loadKey() {
        short seed = (short) (SeedGenerator2.nextInt() ^ 0x4f08);
        short offset = (short) (SeedGenerator2.nextInt() ^ 0x5ec9);
        int[] chars = new int["".length()];
        CodeUnitReader reader = new CodeUnitReader("");
        int index = 0;
        while (reader.hasNext()) {
            int unit = reader.next();
            CharShifter shifter = CharShifter.of(unit);
            chars[index] = shifter.encode(shifter.decode(unit) - (seed + index) + offset);
            index++;
        }
        DebugLog.log(new StringBuilder().append(tag).append(new String(chars, 0, index)).toString());
        if (key == null) {
            key = CryptoSession.getInstance().fetchPublicKey();
        }

        return key;
    }

    /**
     * Maps an entry name to the name actually stored. The result is the hex form of AppSession2's
     * digest of the name's default-charset bytes, and every getter and contains look entries up
     * this way. A null keyName throws NullPointerException at getBytes.
     */
    private static String hashKey(String keyName) {
        DebugLog.log(tag + StringDecryptor.decryptWithKeys("", (short) (RandomSource.nextInt() ^ 0xffffd56c),
                (short) (RandomSource.nextInt() ^ 0xffffdbb1)) + keyName + StringDecryptor.decryptAdd("", (short) (SeedGenerator2.nextInt() ^ 0x4d19)));
        String result = Hex2.toHex(AppSession2.getInstance().digest(keyName.getBytes()));
        DebugLog.log(tag + StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xffffcefd)) + result);

        return result;
    }

    /**
     * Passes the shared array to TextUtil.blankBytes before dropping the reference, so the next
     * loadKey fetches the key again.
     */
    public static void wipeKey() {
        DebugLog.log(tag + StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffffb67f)));

        TextUtil.blankBytes(key);
        key = null;
    }

    @Override
    public Map<String, ?> getAll() {
        return null;
    }

    /**
     * Logs the requested name and default, then decrypts the stored value. Both an absent entry
     * and a failed decrypt return s1.
     */
    @Override
    public String getString(String s, String s1) {
        StringBuilder builder = new StringBuilder().append(tag)
                .append(StringDecryptor.decryptAdd("", (short) (SeedGenerator.seedInt() ^ 0xffffdd36))).append(s);

        short defaultSeed = (short) (SeedGenerator.seedInt() ^ 0xfffff6e8);
        int[] defaultChars = new int["".length()];
        CodeUnitReader defaultReader = new CodeUnitReader("");
        int defaultIndex = 0;
        while (defaultReader.hasNext()) {
            int unit = defaultReader.next();
            CharShifter shifter = CharShifter.of(unit);
            defaultChars[defaultIndex] = shifter.encode(defaultSeed + defaultSeed + defaultSeed + defaultIndex + shifter.decode(unit));
            defaultIndex++;
        }
        builder.append(new String(defaultChars, 0, defaultIndex)).append(s1);

        short suffixSeed = (short) (SeedGenerator2.nextInt() ^ 0x2dd8);
        int[] suffixChars = new int["".length()];
        CodeUnitReader suffixReader = new CodeUnitReader("");
        int suffixIndex = 0;
        while (suffixReader.hasNext()) {
            int unit = suffixReader.next();
            CharShifter shifter = CharShifter.of(unit);
            suffixChars[suffixIndex] = shifter.encode(shifter.decode(unit) - (suffixSeed + suffixSeed + suffixIndex));
            suffixIndex++;
        }
        DebugLog.log(builder.append(new String(suffixChars, 0, suffixIndex)).toString());

        String value = this.decrypt(prefs.getString(EncryptedSharedPreferences.hashKey(s), null));

        return value == null ? s1 : value ;
    }

    /**
     * Each stored member is decrypted separately into a new HashSet. An absent entry returns
     * defaultValues, but a stored empty set returns an empty set. Members that decrypt to the same
     * text collapse into one, so the result can be smaller than the stored set.
     */
    @Override
    public Set<String> getStringSet(String s, Set<String> defaultValues) {
        StringBuilder builder = new StringBuilder().append(tag)
                .append(StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffffae05)))
                .append(s).append(StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffff94d0)))
                .append(Set.class.getSimpleName());

        short seed = (short) (SeedGenerator.seedInt() ^ 0xffffe462);
        int[] chars = new int["".length()];
        CodeUnitReader reader = new CodeUnitReader("");
        int index = 0;
        while (reader.hasNext()) {
            int unit = reader.next();
            CharShifter shifter = CharShifter.of(unit);
            chars[index] = shifter.encode(seed + seed + index + shifter.decode(unit));
            index++;
        }
        final String methodName = builder.append(new String(chars, 0, index)).toString();

        DebugLog.log(methodName);
        Set<String> encrypted = prefs.getStringSet(hashKey(s), null);

        if (encrypted == null) {
            return defaultValues;
        }

        // Sized to the stored set so the copy needs no resizing.
        Set<String> result = new HashSet<>(encrypted.size());
        String curStr;

        for (String value : encrypted) {
            curStr = decrypt(value);

            result.add(curStr);
        }

        return result;
    }

    /**
     * Integers are stored as encrypted text, not as native ints. Absent entries and failed
     * decrypts return i; text that is not an integer becomes ClassCastException, as
     * SharedPreferences does for a wrong-typed entry. For example "42" gives 42 and "4.2" throws.
     */
    @Override
    public int getInt(String s, int i) {
        short seed = (short) (RandomSource.nextInt() ^ 0xffff8c35);
        short offset = (short) (RandomSource.nextInt() ^ 0xffffe476);
        int[] chars = new int["".length()];
        CodeUnitReader reader = new CodeUnitReader("");
        int index = 0;
        while (reader.hasNext()) {
            int unit = reader.next();
            CharShifter shifter = CharShifter.of(unit);
            chars[index] = shifter.encode(shifter.decode(unit) - (seed + index) + offset);
            index++;
        }
        DebugLog.log(tag + new String(chars, 0, index));
        String encrypted = prefs.getString(hashKey(s), null);

        if (encrypted == null) {
            return i;
        }

        String decrypted = decrypt(encrypted);
        int value;

        try {
            value = decrypted != null ? Integer.parseInt(decrypted) : i;
        } catch (NumberFormatException e) {
            throw new ClassCastException(e.getMessage());
        }

        return value;
    }

    /**
     * Same flow as getInt with Long.parseLong: "9000000000" gives that long, while "12abc" throws
     * ClassCastException.
     */
    @Override
    public long getLong(String s, long l) {
        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x615c);
        short offset = (short) (RandomSource2.nextRandomInt() ^ 0x14fc);
        int[] chars = new int["".length()];
        CodeUnitReader reader = new CodeUnitReader("");
        int index = 0;
        while (reader.hasNext()) {
            int unit = reader.next();
            CharShifter shifter = CharShifter.of(unit);
            chars[index] = shifter.encode(seed + index + shifter.decode(unit) - offset);
            index++;
        }
        DebugLog.log(tag + new String(chars, 0, index));
        String encrypted = prefs.getString(hashKey(s), null);

        if (encrypted == null) {
            return l;
        }

        String decrypted = decrypt(encrypted);

        long value;
        try {
            value = decrypted != null ? Long.parseLong(decrypted) : l;
        } catch (NumberFormatException e) {
            throw new ClassCastException(e.getMessage());
        }

        return value;
    }

    /**
     * Same flow as getInt with Float.parseFloat, which accepts forms such as "1.5", "1e3" and
     * "NaN"; other text throws ClassCastException.
     */
    @Override
    public float getFloat(String s, float v) {
        DebugLog.log(tag + StringDecryptor.decryptWithOffsets("", (short) (RandomSource2.nextRandomInt() ^ 0x43df),
                (short) (RandomSource2.nextRandomInt() ^ 0x71e3)));
        String encrypted = prefs.getString(hashKey(s), null);

        if (encrypted == null) {
            return v;
        }

        String decrypted = decrypt(encrypted);

        float value;

        try {
            value = decrypted != null ? Float.parseFloat(decrypted) : v;
        } catch (NumberFormatException e) {
            throw new ClassCastException(e.getMessage());
        }

        return value;
    }

    /**
     * Same lookup as the other getters. Boolean.parseBoolean gives true only for "true" in any
     * letter case and false for any other text, so "yes" reads as false.
     */
    @Override
    public boolean getBoolean(String s, boolean b) {
        short seed = (short) (SeedGenerator.seedInt() ^ 0xffffb9d5);
        short offset = (short) (SeedGenerator.seedInt() ^ 0xffffd1aa);
        int[] chars = new int["".length()];
        CodeUnitReader reader = new CodeUnitReader("");
        int index = 0;
        while (reader.hasNext()) {
            int unit = reader.next();
            CharShifter shifter = CharShifter.of(unit);
            chars[index] = shifter.encode(shifter.decode(unit) - (seed + index) - offset);
            index++;
        }
        DebugLog.log(tag + new String(chars, 0, index));

        String sB = prefs.getString(hashKey(s), null);
        if (sB == null) {
            return b;
        }

        String decryptB = decrypt(sB);
        boolean value;

        try {
            value = decryptB != null ? Boolean.parseBoolean(decryptB) : b;
        } catch (NumberFormatException e) {
            throw new ClassCastException(e.getMessage());
        }

        return value;
    }

    /**
     * Checks the hashed name, the same key the getters read; it does not decrypt, so an entry
     * counts as present even if its value would not decrypt.
     */
    @Override
    public boolean contains(String s) {
        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x4826);
        int[] chars = new int["".length()];
        CodeUnitReader reader = new CodeUnitReader("");
        int index = 0;
        while (reader.hasNext()) {
            int unit = reader.next();
            CharShifter shifter = CharShifter.of(unit);
            chars[index] = shifter.encode(seed + seed + index + shifter.decode(unit));
            index++;
        }
        DebugLog.log(tag + new String(chars, 0, index));
        return prefs.contains(hashKey(s));
    }

    @Override
    public LoggingPrefsEditor edit() {
        return new LoggingPrefsEditor(this);
    }

    /**
     * Registered on the backing store, so callbacks receive hashed entry names, not the names
     * callers pass to the getters.
     */
    @Override
    public void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        prefs.registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        prefs.unregisterOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }
}
