/*
 * Flattens a PaymentRecord into plain display fields. init walks from the record's details to its
 * settings holder, storage source and service resources, then a fixed sequence of loaders copies
 * values into the fields that the getters return. When the settings holder has callbacks, its
 * config replaces the service history as the source for country, language and subtitle, and its
 * non-null tax and total texts override brand name and logo. reload reruns the same steps on the
 * same instance, and a null record makes init throw IllegalArgumentException.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

public class SessionConfig {
    private AppConfig3 source;
    private String clientId;
    private ServiceHolder sessionInfo;
    private String redirectUrl;
    private String deviceId;
    private Environment2 environment;
    private String locale;
    private String region;
    private String brandName;
    private String footer;
    private SessionLoader params;
    /**
     * Set from hasCallbacks; when true, currentSettings and loadBrandAndOverrides read from
     * overrides.
     */
    private boolean hasOverride;
    /**
     * Assigned only when hasOverride is true, and read only while hasOverride is true.
     */
    private ConfigHolder overrides;
    private String brandLogo;
    private String subtitle;
    private String currency;
    private String channel;
    private TransferRecord2 resources;
    private String language;
    private String country;
    /**
     * getItems returns this list itself, not a copy.
     */
    private List<StringPair2> items = new ArrayList<>();

    public SessionConfig(PaymentRecord ar) {
        init(ar);
    }

    private void initDeviceId(PaymentRecord ar) {
        this.deviceId = UserHelper.getMainToken(ar);
    }

    private void loadCountry() {
        this.country = currentSettings().getRateText();
    }

    private void loadRegion() {
        this.region = this.source.getNetwork().getRegionCode();
    }

    private void loadChannel() {
        this.channel = this.resources.getName();
    }

    private void loadLanguage() {
        this.language = currentSettings().getDiscountText();
    }

    private void loadChannelDetail() {
        this.subtitle = currentSettings().getCurrency();
    }

    /**
     * Chooses the callbacks config when hasOverride is true, otherwise the service history;
     * loadCountry, loadLanguage and loadChannelDetail read through it.
     */
    private PriceData currentSettings() {
        return this.hasOverride ? this.overrides.getConfig() : this.resources.getHistory();
    }

    /**
     * Only non-null tax and total texts replace the values priceData set, so a config with only a
     * total text keeps the history's brand name.
     */
    private void applyOverrides() {
        ConfigHolder holder = this.overrides;
        // A null callbacks config leaves the history values in place.
        if (holder != null) {
            PriceData generalSettings = holder.getConfig();
            if (generalSettings.getTaxText() != null) {
                this.brandName = generalSettings.getTaxText();
            }
            if (generalSettings.getTotalText() != null) {
                this.brandLogo = generalSettings.getTotalText();
            }
        }
    }

    private void loadAppVersion() {
        this.locale = this.source.getCrypto().getLocaleCode();
    }

    /**
     * Sets both brand fields from the service history, even to null, before any override is
     * applied.
     */
    private void priceData() {
        PriceData generalSettings = this.resources.getHistory();
        this.brandName = generalSettings.getTaxText();
        this.brandLogo = generalSettings.getTotalText();
    }

    private void loadRedirect() {
        // A zero amount leaves redirectUrl unset, which is null after construction.
        if (!this.resources.isZeroAmount()) {
            this.redirectUrl = this.resources.getAmountText();
        }
    }

    private void loadCurrency() {
        this.currency = this.source.getSessionInfo().getCurrencyCode();
    }

    /**
     * The history values must be written first so that applyOverrides can replace only the parts
     * it has.
     */
    private void loadBrandAndOverrides() {
        priceData();
        if (this.hasOverride) {
            applyOverrides();
        }
    }

    private void loadItems() {
        FieldList fieldList = this.resources.getAccountInfo();
        this.items.addAll(fieldList.getFields());
    }

    private void loadClientId() {
        this.clientId = this.source.getDeviceId();
    }

    private void loadEnvironment() {
        // The environment comes from the source's user name, not from the key store read by
        // isTestMode.
        this.environment = Environment2.fromName(this.source.getUserName());
    }

    private void loadFooter() {
        SessionParser parser = this.source.getStorage();
        // footer is set only when the storage preferences exist.
        if (parser.getPreferences() != null) {
            this.footer = parser.getPreferences().getFooterText();
        }
    }

    public String getClientId() {
        return this.clientId;
    }

    public String getCurrency() {
        return this.currency;
    }

    public String getBrandName() {
        return this.brandName;
    }

    public String getRegion() {
        return this.region;
    }

    public String getCountry() {
        return this.country;
    }

    public String getLanguage() {
        return this.language;
    }

    public List<StringPair2> getItems() {
        return this.items;
    }

    public String getChannel() {
        return this.channel;
    }

    public Environment2 getEnvironment() {
        return this.environment;
    }

    public String getBrandLogo() {
        return this.brandLogo;
    }

    public String getLocale() {
        return this.locale;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public void reload(PaymentRecord ar) {
        init(ar);
    }

    public String getFooter() {
        return this.footer;
    }

    public boolean isModeSelected() {
        // True for any environment other than DEFAULT.
        return this.environment != Environment2.DEFAULT;
    }

    public boolean isTestMode() {
        // Reads the key store's environment name fresh on each call instead of using the
        // environment field.
        return Environment2.fromName(this.source.getKeyStore().getEnvironmentName()) == Environment2.TEST;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getRedirectUrl() {
        return this.redirectUrl;
    }

    /**
     * Requires a non-null record. Source, resources and the override flag are assigned before the
     * loaders run because the loaders read them.
     */
    private void init(PaymentRecord ar) {
        if (ar != null) {
            this.params = ar.getDetails();
            this.sessionInfo = this.params.getSettings();
            this.source = this.sessionInfo.getStorage();
            this.resources = this.sessionInfo.getService();
            this.hasOverride = this.sessionInfo.hasCallbacks();
            if (this.hasOverride) {
                this.overrides = this.sessionInfo.getCallbacks();
            }
            // loadBrandAndOverrides needs overrides assigned above; the other loaders each set
            // their own field and do not read fields set by one another.
            loadEnvironment();
            loadClientId();
            loadBrandAndOverrides();
            loadCurrency();
            loadRegion();
            loadCountry();
            loadChannelDetail();
            loadRedirect();
            loadLanguage();
            initDeviceId(ar);
            loadItems();
            loadAppVersion();
            loadFooter();
            loadChannel();
            return;
        }
        // A null record is rejected with IllegalArgumentException.
        short shift = (short) (SeedGenerator2.nextInt() ^ 19617);
        short offset = (short) (SeedGenerator2.nextInt() ^ 18572);
        int[] decoded = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType codeUnit = CodeUnitType.forCodePoint(nextChar);
            decoded[i] = codeUnit.decodeChar(codeUnit.cipherKey(nextChar) + (shift + i) + offset);
            i++;
        }
        throw new IllegalArgumentException(new String(decoded, 0, i));
    }
}
