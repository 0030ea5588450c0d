package app.ui;

/**
 * The addresses a card issuer's 3-D Secure page may return to when the check is over; the verification
 * screen watches its web view for them.
 */
public class UrlSettings {
    private final String firstUrl;
    private final String secondUrl;
    private final String thirdUrl;
    private final String fourthUrl;

    public UrlSettings(String firstUrl, String secondUrl, String thirdUrl, String fourthUrl) {
        this.firstUrl = firstUrl;
        this.secondUrl = secondUrl;
        this.thirdUrl = thirdUrl;
        this.fourthUrl = fourthUrl;
    }

    public String getFirstUrl() {
        return firstUrl;
    }

    public String getSecondUrl() {
        return secondUrl;
    }

    public String getThirdUrl() {
        return thirdUrl;
    }

    public String getFourthUrl() {
        return fourthUrl;
    }
}
