/*
 * Parses compact rule strings into maps from an integer key to a KeyMode. parseRules reads each
 * segment of a rule: a leading prefix gives the mode, and a one-digit step just before a separator
 * token advances the key for the next segment. parseLocalized and parseList call it once per rule
 * and group the results by the rule's first two characters or by a profile id. The static isList
 * flag is shared state that parseLocalized sets and parseRules reads, so concurrent calls can see
 * each other's setting.
 */
package app.ui;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RuleParser {
    /**
     * These strings are computed once by the static block when the class loads.
     */
    private static final String PREFIX_ONE;
    private static final String PREFIX_TWO;
    private static final String PREFIX_THREE;
    private static final String PREFIX_FOUR;
    private static final String PREFIX_END;
    private static final String TOKEN_TRUE;
    private static final String TOKEN_SPACE;
    private static final String TOKEN_END;
    private static final String TOKEN_LOCALE;
    private static final String TOKEN_ALT;
    private static final String TAG;
    /**
     * Mode flag shared by all calls. When true, each rule carries a two-character lead that is
     * skipped, and keys start at 2. It is false after class load and is changed only by
     * parseLocalized.
     */
    private static boolean isList;

    static {
        PREFIX_ONE = StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x5dec));
        PREFIX_TWO = StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x7584));
        PREFIX_THREE = StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffffdf30));
        PREFIX_FOUR = StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x5139));
        short key = (short) (RandomSource.nextInt() ^ 0xffff9ff3);
        int[] buffer = new int["".length()];
        CharReader reader = new CharReader("");
        int n = 0;
        while (reader.hasNext()) {
            int character = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(character);
            buffer[n] = type.decodeChar(key + key + n + type.codeValue(character));
            n++;
        }
        PREFIX_END = new String(buffer, 0, n);
        TOKEN_TRUE = StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x2df), (short) (RandomSource2.nextRandomInt() ^ 0x7939));
        short key1 = (short) (SeedGenerator.seedInt() ^ 0xfffff362);
        short key2 = (short) (SeedGenerator.seedInt() ^ 0xffffcd21);
        int[] buffer2 = new int["".length()];
        CharReader reader2 = new CharReader("");
        int n2 = 0;
        while (reader2.hasNext()) {
            int character = reader2.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(character);
            buffer2[n2] = type.decodeChar(key1 + n2 + type.codeValue(character) + key2);
            n2++;
        }
        TOKEN_SPACE = new String(buffer2, 0, n2);
        TOKEN_END = StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0xec7), (short) (SeedGenerator2.nextInt() ^ 0x1855));
        TOKEN_LOCALE = StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffff8337), (short) (RandomSource.nextInt() ^ 0xffffd698));
        TOKEN_ALT = StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x10c6));
        TAG = RuleParser.class.getSimpleName();
        isList = false;
    }

    /**
     * Builds the key map for one rule. Each pass matches one prefix, stores its mode under the
     * current key, and adds the digit before the next separator to the key. It then drops the text
     * up to one character past the separator's start. Any exception ends parsing and replaces the
     * whole result with a single MODE_NONE entry at the starting key.
     */
    private static Map<Integer, KeyMode> parseRules(String rules) {
        short key = (short) (RandomSource.nextInt() ^ 0xffffe352);
        int[] buffer = new int["".length()];
        CharReader reader = new CharReader("");
        int n = 0;
        while (reader.hasNext()) {
            int character = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(character);
            buffer[n] = type.decodeChar(key + key + key + n + type.codeValue(character));
            n++;
        }
        // Separator that ends every segment; its position also locates the step digit.
        String spaceToken = new String(buffer, 0, n);
        String rule = rules;
        int keyId;
        if (isList) {
            rule = rules.substring(2);
            keyId = 2;
        } else {
            keyId = 0;
        }
        Map<Integer, KeyMode> keyMap = new HashMap<>();
        Exception error;
        while (true) {
            try {
                // Reaching the end of the text is the only normal exit. If the last segment lacks
                // a separator, indexOf returns -1 and the substring call throws, which leads to
                // the fallback below. A separator at position 0 also throws, since no digit
                // precedes it.
                if (rule.length() <= 0) {
                    return keyMap;
                }
            } catch (Exception ex) {
                error = ex;
                break;
            }
            KeyMode keyMode;
            // the leading prefix decides the mode and how many characters are consumed
            match: {
                String prefix = StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffffe7e8));
                try {
                    // Prefixes are tried in a fixed order and the first match wins, so an earlier
                    // prefix that is also the start of a later one hides the later one.
                    if (startsWith(rule, prefix)) {
                        // Each branch consumes a fixed number of characters rather than the
                        // matched prefix's own length; this one consumes 3.
                        rule = rule.substring(3);
                        keyMode = KeyMode.MODE_A;
                        break match;
                    }
                } catch (Exception ex) {
                    error = ex;
                    break;
                }
                short key2 = (short) (RandomSource.nextInt() ^ 0xffffaf5d);
                int[] buffer2 = new int["".length()];
                CharReader reader2 = new CharReader("");
                int n2 = 0;
                while (reader2.hasNext()) {
                    int character = reader2.nextChar();
                    CodeUnitType type = CodeUnitType.forCodePoint(character);
                    buffer2[n2] = type.decodeChar(key2 + n2 + type.codeValue(character));
                    n2++;
                }
                prefix = new String(buffer2, 0, n2);
                try {
                    if (startsWith(rule, prefix)) {
                        // The second and third MODE_A forms consume 6 characters.
                        rule = rule.substring(6);
                        keyMode = KeyMode.MODE_A;
                        break match;
                    }
                } catch (Exception ex) {
                    error = ex;
                    break;
                }
                short key3 = (short) (RandomSource.nextInt() ^ 0xffffad90);
                int[] buffer3 = new int["".length()];
                CharReader reader3 = new CharReader("");
                int n3 = 0;
                while (reader3.hasNext()) {
                    int character = reader3.nextChar();
                    CodeUnitType type = CodeUnitType.forCodePoint(character);
                    buffer3[n3] = type.decodeChar(type.codeValue(character) - (key3 + n3));
                    n3++;
                }
                prefix = new String(buffer3, 0, n3);
                try {
                    if (startsWith(rule, prefix)) {
                        rule = rule.substring(6);
                        keyMode = KeyMode.MODE_A;
                        break match;
                    }
                } catch (Exception ex) {
                    error = ex;
                    break;
                }
                short key4 = (short) (SeedGenerator.seedInt() ^ 0xffffb49f);
                int[] buffer4 = new int["".length()];
                CharReader reader4 = new CharReader("");
                int n4 = 0;
                while (reader4.hasNext()) {
                    int character = reader4.nextChar();
                    CodeUnitType type = CodeUnitType.forCodePoint(character);
                    buffer4[n4] = type.decodeChar(key4 + key4 + n4 + type.codeValue(character));
                    n4++;
                }
                prefix = new String(buffer4, 0, n4);
                try {
                    if (startsWith(rule, prefix)) {
                        // All four MODE_B forms consume 12 characters.
                        rule = rule.substring(12);
                        keyMode = KeyMode.MODE_B;
                        break match;
                    }
                } catch (Exception ex) {
                    error = ex;
                    break;
                }
                prefix = StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x1937), (short) (SeedGenerator2.nextInt() ^ 0x1634));
                try {
                    if (startsWith(rule, prefix)) {
                        rule = rule.substring(12);
                        keyMode = KeyMode.MODE_B;
                        break match;
                    }
                } catch (Exception ex) {
                    error = ex;
                    break;
                }
                prefix = StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffffaa79), (short) (SeedGenerator.seedInt() ^ 0xffffd5a9));
                try {
                    if (startsWith(rule, prefix)) {
                        rule = rule.substring(12);
                        keyMode = KeyMode.MODE_B;
                        break match;
                    }
                } catch (Exception ex) {
                    error = ex;
                    break;
                }
                short key5 = (short) (SeedGenerator2.nextInt() ^ 0x2555);
                short key6 = (short) (SeedGenerator2.nextInt() ^ 0x57f5);
                int[] buffer5 = new int["".length()];
                CharReader reader5 = new CharReader("");
                int n5 = 0;
                while (reader5.hasNext()) {
                    int character = reader5.nextChar();
                    CodeUnitType type = CodeUnitType.forCodePoint(character);
                    buffer5[n5] = type.decodeChar(type.codeValue(character) - (key5 + n5) + key6);
                    n5++;
                }
                prefix = new String(buffer5, 0, n5);
                try {
                    if (startsWith(rule, prefix)) {
                        rule = rule.substring(12);
                        keyMode = KeyMode.MODE_B;
                        break match;
                    }
                } catch (Exception ex) {
                    error = ex;
                    break;
                }
                short key7 = (short) (SeedGenerator2.nextInt() ^ 0x5f28);
                short key8 = (short) (SeedGenerator2.nextInt() ^ 0x6aae);
                int[] buffer6 = new int["".length()];
                CharReader reader6 = new CharReader("");
                int n6 = 0;
                while (reader6.hasNext()) {
                    int character = reader6.nextChar();
                    CodeUnitType type = CodeUnitType.forCodePoint(character);
                    buffer6[n6] = type.decodeChar(key7 + n6 + type.codeValue(character) - key8);
                    n6++;
                }
                prefix = new String(buffer6, 0, n6);
                try {
                    if (startsWith(rule, prefix)) {
                        // Both MODE_C forms consume 6 characters.
                        rule = rule.substring(6);
                        keyMode = KeyMode.MODE_C;
                        break match;
                    }
                } catch (Exception ex) {
                    error = ex;
                    break;
                }
                prefix = StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x257b));
                try {
                    if (startsWith(rule, prefix)) {
                        rule = rule.substring(6);
                        keyMode = KeyMode.MODE_C;
                    } else {
                        // When no prefix matches, the segment gets MODE_NONE and nothing is
                        // consumed, so the step digit is searched from the segment's current
                        // start.
                        keyMode = KeyMode.MODE_NONE;
                    }
                } catch (Exception ex) {
                    error = ex;
                    break;
                }
            }
            try {
                // Example with keys starting at 0: if the text after the prefix is x4 followed by
                // the separator, the mode is stored at key 0 and the key becomes 4. Only the
                // single character right before the first separator is read, and characters before
                // it are skipped. A non-digit there makes the Integer constructor throw, which
                // ends in the fallback.
                keyMap.put(keyId, keyMode);
                int nextIndex = rule.indexOf(spaceToken);
                keyId += new Integer(rule.substring(rule.indexOf(spaceToken) - 1, nextIndex)).intValue();
                rule = rule.substring(nextIndex + 1);
                continue;
            } catch (Exception ex) {
                error = ex;
            }
            break;
        }
        // Every path that reaches here has set error, so its message is logged together with the
        // full rules text.
        LogUtil.d(TAG, StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x62fc)) + rules
                + StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffff8f5b)) + error.getMessage());
        // Partial results are discarded. A failing rule yields only MODE_NONE, at key 2 in list
        // mode or key 0 otherwise.
        keyMap.clear();
        if (isList) {
            keyMap.put(2, KeyMode.MODE_NONE);
        } else {
            keyMap.put(0, KeyMode.MODE_NONE);
        }
        return keyMap;
    }

    /**
     * Sets the shared isList flag from aIsList, then parses every rule longer than one character.
     * In list mode each result is keyed by the rule's first two characters, so a repeated lead
     * keeps the last rule. Otherwise every result shares the profileId key, and the last valid
     * rule replaces earlier ones.
     */
    public static Map<String, Map<Integer, KeyMode>> parseLocalized(String profileId, List<String> enumRules, boolean aIsList) {
        Map<String, Map<Integer, KeyMode>> keyMapMap = new HashMap<>();
        new ArrayList<>();
        // The list must be an ArrayList, or this cast throws ClassCastException.
        ArrayList<String> listRules = (ArrayList<String>) enumRules;
        int len = listRules.size();
        isList = aIsList;
        for (int i = 0; i < len; i++) {
            String rule = listRules.get(i);
            if (!TextUtils.isEmpty(rule) && rule.length() > 1) {
                if (aIsList) {
                    keyMapMap.put(rule.substring(0, 2), parseRules(rule));
                } else {
                    keyMapMap.put(profileId.toString(), parseRules(rule));
                }
            }
        }
        return keyMapMap;
    }

    /**
     * Keys each result by the rule's first two characters but leaves isList as the last
     * parseLocalized call set it, or false if none has run. With isList false, those two
     * characters are also read as part of the first segment's prefix.
     */
    public static Map<String, Map<Integer, KeyMode>> parseList(List<String> list) {
        Map<String, Map<Integer, KeyMode>> keyMapMap = new HashMap<>();
        for (String rule : list) {
            if (!TextUtils.isEmpty(rule) && rule.length() > 1) {
                keyMapMap.put(rule.substring(0, 2), parseRules(rule));
            }
        }
        return keyMapMap;
    }

    private static boolean startsWith(String text, String prefix) {
        // The length check keeps substring from throwing when the text is shorter than the prefix.
        return text.length() >= prefix.length() && text.substring(0, prefix.length()).equals(prefix);
    }
}
