package app.ui;

/** A country the international payments can reach: its code and the longest account code it uses. */
public class CountryInfo {
    private final String code;
    // Text as the server sends it; null when the country sets no limit.
    private final String maxLength;

    public CountryInfo(String code, String maxLength) {
        this.code = code;
        this.maxLength = maxLength;
    }

    public String getCode() {
        return code;
    }

    public String getMaxLength() {
        return maxLength;
    }
}
