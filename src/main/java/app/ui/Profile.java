/*
 * Reads seven settings from a ConfigSource once, in the constructor, and exposes them through
 * getters only, so a Profile never changes after it is built. Each lookup key is produced just
 * before its lookup, either by a StringDecryptor call or by an inline loop that maps code points
 * through CodeUnitType with a short key taken from RandomSource, RandomSource2 or SeedGenerator.
 * The amount is the one setting that is parsed rather than stored as read.
 */
package app.ui;

public class Profile {
    private boolean enabled;
    private String label;
    private double amount;
    private String code;
    private String url;
    private String token;
    private String region;

    public Profile(ConfigSource configSource) {
        setCode(configSource.getString(StringDecryptor.decryptShift("", (short)(RandomSource2.nextRandomInt() ^ 3562))));
        setLabel(configSource.getString(StringDecryptor.decryptAndOr("", (short)(RandomSource.nextInt() ^ 58248))));
        setEnabled(configSource.getBoolean(StringDecryptor.decryptSubtract("", (short)(RandomSource2.nextRandomInt() ^ 26187), (short)(RandomSource2.nextRandomInt() ^ 25209))));
        // tokenKey and tokenOffset enter the per-character sum below, together with the running
        // index, so the same input character maps differently at each position.
        short tokenKey = (short)(SeedGenerator.seedInt() ^ 41263);
        short tokenOffset = (short)(SeedGenerator.seedInt() ^ 57000);
        // The array is sized by the source text's char count, which is never smaller than the
        // number of code points CharReader yields, so one slot per code point always fits.
        int[] tokenCodes = new int["".length()];
        CharReader tokenReader = new CharReader("");
        int tokenLength = 0;
        while (tokenReader.hasNext()) {
            int codePoint = tokenReader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
            tokenCodes[tokenLength] = unitType.decodeChar(tokenKey + tokenLength + unitType.cipherKey(codePoint) + tokenOffset);
            tokenLength++;
        }
        // new String(int[], offset, count) treats each entry as a code point, and only the first
        // tokenLength entries are used.
        setToken(configSource.getString(new String(tokenCodes, 0, tokenLength)));
        setRegion(configSource.getString(StringDecryptor.decryptMask("", (short)(RandomSource.nextInt() ^ 46198), (short)(RandomSource.nextInt() ^ 36272))));
        short urlKey = (short)(RandomSource2.nextRandomInt() ^ 1598);
        short urlOffset = (short)(RandomSource2.nextRandomInt() ^ 29577);
        int[] urlCodes = new int["".length()];
        CharReader urlReader = new CharReader("");
        int urlLength = 0;
        while (urlReader.hasNext()) {
            int codePoint = urlReader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
            // This sum matches the token loop except that urlOffset is subtracted rather than
            // added.
            urlCodes[urlLength] = unitType.decodeChar(urlKey + urlLength + unitType.cipherKey(codePoint) - urlOffset);
            urlLength++;
        }
        setUrl(configSource.getString(new String(urlCodes, 0, urlLength)));
        short amountKey = (short)(RandomSource.nextInt() ^ 40742);
        int[] amountCodes = new int["".length()];
        CharReader amountReader = new CharReader("");
        int amountLength = 0;
        while (amountReader.hasNext()) {
            int codePoint = amountReader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
            // Here the index and three copies of amountKey are subtracted from the CodeUnitType
            // value, instead of being added as in the token and url loops.
            amountCodes[amountLength] = unitType.decodeChar(unitType.cipherKey(codePoint) - (amountKey + amountKey + amountKey + amountLength));
            amountLength++;
        }
        String amountRaw = new String(amountCodes, 0, amountLength);
        // Only NumberFormatException is handled. If getString returned null, Double.parseDouble
        // would throw NullPointerException, which propagates out of the constructor.
        try {
            setAmount(Double.parseDouble(configSource.getString(amountRaw)));
        } catch (NumberFormatException exception) {
            // The float literal 0f widens to the double 0.0, so an unparsable amount reads back as
            // 0.0 from getAmount.
            setAmount(0f);
        }
    }

    private void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    private void setLabel(String label) {
        this.label = label;
    }

    private void setAmount(double amount) {
        this.amount = amount;
    }

    private void setCode(String code) {
        this.code = code;
    }

    private void setUrl(String msgUrl) {
        this.url = msgUrl;
    }

    private void setToken(String token) {
        this.token = token;
    }

    private void setRegion(String region) {
        this.region = region;
    }

    public String getToken() {
        return token;
    }

    public String getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public String getRegion() {
        return region;
    }

    public double getAmount() {
        return amount;
    }

    public String getUrl() {
        return url;
    }
}
