/*
 * Reads five settings from a ConfigSource once, in the constructor, and keeps them for read-only
 * access: merchant id, session token, account number, device id and app version. Each lookup key
 * comes from a StringDecryptor call given a stored value and a short derived from KeySeed or
 * MaskSeed. The result of ConfigSource.lookup is stored as returned.
 */
package app.ui;

public class LookupConfig {

    private String merchantId;
    private String deviceId;
    private String sessionToken;
    private String accountNumber;
    private String appVersion;

    public LookupConfig(ConfigSource configSource) {
        // Each short is a seed value XORed with a constant and cut to 16 bits, computed when the
        // constructor runs.
        setMerchantId(configSource.lookup(StringDecryptor.decryptM("", (short) (KeySeed.value() ^ 0x331b), (short) (KeySeed.value() ^ 0x3f2))));
        setSessionToken(configSource.lookup(StringDecryptor.decryptM2("", (short) (MaskSeed.value() ^ 0xffffb96d))));
        setAccountNumber(configSource.lookup(StringDecryptor.decrypt("", (short) (KeySeed.value() ^ 0x50ed))));
        setDeviceId(configSource.lookup(StringDecryptor.decryptV2("", (short) (KeySeed.value() ^ 0x6468))));
        setAppVersion(configSource.lookup(StringDecryptor.decryptXor("", (short) (KeySeed.value() ^ 0x1466))));

    }

    public String getAppVersion() {
        return appVersion;
    }

    /**
     * The setters are private, so these fields change only inside the constructor.
     */
    private void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getMerchantId() {
        return merchantId;
    }

    private void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    private void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    private void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    private void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

}
