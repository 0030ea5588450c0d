/*
 * Reads thirteen payment-related values from a ConfigSource in the constructor and exposes them
 * only through getters. Every lookup key is built at run time, either by an inline loop that turns
 * an encoded literal into a string with a CharReader and a per-character CodeUnitType, or by a
 * StringDecryptor method. Each is fed 16-bit keys derived from RandomSource, RandomSource2,
 * SeedGenerator or KeyProvider3. Text fields come from getString, the status code from getInt, the
 * flag from getBoolean, and the headers from getRaw passed through Converters.toHashtable. The
 * setters are private, so no field changes after construction ends.
 */
package app.ui;

import java.util.Hashtable;

public class PaymentDetails5 {
    private String accountName;
    private Hashtable headers;
    private String reference;
    private int statusCode;
    private String bankName;
    private String token;
    private String sessionId;
    private boolean enabled;
    private String recipient;
    private String amount;
    private String currency;
    private String message;
    private String description;

    /**
     * The source must not be null, because every step calls it. Each of the thirteen reads runs
     * once, in the order written, and whatever the source returns for a key is stored unchanged.
     */
    public PaymentDetails5(ConfigSource source) {
        // XOR with an int constant followed by the cast to short keeps only the low 16 bits. When
        // the key is later used in int arithmetic, that value is sign-extended.
        short key0 = (short) (RandomSource.nextInt() ^ 0xfffff8b3);
        // The array is sized by the encoded literal's length, while i0 counts the values actually
        // written. The later new String(decode0, 0, i0) therefore uses only that filled prefix.
        int[] decode0 = new int["".length()];
        CharReader reader0 = new CharReader("");
        int i0 = 0;
        while (reader0.hasNext()) {
            int c0 = reader0.nextChar();
            CodeUnitType unit0 = CodeUnitType.forCodePoint(c0);
            int cipher0 = unit0.cipherKey(c0);
            // The sum is computed in int, so three copies of the key plus position and cipher
            // cannot overflow a short. For example, key 5, position 2 and cipher 100 give 15 + 2 +
            // 100 = 117 for decodeChar. Adding the position means the same character decodes
            // differently at each index.
            decode0[i0] = unit0.decodeChar(key0 + key0 + key0 + i0 + cipher0);
            i0++;
        }
        setSessionId(source.getString(new String(decode0, 0, i0)));
        short key1 = (short) (RandomSource.nextInt() ^ 0xffff80e9);
        int[] decode1 = new int["".length()];
        CharReader reader1 = new CharReader("");
        int i1 = 0;
        while (reader1.hasNext()) {
            int c1 = reader1.nextChar();
            CodeUnitType unit1 = CodeUnitType.forCodePoint(c1);
            int cipher1 = unit1.cipherKey(c1);
            // This variant subtracts the keys instead of adding them. With key 5, position 1 and
            // cipher 100 it passes 100 - (5 + 5 + 1) = 89.
            decode1[i1] = unit1.decodeChar(cipher1 - (key1 + key1 + i1));
            i1++;
        }
        setReference(source.getString(new String(decode1, 0, i1)));
        String enc0 = "";
        short shortKey0 = (short) (SeedGenerator.seedInt() ^ 0xffff939a);
        // StringDecryptor helpers take the encoded text plus one or two short keys. Each field
        // pairs its own helper, literal and key, and swapping any of them yields a different
        // lookup key.
        setAmount(source.getString(StringDecryptor.decryptXor(enc0, shortKey0)));
        String enc1 = "";
        short shortKey1 = (short) (KeyProvider3.nextKey() ^ 0x4215);
        setRecipient(source.getString(StringDecryptor.decryptShift(enc1, shortKey1)));
        String enc2 = "";
        short shortKey2 = (short) (RandomSource.nextInt() ^ 0xffffd6dd);
        setAccountName(source.getString(StringDecryptor.decryptAndOr(enc2, shortKey2)));
        String enc3 = "";
        short shortKey3 = (short) (SeedGenerator.seedInt() ^ 0xffffa8da);
        short shortKey4 = (short) (SeedGenerator.seedInt() ^ 0xffffe6d7);
        setDescription(source.getString(StringDecryptor.decryptSubtract(enc3, shortKey3, shortKey4)));

        short key2 = (short) (RandomSource2.nextRandomInt() ^ 0x4cfe);
        short key3 = (short) (RandomSource2.nextRandomInt() ^ 0x5a37);
        int[] decode2 = new int["".length()];
        CharReader reader2 = new CharReader("");
        int i2 = 0;
        while (reader2.hasNext()) {
            int c2 = reader2.nextChar();
            CodeUnitType unit2 = CodeUnitType.forCodePoint(c2);
            int cipher2 = unit2.cipherKey(c2);
            decode2[i2] = unit2.decodeChar(key2 + i2 + cipher2 + key3);
            i2++;
        }
        // Unlike the text fields, headers are read as a raw value and converted by
        // Converters.toHashtable before storing.
        setHeaders(Converters.toHashtable(source.getRaw(new String(decode2, 0, i2))));
        String enc4 = "";
        short shortKey5 = (short) (RandomSource2.nextRandomInt() ^ 0x2c74);
        short shortKey6 = (short) (RandomSource2.nextRandomInt() ^ 0x7bac);
        setBankName(source.getString(StringDecryptor.decryptMask(enc4, shortKey5, shortKey6)));
        short key4 = (short) (RandomSource.nextInt() ^ 0xffffcddb);
        short key5 = (short) (RandomSource.nextInt() ^ 0xfffff1fb);
        int[] decode3 = new int["".length()];
        CharReader reader3 = new CharReader("");
        int i3 = 0;
        while (reader3.hasNext()) {
            int c3 = reader3.nextChar();
            CodeUnitType unit3 = CodeUnitType.forCodePoint(c3);
            int cipher3 = unit3.cipherKey(c3);
            // Here key5 is subtracted rather than added: key4 3, position 0, cipher 50 and key5 8
            // give 3 + 0 + 50 - 8 = 45.
            decode3[i3] = unit3.decodeChar(key4 + i3 + cipher3 - key5);
            i3++;
        }
        setMessage(source.getString(new String(decode3, 0, i3)));
        String enc6 = "";
        short shortKey9 = (short) (KeyProvider3.nextKey() ^ 0x27c4);
        setToken(source.getString(StringDecryptor.decryptMix(enc6, shortKey9)));
        short key7 = (short) (KeyProvider3.nextKey() ^ 0x28ee);
        int[] decode4 = new int["".length()];
        CharReader reader4 = new CharReader("");
        int i4 = 0;
        while (reader4.hasNext()) {
            int c4 = reader4.nextChar();
            CodeUnitType unit4 = CodeUnitType.forCodePoint(c4);
            int cipher4 = unit4.cipherKey(c4);
            decode4[i4] = unit4.decodeChar(key7 + key7 + key7 + i4 + cipher4);
            i4++;
        }
        setCurrency(source.getString(new String(decode4, 0, i4)));
        short key8 = (short) (RandomSource2.nextRandomInt() ^ 0x5174);
        int[] decode5 = new int["".length()];
        CharReader reader5 = new CharReader("");
        int i5 = 0;
        while (reader5.hasNext()) {
            int c5 = reader5.nextChar();
            CodeUnitType unit5 = CodeUnitType.forCodePoint(c5);
            int cipher5 = unit5.cipherKey(c5);
            decode5[i5] = unit5.decodeChar(cipher5 - (key8 + key8 + i5));
            i5++;
        }
        // The status code is the only value read through getInt.
        setStatusCode(source.getInt(new String(decode5, 0, i5)));
        short key9 = (short) (KeyProvider3.nextKey() ^ 0x6816);
        int[] decode6 = new int["".length()];
        CharReader reader6 = new CharReader("");
        int i6 = 0;
        while (reader6.hasNext()) {
            int c6 = reader6.nextChar();
            CodeUnitType unit6 = CodeUnitType.forCodePoint(c6);
            int cipher6 = unit6.cipherKey(c6);
            decode6[i6] = unit6.decodeChar(key9 + i6 + cipher6);
            i6++;
        }
        // The enabled flag is the only value read through getBoolean.
        setEnabled(source.getBoolean(new String(decode6, 0, i6)));
    }

    private void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    private void setHeaders(Hashtable headers) {
        this.headers = headers;
    }

    private void setReference(String reference) {
        this.reference = reference;
    }

    private void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    private void setBankName(String bankName) {
        this.bankName = bankName;
    }

    private void setToken(String token) {
        this.token = token;
    }

    private void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    private void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    private void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    private void setAmount(String amount) {
        this.amount = amount;
    }

    private void setCurrency(String currency) {
        this.currency = currency;
    }

    private void setMessage(String message) {
        this.message = message;
    }

    private void setDescription(String description) {
        this.description = description;
    }

    public String getToken() {
        return token;
    }

    public String getReference() {
        return reference;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the stored Hashtable itself, so any change a caller makes to it is visible through
     * this object.
     */
    public Hashtable getHeaders() {
        return headers;
    }

    public String getSessionId() {
        return sessionId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAmount() {
        return amount;
    }

    public String getRecipient() {
        return recipient;
    }

    public String getMessage() {
        return message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCurrency() {
        return currency;
    }
}
