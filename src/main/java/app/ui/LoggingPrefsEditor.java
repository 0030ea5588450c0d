/*
 * Editor that logs each of its calls through DebugLog, prefixed with the class name. It writes
 * into the preferences of an EncryptedSharedPreferences in encrypted form. Each put hashes the key
 * with EncryptedSharedPreferences.hash, turns the value into text and encrypts it with
 * encryptValue. The result is stored with putString, so booleans, floats, ints and longs all end
 * up as strings. remove hashes its key the same way, while apply, commit and clear delegate
 * directly after logging.
 */
package app.ui;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public final class LoggingPrefsEditor implements SharedPreferences.Editor {
    /**
     * Supplies both the preferences the wrapped editor edits and the value encryption every put
     * uses.
     */
    public final EncryptedSharedPreferences storage;
    /**
     * Simple class name, placed at the start of every log line.
     */
    private String logTag;
    /**
     * Taken once in the constructor; changes stay staged here until apply or commit.
     */
    private SharedPreferences.Editor editor;

    LoggingPrefsEditor(EncryptedSharedPreferences storage) {
        this.storage = storage;
        this.logTag = LoggingPrefsEditor.class.getSimpleName();
        this.editor = EncryptedSharedPreferences.getPrefs(storage).edit();
    }

    @Override
    public void apply() {
        StringBuilder builder = new StringBuilder().append(logTag);
        // decode the obfuscated log message
        short seed = (short) (SeedGenerator.seedInt() ^ 0xffff865e);
        int[] decoded = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            decoded[i] = codec.encode(codec.decode(codePoint) - (seed + i));
            i++;
        }
        DebugLog.log(builder.append(new String(decoded, 0, i)).toString());
        // apply writes asynchronously and reports no result, unlike commit below.
        editor.apply();
    }

    @Override
    public SharedPreferences.Editor clear() {
        StringBuilder builder = new StringBuilder().append(logTag);
        short seed = (short) (SeedGenerator2.nextInt() ^ 0x654);
        int[] decoded = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            decoded[i] = codec.encode(seed + seed + i + codec.decode(codePoint));
            i++;
        }
        DebugLog.log(builder.append(new String(decoded, 0, i)).toString());
        // Under the Editor contract, clear takes effect before the puts of the same edit, whatever
        // order they were called in.
        editor.clear();
        // Returns this wrapper, not the inner editor, so chained puts keep hashing and encrypting.
        return this;
    }

    @Override
    public boolean commit() {
        StringBuilder builder = new StringBuilder().append(logTag);
        short seed1 = (short) (RandomSource2.nextRandomInt() ^ 0x576);
        short seed2 = (short) (RandomSource2.nextRandomInt() ^ 0x3bf1);
        int[] decoded = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            decoded[i] = codec.encode(codec.decode(codePoint) - (seed1 + i) - seed2);
            i++;
        }
        DebugLog.log(builder.append(new String(decoded, 0, i)).toString());
        // Returns the wrapped editor's result, true when the write succeeded.
        return editor.commit();
    }

    @Override
    public SharedPreferences.Editor putBoolean(String key, boolean value) {
        StringBuilder builder = new StringBuilder().append(logTag);
        short seed1 = (short) (SeedGenerator2.nextInt() ^ 0x7314);
        short seed2 = (short) (SeedGenerator2.nextInt() ^ 0x3681);
        int[] decoded = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            decoded[i] = codec.encode(seed1 + i + codec.decode(codePoint) + seed2);
            i++;
        }
        DebugLog.log(builder.append(new String(decoded, 0, i)).toString());
        // The stored name is the hash, not key, so a reader must hash the same key to find the
        // entry.
        String k = EncryptedSharedPreferences.hash(key);
        // Boolean.toString gives true or false, e.g. putBoolean(k, true) stores encryptValue of
        // true under hash(k).
        String v = EncryptedSharedPreferences.encryptValue(storage, Boolean.toString(value));
        editor.putString(k, v);
        return this;
    }

    @Override
    public SharedPreferences.Editor putFloat(String key, float value) {
        DebugLog.log(logTag + StringDecryptor.decryptTwoKey("", (short) (RandomSource2.nextRandomInt() ^ 0xa9f), (short) (RandomSource2.nextRandomInt() ^ 0x40dc)));
        String k = EncryptedSharedPreferences.hash(key);
        // Float.toString(1.5f) gives 1.5. Only that text is encrypted, so the float type is not
        // kept in the file.
        String v = EncryptedSharedPreferences.encryptValue(storage, Float.toString(value));
        editor.putString(k, v);
        return this;
    }

    @Override
    public SharedPreferences.Editor putInt(String key, int value) {
        StringBuilder builder = new StringBuilder().append(logTag);
        short seed1 = (short) (SeedSource.nextSeed() ^ 0xffff9389);
        short seed2 = (short) (SeedSource.nextSeed() ^ 0xffff8a54);
        int[] decoded = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            decoded[i] = codec.encode(seed1 + i + codec.decode(codePoint) - seed2);
            i++;
        }
        DebugLog.log(builder.append(new String(decoded, 0, i)).toString());
        String k = EncryptedSharedPreferences.hash(key);
        // Integer.toString(42) gives 42, which is encrypted and stored as a string like the
        // others.
        String v = EncryptedSharedPreferences.encryptValue(storage, Integer.toString(value));
        editor.putString(k, v);
        return this;
    }

    @Override
    public SharedPreferences.Editor putLong(String key, long value) {
        StringBuilder builder = new StringBuilder().append(logTag);
        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x6f92);
        int[] decoded = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            decoded[i] = codec.encode(codec.decode(codePoint) - (seed + seed + seed + i));
            i++;
        }
        DebugLog.log(builder.append(new String(decoded, 0, i)).toString());
        String k = EncryptedSharedPreferences.hash(key);
        // Long.toString keeps the full 64-bit value as text, so nothing is lost to narrowing.
        String v = EncryptedSharedPreferences.encryptValue(storage, Long.toString(value));
        editor.putString(k, v);
        return this;
    }

    @Override
    public SharedPreferences.Editor putString(String key, String value) {
        DebugLog.log(logTag + StringDecryptor.decryptXorMix("", (short) (SeedSource.nextSeed() ^ 0xffffa1fb)));
        String k = EncryptedSharedPreferences.hash(key);
        // The value is encrypted as given and stored with the hashed key.
        String v = EncryptedSharedPreferences.encryptValue(storage, value);
        editor.putString(k, v);
        return this;
    }

    @Override
    public SharedPreferences.Editor putStringSet(String key, Set<String> values) {
        DebugLog.log(logTag + StringDecryptor.decryptShiftSub("", (short) (SeedSource.nextSeed() ^ 0xffffe990)));
        // The set is sized to the input, and each member is encrypted separately; a null values
        // set throws at values.size().
        Set<String> v = new HashSet<>(values.size());
        for (String value : values) {
            v.add(EncryptedSharedPreferences.encryptValue(storage, value));
        }
        String k = EncryptedSharedPreferences.hash(key);
        // Unlike the scalar puts, this keeps the set type and stores the encrypted members under
        // the hashed key.
        editor.putStringSet(k, v);
        return this;
    }

    @Override
    public SharedPreferences.Editor remove(String key) {
        StringBuilder builder = new StringBuilder().append(logTag);
        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x7f7c);
        int[] decoded = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            decoded[i] = codec.encode(seed + i + codec.decode(codePoint));
            i++;
        }
        DebugLog.log(builder.append(new String(decoded, 0, i)).toString());
        // Hashing matches the puts, so remove(k) drops the entry written by any put with the same
        // k.
        String hashedKey = EncryptedSharedPreferences.hash(key);
        editor.remove(hashedKey);
        return this;
    }
}
