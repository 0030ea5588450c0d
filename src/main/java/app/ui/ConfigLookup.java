/*
 * Reads named settings through the callback of the SessionConfig3 singleton. lookupConfig is the
 * base read: each reader turns a missing callback or missing value into a fallback (an empty
 * string, false or the given default). checkConfigFlags tests three flag names and, for the first
 * one set, looks up one further setting and returns 1, 2 or 3, or 0 when none is set.
 * readAdjustedValue parses integer settings and lowers large values for one specific key.
 */
package app.ui;

@Deprecated
public class ConfigLookup {

    /**
     * All three flags are read before any branch runs. Only the first flag that is set leads to
     * its lookup and return code, so when flags two and three are both set the result is 2.
     */
    public  static int checkConfigFlags() {
        boolean firstFlagSet = matchesConfigFlag(StringDecryptor.decryptXorMix("", (short) (0x7b8f ^ RandomSource2.nextRandomInt())));

        boolean secondFlagSet = matchesConfigFlag(StringDecryptor.decryptShiftSub("", (short) (0x1ab5 ^ RandomSource2.nextRandomInt())));

        boolean thirdFlagSet = matchesConfigFlag(StringDecryptor.decryptXor("", (short) (0x7278 ^ SeedGenerator2.nextInt())));

        if (firstFlagSet) {
            // Derives the setting name by subtracting key + index from each code point.
            short key = (short) (0xffffe64a ^ SeedGenerator.seedInt());
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextCodePoint();
                CharMapper mapper = CharMapper.of(codePoint);
                codes[index] = mapper.fromCode(mapper.toCode(codePoint) - (key + index));
                index++;
            }
            lookupConfig(new String(codes, 0, index));
            return 1;
        }

        if (secondFlagSet) {
            short key = (short) (0xffffe5ee ^ RandomSource.nextInt());
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextCodePoint();
                CharMapper mapper = CharMapper.of(codePoint);
                // Here each code point is shifted up by twice the key plus its position.
                codes[index] = mapper.fromCode(key + key + index + mapper.toCode(codePoint));
                index++;
            }
            lookupConfig(new String(codes, 0, index));
            return 2;
        }

        if (thirdFlagSet) {
            lookupConfig(StringDecryptor.decryptSubtract("", (short) (0xffffc09d ^ RandomSource.nextInt()), (short) (0xffffb1ce ^ RandomSource.nextInt())));
           return 3;
        }

        return 0;

    }

    /**
     * Returns defaultValue when there is no callback, when the key has no value, or when the value
     * is not an integer; a parse failure is also reported through LogUtil.
     */
    public static int readAdjustedValue(String key, int defaultValue){
        SessionConfig3 mSessionInfo = SessionConfig3.getInstance();

        int mConfigValue;

        try {


            // the callback may be absent, in which case the default applies
            if(mSessionInfo.getCallback() == null)
                return defaultValue;
            // nullcheck callback value
            String intValueStr = mSessionInfo.getCallback().getValue(key);

            if(intValueStr == null)
                return defaultValue;

            mConfigValue = Integer.parseInt(intValueStr);

        } catch (NumberFormatException e) {
            LogUtil.reportException(e);

            return defaultValue;

        }

        // The loop derives the name of the one key whose values are reduced below.
        short first = (short) (0xffffbc4e ^ SeedGenerator.seedInt());
        short second = (short) (0xffffe8d0 ^ SeedGenerator.seedInt());
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharMapper mapper = CharMapper.of(codePoint);
            codes[index] = mapper.fromCode(first + index + mapper.toCode(codePoint) - second);
            index++;
        }
        String limitedKey = new String(codes, 0, index);

        int realConfigValue;

        // values above 20 for this key are reduced by 20
        if ((key.equalsIgnoreCase(limitedKey)) && (mConfigValue > 20)) {
            // For example, 25 becomes 5, while 20 is kept because the test is strictly greater
            // than 20.
            realConfigValue = mConfigValue - 20;
        } else
            realConfigValue = mConfigValue;

        return realConfigValue;
    }


    /**
     * Any exception from the callback is reported and swallowed, and a missing value becomes an
     * empty string, so callers always get a string.
     */
    public static String lookupConfig(String configName){
        SessionConfig3 mSessionInfo = SessionConfig3.getInstance();

        String mConfigValue = null;

        try {
            // the callback may be absent, so only read when it is set
            if (mSessionInfo.getCallback() != null)
                mConfigValue = mSessionInfo.getCallback().getValue(configName);
        } catch (Exception e){

            LogUtil.reportException(e);
        }

        return mConfigValue != null ? mConfigValue : "";
    }

    /**
     * True only for a non-empty value that equals, ignoring case, one of the two derived strings.
     */
    public  static boolean matchesConfigFlag(String configName) {
        String configValue = lookupConfig(configName);

        return (configValue != null)
                && (configValue.length() > 0)
                && ( (StringDecryptor.decryptOffset("", (short) (0xfffff100 ^ SeedGenerator.seedInt()), (short) (0xffffb37a ^ SeedGenerator.seedInt())).equalsIgnoreCase(configValue)) || (StringDecryptor.decryptMask("", (short) (0x72d3 ^ SeedGenerator2.nextInt()), (short) (0x3a4a ^ SeedGenerator2.nextInt())).equalsIgnoreCase(configValue)) );
    }

    /**
     * Gives the same result as matchesConfigFlag for the same name.
     */
    public static boolean isConfigEnabled(String configName) {
        return matchesConfigFlag(configName);
    }

    /**
     * Delegates to readAdjustedValue, so the over-20 reduction also applies to values read here.
     */
    public static int getInt(String key, int defaultValue) {
        return readAdjustedValue(key, defaultValue);
    }
}
