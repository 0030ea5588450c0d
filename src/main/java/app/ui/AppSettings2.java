/*
 * Builds a settings holder from a ConfigSource. Every value is read once in the constructor, and
 * since all setters are private, later code only sees the public getters. The bank sort code and
 * account number come from getOptionalString; name, URL, host and label come from getString; the
 * helper comes from getObject. Each of these keys is rebuilt at run time, either by a
 * per-character loop or by a StringDecryptor call. Ratio and amount are read from a nested source
 * returned by findObject, so they stay unset when that source is absent.
 */
package app.ui;

import java.math.BigDecimal;

public class AppSettings2 {
    // Keys of the bank account's sort code and number; like the other keys they are hidden
    // strings, empty at run time.
    private static final String SORT_CODE_KEY = "";
    private static final String ACCOUNT_NUMBER_KEY = "";

    /**
     * Stays null when getObject yields null, because setHelper only builds an AmountPair for a
     * non-null source.
     */
    private AmountPair helper;
    /**
     * Stays null until the constructor's nested-source branch sets it; ratio behaves the same way.
     */
    private BigDecimal amount;
    private String label;
    private String host;
    private BigDecimal ratio;
    private String url;
    private String name;
    private String sortCode;
    private String accountNumber;

    public AppSettings2(ConfigSource t) {
        this.sortCode = t.getOptionalString(SORT_CODE_KEY);
        this.accountNumber = t.getOptionalString(ACCOUNT_NUMBER_KEY);
        // Each loop below rebuilds a key from a short seed. It classifies every code point with
        // CodeUnitType.forCodePoint and maps it through decodeChar, adding the position so that
        // the same input character yields different output at different places.
        short nameKey = (short) (SeedGenerator2.nextInt() ^ 24960);
        String encodedName = "";
        int[] nameChars = new int[encodedName.length()];
        int pos = 0;
        CharReader reader = new CharReader(encodedName);
        while (reader.hasNext()) {
            int cp = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(cp);
            nameChars[pos] = type.decodeChar(nameKey + pos + type.cipherKey(cp));
            pos++;
        }
        // Builds the string from the first pos code points the loop wrote, not from the full array
        // length.
        String decodedName = new String(nameChars, 0, pos);
        setName(t.getString(decodedName));

        String decodedUrl = t.getString(StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffff980d)));
        setUrl(decodedUrl);

        short hostKey = (short) (RandomSource2.nextRandomInt() ^ 4304);
        String encodedHost = "";
        int[] hostChars = new int[encodedHost.length()];
        int hostPos = 0;
        CharReader hostReader = new CharReader(encodedHost);
        while (hostReader.hasNext()) {
            int cp = hostReader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(cp);
            // Unlike the name loop, the host seed is added twice before the position and cipher
            // key.
            hostChars[hostPos] = type.decodeChar(hostKey + hostKey + hostPos + type.cipherKey(cp));
            hostPos++;
        }
        String decodedHost = new String(hostChars, 0, hostPos);
        setHost(t.getString(decodedHost));

        String decodedLabel = t.getString(StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xfffff611), (short) (SeedGenerator.seedInt() ^ 0xffffb966)));
        setLabel(decodedLabel);

        short helperKey1 = (short) (SeedGenerator.seedInt() ^ 39531);
        short helperKey2 = (short) (SeedGenerator.seedInt() ^ 36434);
        String encodedHelper = "";
        int[] helperChars = new int[encodedHelper.length()];
        int helperPos = 0;
        CharReader helperReader = new CharReader(encodedHelper);
        while (helperReader.hasNext()) {
            int cp = helperReader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(cp);
            // Two seeds are added here, one on each side of the cipher key.
            helperChars[helperPos] = type.decodeChar(helperPos + (helperKey1 + type.cipherKey(cp)) + helperKey2);
            helperPos++;
        }
        String decodedHelper = new String(helperChars, 0, helperPos);
        setHelper(t.getObject(decodedHelper));

        short helperKey3 = (short) (SeedGenerator.seedInt() ^ 48100);
        short helperKey4 = (short) (SeedGenerator.seedInt() ^ 39033);
        String encodedKey = "";
        int[] keyChars = new int[encodedKey.length()];
        int keyPos = 0;
        CharReader keyReader = new CharReader(encodedKey);
        while (keyReader.hasNext()) {
            int cp = keyReader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(cp);
            // Here the first seed and the position are subtracted from the cipher key and the
            // second seed is added back, the reverse arrangement of the helper loop.
            keyChars[keyPos] = type.decodeChar((type.cipherKey(cp) - (helperKey3 + keyPos)) + helperKey4);
            keyPos++;
        }
        String decodedKey = new String(keyChars, 0, keyPos);
        // Ratio and amount are both read from this nested source, not from t.
        ConfigSource keySource = t.findObject(decodedKey);
        if (keySource != null) {
            short ratioKey1 = (short) (SeedGenerator.seedInt() ^ 61046);
            short ratioKey2 = (short) (SeedGenerator.seedInt() ^ 62508);
            String encodedRatio = "";
            int[] ratioChars = new int[encodedRatio.length()];
            int ratioPos = 0;
            CharReader ratioReader = new CharReader(encodedRatio);
            while (ratioReader.hasNext()) {
                int cp = ratioReader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(cp);
                ratioChars[ratioPos] = type.decodeChar(((ratioPos + ratioKey1) + type.cipherKey(cp)) - ratioKey2);
                ratioPos++;
            }
            String decodedRatio = new String(ratioChars, 0, ratioPos);
            // BigDecimal.valueOf is used on the number from keySource. If that number is a double,
            // valueOf goes through its canonical string form, so 0.1 stays 0.1 rather than the
            // long binary expansion the BigDecimal(double) constructor would give.
            setRatio(BigDecimal.valueOf(keySource.getNumber(decodedRatio)));

            short amountKey = (short) (SeedGenerator2.nextInt() ^ 10789);
            String encodedAmount = "";
            int[] amountChars = new int[encodedAmount.length()];
            int amountPos = 0;
            CharReader amountReader = new CharReader(encodedAmount);
            while (amountReader.hasNext()) {
                int cp = amountReader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(cp);
                // The amount seed is tripled and, together with the position, subtracted from the
                // cipher key.
                amountChars[amountPos] = type.decodeChar(type.cipherKey(cp) - ((amountKey + amountKey + amountKey) + amountPos));
                amountPos++;
            }
            String decodedAmount = new String(amountChars, 0, amountPos);
            setAmount(BigDecimal.valueOf(keySource.getNumber(decodedAmount)));
        }
    }

    private void setHelper(ConfigSource helperSource) {
        if (helperSource != null) {
            helper = new AmountPair(helperSource);
        }
    }

    private void setAmount(BigDecimal amt) {
        amount = amt;
    }

    private void setLabel(String lbl) {
        label = lbl;
    }

    private void setHost(String h) {
        host = h;
    }

    private void setRatio(BigDecimal ratioValue) {
        ratio = ratioValue;
    }

    private void setUrl(String u) {
        url = u;
    }

    private void setName(String nm) {
        name = nm;
    }

    public AmountPair getHelper() {
        return helper;
    }

    public String getHost() {
        return host;
    }

    public String getUrl() {
        return url;
    }

    public String getLabel() {
        return label;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public String getName() {
        return name;
    }

    public BigDecimal getRatio() {
        return ratio;
    }

    /**
     * Returns the same value as getName; no separate account-name setting is read.
     */
    public String getAccountName() {
        return getName();
    }

    public String getSortCode() {
        return sortCode;
    }

    public String getAccountNumber() {
        return accountNumber;
    }
}
