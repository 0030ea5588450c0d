/*
 * Mutable settings holder for a payment request. Every field except the token gets a default in
 * the constructor. Two setters also update a second field: setType maps the type to a result code,
 * and setSourceUrl stores a formatted copy of the URL as the redirect URL.
 */
package app.ui;

public class PaymentRequestConfig {
    private String type;
    private String sourceUrl;
    private boolean enabled;
    private boolean sent;
    private int requestCode;
    private String redirectUrl;
    private String reference;
    private String token;
    private int timeout;
    private int resultCode;
    private boolean verified;

    public PaymentRequestConfig() {
        this.reference = "";
        this.sourceUrl = "";
        this.redirectUrl = "";
        // The default type is set directly without going through setType, so resultCode stays -1
        // until setType is called.
        this.type = StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x3a35), (short) (SeedGenerator2.nextInt() ^ 0x5b62));
        this.resultCode = -1;
        this.requestCode = -1;
        this.timeout = 900;
        this.enabled = false;
        this.verified = false;
        this.sent = false;
    }

    /**
     * Private, so resultCode changes only through setType.
     */
    private void setResultCode(int paramInt) {
        this.resultCode = paramInt;
    }

    /**
     * Private, so after construction redirectUrl changes only through setSourceUrl.
     */
    private void setRedirectUrl(String paramString) {
        this.redirectUrl = paramString;
    }

    public String getToken() {
        return this.token;
    }

    public String getType() {
        return this.type;
    }

    public String getSourceUrl() {
        return this.sourceUrl;
    }

    /**
     * The type must not be null, because equalsIgnoreCase is called on it. The stored type is
     * updated before the result code is worked out.
     */
    public void setType(String paramString) {
        this.type = paramString;
        // decode the first type to compare against
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x598c);
        int[] chars = new int["!".length()];
        CharReader reader = new CharReader("!");
        int index = 0;
        while (reader.nextLimit()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            chars[index] = type.decodeChar(type.cipherKey(codePoint) - (key + key + key + index));
            index++;
        }
        // Comparisons ignore case. A match with the first value gives 10, a match with the second
        // gives 20, and anything else resets the code to -1, so a later unknown type clears an
        // earlier code.
        if (paramString.equalsIgnoreCase(new String(chars, 0, index))) {
            setResultCode(10);
        } else if (paramString.equalsIgnoreCase(StringDecryptor.decryptXorMix("&", (short) (SeedGenerator.seedInt() ^ 0xffff9e7b)))) {
            setResultCode(20);
        } else {
            setResultCode(-1);
        }
    }

    public void setRequestCode(int paramInt) {
        this.requestCode = paramInt;
    }

    public int getTimeout() {
        return this.timeout;
    }

    public void setSent(boolean paramBoolean) {
        this.sent = paramBoolean;
    }

    public void setEnabled(boolean paramBoolean) {
        this.enabled = paramBoolean;
    }

    public void setTimeout(int paramInt) {
        this.timeout = paramInt;
    }

    public void setToken(String paramString) {
        this.token = paramString;
    }

    public int getRequestCode() {
        return this.requestCode;
    }

    public String getRedirectUrl() {
        return this.redirectUrl;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setVerified(boolean paramBoolean) {
        this.verified = paramBoolean;
    }

    public boolean isVerified() {
        return this.verified;
    }

    public void setSourceUrl(String paramString) {
        this.sourceUrl = paramString;
        // The redirect URL is recomputed on every call, so it always follows the latest source
        // URL.
        setRedirectUrl(FormatUtils.formatAccountNumber(paramString));
    }

    public int getResultCode() {
        return this.resultCode;
    }

    public boolean isSent() {
        return this.sent;
    }

    public void setReference(String paramString) {
        this.reference = paramString;
    }

    public String getReference() {
        return this.reference;
    }
}
