/*
 * Maps string keys to AllowedValues rules in a static HashMap that is filled lazily on the first
 * lookup or register. The static block derives two key strings by shifting each code point of an
 * encoded literal. Each shift uses a number from a seed or random source plus the character's
 * index. The block also builds the default rule (1,1,1,1) and the strict rule (6,6,6,6).
 * initialize seeds the map with the strict rule and a mixed rule (6,2,6,6) under derived keys, and
 * lookup returns the default rule for any key it does not hold.
 */
package app.ui;

import java.util.HashMap;

public final class ConfigRegistry {

    private static HashMap<String, AllowedValues> registry;
    private static final AllowedValues defaultRule;
    private static final String defaultKey;
    private static final String fallbackKey;
    private static final AllowedValues strictRule;

    static {
        // decode the default key
        short defaultShift = (short)(RandomSource2.nextRandomInt() ^ 0x7bad);
        int[] defaultCodes = new int["".length()];
        CodePointReader defaultReader = new CodePointReader("");
        int defaultLength = 0;
        while (defaultReader.hasNext()) {
            int code = defaultReader.next();
            CharMapper mapper = CharMapper.forChar(code);
            // Each output code point is the mapper's value of the input plus three times the shift
            // plus the index; with a shift of 2 at index 1, the value grows by 3*2+1 = 7.
            defaultCodes[defaultLength] = mapper.fromValue(defaultShift + defaultShift + defaultShift + defaultLength + mapper.toValue(code));
            defaultLength++;
        }
        String primary = new String(defaultCodes, 0, defaultLength);
        // decode the fallback key
        short fallbackShift = (short)(SeedSource.seedInt() ^ 0xffffa51a);
        int[] fallbackCodes = new int["".length()];
        CodePointReader fallbackReader = new CodePointReader("");
        int fallbackLength = 0;
        while (fallbackReader.hasNext()) {
            int code = fallbackReader.next();
            CharMapper mapper = CharMapper.forChar(code);
            // Here the value shrinks instead, by twice the shift plus the index; with a shift of 2
            // at index 1, it drops by 5.
            fallbackCodes[fallbackLength] = mapper.fromValue(mapper.toValue(code) - (fallbackShift + fallbackShift + fallbackLength));
            fallbackLength++;
        }
        String secondary = new String(fallbackCodes, 0, fallbackLength);
        defaultKey = primary;
        fallbackKey = secondary;
        defaultRule = new AllowedValues(1, 1, 1, 1);
        strictRule = new AllowedValues(6, 6, 6, 6);
    }

    private ConfigRegistry() {}

    /**
     * Calls initialize first, so a lookup made before any register still sees the built-in
     * entries; a key that is absent or mapped to null yields defaultRule.
     */
    public static AllowedValues lookup(String key) {
        initialize();
        AllowedValues val = ConfigRegistry.registry.get(key);
        return val == null ? defaultRule : val;
    }

    /**
     * Returns at once when the map already exists, so repeated calls neither rebuild the map nor
     * drop entries added through register.
     */
    public static void initialize() {
        if (ConfigRegistry.registry != null) {
            return;
        }

        ConfigRegistry.registry = new HashMap<>();

        ConfigRegistry.registry.put(StringDecryptor.decryptXor("",
            (short)(RandomSource2.nextRandomInt() ^ 0x7ba3)), strictRule);

        AllowedValues mixedRule = new AllowedValues(6, 2, 6, 6);
        // decode the key of the mixed rule
        short entryShift = (short)(SeedGenerator2.nextInt() ^ 0x5ce1);
        int[] entryCodes = new int["".length()];
        CodePointReader entryReader = new CodePointReader("");
        int entryLength = 0;
        while (entryReader.hasNext()) {
            int code = entryReader.next();
            CharMapper mapper = CharMapper.forChar(code);
            // The mixed rule's key is built by subtracting the shift plus the index from each code
            // point.
            entryCodes[entryLength] = mapper.fromValue(mapper.toValue(code) - (entryShift + entryLength));
            entryLength++;
        }
        ConfigRegistry.registry.put(new String(entryCodes, 0, entryLength), mixedRule);
    }

    /**
     * Null or empty keys and null values are ignored without error; a key that is already present,
     * including a built-in one, is overwritten.
     */
    public static void register(String key, AllowedValues val) {
        if (key == null || key.equals("") || val == null) {
            return;
        }

        if (ConfigRegistry.registry == null) {
            initialize();
        }
        ConfigRegistry.registry.put(key, val);
    }
}
