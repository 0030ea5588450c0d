/*
 * Settings store kept as attributes on the inherited BaseHandler and reached through a lazily
 * created single instance. getSettings creates a ProfileData on first read and stores it under a
 * computed key. buildEntry fills an AppConfig2 with the given format and a platform string. That
 * string has one of two computed substrings removed, chosen by a stored Boolean flag. setFlag and
 * setConfig each write one attribute.
 */
package app.ui;

public class PreferenceStore4 extends BaseHandler {
    private static PreferenceStore4 instance;

    public static PreferenceStore4 getInstance() {
        // The first call creates the instance, and every later call returns that same object.
        if (instance == null) {
            instance = new PreferenceStore4();
        }
        return instance;
    }

    public ProfileData getSettings() {
        short seed = (short) (MaskSeed.value() ^ 0xffffde8b);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[count] = codec.fromCode(seed + seed + seed + count + codec.toCode(codePoint));
            count++;
        }
        String settingsKey = new String(codes, 0, count);
        // A missing entry is created empty and stored under the key before being returned, so a
        // first read never yields null.
        if (getAttribute(settingsKey) == null) {
            ProfileData settings = new ProfileData();
            setAttribute(settingsKey, settings);
            return settings;
        }
        return (ProfileData) getAttribute(settingsKey);
    }

    public AppConfig2 buildEntry(String key, String keyValue) {
        AppConfig2 pushNotificationInfo = new AppConfig2();
        pushNotificationInfo.setFormat(key);
        short flagSeed = (short) (MaskSeed.value() ^ 0xffffab39);
        short flagOffset = (short) (MaskSeed.value() ^ 0xffff94da);
        int[] flagCodes = new int["".length()];
        CodePointIterator flagIterator = new CodePointIterator("");
        int flagCount = 0;
        while (flagIterator.hasNext()) {
            int codePoint = flagIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // The flag key shifts each code point down by the seed plus its index, then up by the
            // offset.
            flagCodes[flagCount] = codec.fromCode(codec.toCode(codePoint) - (flagSeed + flagCount) + flagOffset);
            flagCount++;
        }
        // The flag attribute must already hold a Boolean, because a null value would throw when it
        // is unboxed.
        if (((Boolean) getAttribute(new String(flagCodes, 0, flagCount))).booleanValue()) {
            short seed = (short) (SaltSeed.value() ^ 0x590e);
            short offset = (short) (SaltSeed.value() ^ 0x3e08);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes[count] = codec.fromCode(seed + count + codec.toCode(codePoint) - offset);
                count++;
            }
            // replace removes every occurrence of the computed substring. For example, removing
            // "ab" from "xabyab" leaves "xy".
            pushNotificationInfo.setPlatform(keyValue.replace(new String(codes, 0, count), ""));
        } else {
            short seed = (short) (SaltSeed.value() ^ 0xa1d);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // When the flag is false, the substring is built by shifting each code point down
                // by three times the seed plus its index.
                codes[count] = codec.fromCode(codec.toCode(codePoint) - (seed + seed + seed + count));
                count++;
            }
            pushNotificationInfo.setPlatform(keyValue.replace(new String(codes, 0, count), ""));
        }
        return pushNotificationInfo;
    }

    public void setFlag(boolean isEnable) {
        // Stores the flag as a boxed Boolean under a decoded key.
        setAttribute(StringDecoder.decodeString("", (short) (SaltSeed.value() ^ 0x4f27)), Boolean.valueOf(isEnable));
    }

    public void setConfig(ProfileData consent) {
        // Stores the given profile under a decoded key.
        setAttribute(StringDecoder.decode("", (short) (KeySeed.value() ^ 0xffffcea2)), consent);
    }
}
