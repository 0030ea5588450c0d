package app.ui;

/**
 * The bank's own (mobile banking) app as the session settings describe it: which package it is,
 * and whether this customer is set up to use it alongside this app.
 */
public final class BmbSettings {
    private final AppSettings settings;

    public BmbSettings(AppSettings settings) {
        this.settings = settings;
    }

    public String getPackageName() {
        return settings == null ? null : settings.getBankAppPackage();
    }

    /** Set up when the session names the bank app and the customer banks with the bank behind it. */
    public boolean isConfigured() {
        return settings != null && settings.isBankCustomer() && !AppUtils2.isBlank(getPackageName());
    }
}
