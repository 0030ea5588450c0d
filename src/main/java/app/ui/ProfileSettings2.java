package app.ui;

import java.math.BigDecimal;
import java.util.*;

/**
 * Settings of one payment form as a screen fills them in: names, hints, limits and flags.
 * Every property lives in the backing object under its own name, so a record read from the server
 * and one filled in by a screen look the same.
 */
public class ProfileSettings2 {
    private static final String KEY_ACCESS_KEY = "accessKey";
    private static final String KEY_ACCESS_KEY_REQUIRED = "accessKeyRequired";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_ALIAS = "alias";
    private static final String KEY_ALT_DISPLAY_NAME = "altDisplayName";
    private static final String KEY_AMOUNT = "amount";
    private static final String KEY_AMOUNT_LABEL = "amountLabel";
    private static final String KEY_AMOUNT_TEXT = "amountText";
    private static final String KEY_ARCHIVED = "archived";
    private static final String KEY_ATTRIBUTES = "attributes";
    private static final String KEY_BORDERED = "bordered";
    private static final String KEY_CAPTION = "caption";
    private static final String KEY_CATEGORY = "category";
    private static final String KEY_CHARGE_VALUES = "chargeValues";
    private static final String KEY_CODE = "code";
    private static final String KEY_COLUMNS = "columns";
    private static final String KEY_COMPACT = "compact";
    private static final String KEY_COUNT = "count";
    private static final String KEY_DAILY_LIMIT = "dailyLimit";
    private static final String KEY_DEBIT_AMOUNT = "debitAmount";
    private static final String KEY_DEFAULT_REGION = "defaultRegion";
    private static final String KEY_DEFAULT_VALUE = "defaultValue";
    private static final String KEY_DELIVERY_DATE = "deliveryDate";
    private static final String KEY_DESCRIPTION = "description";
    private static final String KEY_DETAIL = "detail";
    private static final String KEY_DETAILS = "details";
    private static final String KEY_DIRTY = "dirty";
    private static final String KEY_DISPLAY_NAME = "displayName";
    private static final String KEY_EDITABLE_STATE = "editableState";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_ENABLED = "enabled";
    private static final String KEY_ENDPOINT = "endpoint";
    private static final String KEY_EXCHANGE_RATE = "exchangeRate";
    private static final String KEY_EXCHANGE_RATE_INFO = "exchangeRateInfo";
    private static final String KEY_EXPANDED = "expanded";
    private static final String KEY_EXPIRY_DAYS = "expiryDays";
    private static final String KEY_EXTRA = "extra";
    private static final String KEY_EXTRA_CODE = "extraCode";
    private static final String KEY_EXTRA_NAME = "extraName";
    private static final String KEY_EXTRA_NUMBER = "extraNumber";
    private static final String KEY_FALLBACK = "fallback";
    private static final String KEY_FEE_AMOUNT = "feeAmount";
    private static final String KEY_FEE_CURRENCY = "feeCurrency";
    private static final String KEY_FIELD_VALUES = "fieldValues";
    private static final String KEY_FIRST_NAME = "firstName";
    private static final String KEY_FLAGGED = "flagged";
    private static final String KEY_FOOTER = "footer";
    private static final String KEY_FORMAT = "format";
    private static final String KEY_GROUP = "group";
    private static final String KEY_HEADER = "header";
    private static final String KEY_HEADING = "heading";
    private static final String KEY_HIDDEN = "hidden";
    private static final String KEY_HINT = "hint";
    private static final String KEY_IDENTIFIER = "identifier";
    private static final String KEY_INDEX = "index";
    private static final String KEY_KIND = "kind";
    private static final String KEY_LABEL = "label";
    private static final String KEY_LABEL2 = "label2";
    private static final String KEY_LAST_NAME = "lastName";
    private static final String KEY_LEVEL = "level";
    private static final String KEY_LIMIT = "limit";
    private static final String KEY_LIMIT_AMOUNT = "limitAmount";
    private static final String KEY_LINK = "link";
    private static final String KEY_LINKED_ID = "linkedId";
    private static final String KEY_LINKED_NAME = "linkedName";
    private static final String KEY_LISTENER = "listener";
    private static final String KEY_LOCKED = "locked";
    private static final String KEY_MAX_LENGTH = "maxLength";
    private static final String KEY_MAX_MESSAGE_LENGTH = "maxMessageLength";
    private static final String KEY_MAXIMUM = "maximum";
    private static final String KEY_MESSAGE_LENGTH = "messageLength";
    private static final String KEY_MINIMUM = "minimum";
    private static final String KEY_MODE = "mode";
    private static final String KEY_MODE_OVERRIDE = "modeOverride";
    private static final String KEY_MULTILINE = "multiline";
    private static final String KEY_NAME = "name";
    private static final String KEY_NOTE = "note";
    private static final String KEY_OFFSET = "offset";
    private static final String KEY_ORIGIN = "origin";
    private static final String KEY_ORIGIN_HINT = "originHint";
    private static final String KEY_ORIGIN_LABEL = "originLabel";
    private static final String KEY_OVERRIDE_TARGET = "overrideTarget";
    private static final String KEY_OWNER = "owner";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_PATH = "path";
    private static final String KEY_PORT = "port";
    private static final String KEY_PREFIX = "prefix";
    private static final String KEY_PRIMARY_BYTES = "primaryBytes";
    private static final String KEY_PRIMARY_DATA = "primaryData";
    private static final String KEY_PROVIDER_NAME = "providerName";
    private static final String KEY_QUOTE_AVAILABLE = "quoteAvailable";
    private static final String KEY_QUOTE_EXPIRY = "quoteExpiry";
    private static final String KEY_QUOTE_ID = "quoteId";
    private static final String KEY_QUOTE_REFERENCE = "quoteReference";
    private static final String KEY_QUOTE_TIMESTAMP = "quoteTimestamp";
    private static final String KEY_RATE_INFO = "rateInfo";
    private static final String KEY_RATE_TYPE = "rateType";
    private static final String KEY_RATE_VALUE = "rateValue";
    private static final String KEY_FEE_TEXT = "feeText";
    private static final String KEY_SETTLEMENT_DATE = "settlementDate";
    private static final String KEY_TAG_VALUES = "tagValues";
    private static final String KEY_RAW_SOURCE = "rawSource";
    private static final String KEY_RAW_VALUE = "rawValue";
    private static final String KEY_REASON = "reason";
    private static final String KEY_RECEIVED_AMOUNT = "receivedAmount";
    private static final String KEY_REFERENCE = "reference";
    private static final String KEY_REGION = "region";
    private static final String KEY_REGION_CODE = "regionCode";
    private static final String KEY_REGISTERED = "registered";
    private static final String KEY_REQUEST_PARAMS = "requestParams";
    private static final String KEY_SCOPE = "scope";
    private static final String KEY_SCOPE_NAME = "scopeName";
    private static final String KEY_SECONDARY_BYTES = "secondaryBytes";
    private static final String KEY_SECURED = "secured";
    private static final String KEY_SETTINGS_REF = "settingsRef";
    private static final String KEY_SHARED = "shared";
    private static final String KEY_SHARED_LABEL = "sharedLabel";
    private static final String KEY_SORT_KEY = "sortKey";
    private static final String KEY_SORTABLE = "sortable";
    private static final String KEY_SOURCE = "source";
    private static final String KEY_SOURCE_AMOUNT = "sourceAmount";
    private static final String KEY_SOURCE_CURRENCY = "sourceCurrency";
    private static final String KEY_STATUS = "status";
    private static final String KEY_SUBTITLE = "subtitle";
    private static final String KEY_SUMMARY = "summary";
    private static final String KEY_TAG = "tag";
    private static final String KEY_TARGET = "target";
    private static final String KEY_TARGET_AMOUNT = "targetAmount";
    private static final String KEY_TARGET_CURRENCY = "targetCurrency";
    private static final String KEY_TEXT = "text";
    private static final String KEY_TITLE = "title";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_TOTAL_AMOUNT = "totalAmount";
    private static final String KEY_URL = "url";
    private static final String KEY_VERSION = "version";
    private static final String KEY_VISIBLE = "visible";
    private static final String KEY_WINDOW = "window";
    private static final String KEY_VALID = "valid";
    private static final String KEY_COUNTRY_CODE = "countryCode";
    private static final String KEY_KEY = "key";
    private static final String KEY_LOCALE = "locale";
    private static final String KEY_OPTIONAL_VALUE = "optionalValue";
    private static final String KEY_PRIMARY_VALUE = "primaryValue";
    private static final String KEY_SECONDARY_VALUE = "secondaryValue";
    private static final String KEY_BADGE = "badge";
    private static final String KEY_CACHED = "cached";
    private static final String KEY_HOST = "host";
    private static final String KEY_ICON_DATA = "iconData";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_SELECTED = "selected";
    private static final String KEY_THUMBNAIL_DATA = "thumbnailData";
    private final ConfigSource values;

    public ProfileSettings2() {
        this.values = new ConfigSource();
    }

    /** Terms a name may not contain; empty until the server's configuration supplies some. */
    public static String[] blockedTerms = new String[0];

    /** Forgets everything the form held. */
    public void reset() {
        values.clear();
    }

    /** The session's access key that goes with the transfer request. */
    public void setAccessKey(String accessKey) {
        values.put(KEY_ACCESS_KEY, accessKey);
    }

    public boolean isAccessKeyRequired() {
        return values.getBoolean(KEY_ACCESS_KEY_REQUIRED);
    }

    public String getAccount() {
        return values.getStringOrNull(KEY_ACCOUNT);
    }

    public String getAlias() {
        return values.getStringOrNull(KEY_ALIAS);
    }

    public void setAlias(String alias) {
        values.put(KEY_ALIAS, alias);
    }

    public void setAltDisplayName(String altDisplayName) {
        values.put(KEY_ALT_DISPLAY_NAME, altDisplayName);
    }

    public BigDecimal getAmount() {
        return (BigDecimal) values.get(KEY_AMOUNT);
    }

    public void setAmount(BigDecimal amount) {
        values.put(KEY_AMOUNT, amount);
    }

    public String getAmountLabel() {
        return values.getStringOrNull(KEY_AMOUNT_LABEL);
    }

    public String getAmountText() {
        return values.getStringOrNull(KEY_AMOUNT_TEXT);
    }

    public void setArchived(boolean archived) {
        values.put(KEY_ARCHIVED, archived);
    }

    public Map<String,String> getAttributes() {
        return (Map<String,String>) values.get(KEY_ATTRIBUTES);
    }

    public void setAttributes(Map<String,String> attributes) {
        values.put(KEY_ATTRIBUTES, attributes);
    }

    public boolean isBordered() {
        return values.getBoolean(KEY_BORDERED);
    }

    public void setCaption(String caption) {
        values.put(KEY_CAPTION, caption);
    }

    public String getCategory() {
        return values.getStringOrNull(KEY_CATEGORY);
    }

    public void setCategory(String category) {
        values.put(KEY_CATEGORY, category);
    }

    /** The charges of an international payment, by kind; null when the payment carries none. */
    public Map<String, Object> getChargeValues() {
        Object stored = values.opt(KEY_CHARGE_VALUES);
        if (stored instanceof ConfigSource) {
            ConfigSource charges = (ConfigSource) stored;
            Map<String, Object> chargeValues = new LinkedHashMap<>();
            for (String key : charges.keySet()) {
                chargeValues.put(key, charges.get(key));
            }
            return chargeValues;
        }
        if (stored instanceof Map) {
            Map<String, Object> chargeValues = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) stored).entrySet()) {
                chargeValues.put(String.valueOf(entry.getKey()), entry.getValue());
            }
            return chargeValues;
        }
        return null;
    }

    public void setCode(String code) {
        values.put(KEY_CODE, code);
    }

    /** The requests still outstanding with this payee, one parser each; null when the form has none. */
    public Vector<ProfileParser> getColumns() {
        ConfigArray entries = values.getArray(KEY_COLUMNS);
        if (entries == null) {
            return null;
        }
        Vector<ProfileParser> columns = new Vector<>();
        for (int i = 0; i < entries.length(); i++) {
            Object entry = entries.get(i);
            if (entry instanceof ConfigSource) {
                columns.add(new ProfileParser((ConfigSource) entry));
            }
        }
        return columns;
    }

    public boolean isCompact() {
        return values.getBoolean(KEY_COMPACT);
    }

    public int getCount() {
        return values.getInt(KEY_COUNT);
    }

    public String getDailyLimit() {
        return values.getStringOrNull(KEY_DAILY_LIMIT);
    }

    public void setDebitAmount(BigDecimal debitAmount) {
        values.put(KEY_DEBIT_AMOUNT, debitAmount);
    }

    public String getDefaultRegion() {
        return values.getStringOrNull(KEY_DEFAULT_REGION);
    }

    public String getDefaultValue() {
        return values.getStringOrNull(KEY_DEFAULT_VALUE);
    }

    public void setDefaultValue(String defaultValue) {
        values.put(KEY_DEFAULT_VALUE, defaultValue);
    }

    public void setDeliveryDate(String deliveryDate) {
        values.put(KEY_DELIVERY_DATE, deliveryDate);
    }

    public void setDescription(String description) {
        values.put(KEY_DESCRIPTION, description);
    }

    public void setDetail(String detail) {
        values.put(KEY_DETAIL, detail);
    }

    public String getDetails() {
        return values.getStringOrNull(KEY_DETAILS);
    }

    public void setDirty(String dirty) {
        values.put(KEY_DIRTY, dirty);
    }

    public void setDirty(boolean dirty) {
        setDirty(String.valueOf(dirty));
    }

    public String getDisplayName() {
        return values.getStringOrNull(KEY_DISPLAY_NAME);
    }

    public void setDisplayName(String displayName) {
        values.put(KEY_DISPLAY_NAME, displayName);
    }

    /** Which of the amount and reference inputs stay editable: 0 both, 1 to 3 one or neither. */
    public int getEditableState() {
        return values.getInt(KEY_EDITABLE_STATE, 0);
    }

    public String getEmail() {
        return values.getStringOrNull(KEY_EMAIL);
    }

    public void setEmail(String email) {
        values.put(KEY_EMAIL, email);
    }

    public boolean isEnabled() {
        return values.getBoolean(KEY_ENABLED);
    }

    public void setEnabled(boolean enabled) {
        values.put(KEY_ENABLED, enabled);
    }

    public void setEndpoint(String endpoint) {
        values.put(KEY_ENDPOINT, endpoint);
    }

    public void setExchangeRate(String exchangeRate) {
        values.put(KEY_EXCHANGE_RATE, exchangeRate);
    }

    public String getExchangeRateInfo() {
        return values.getStringOrNull(KEY_EXCHANGE_RATE_INFO);
    }

    public boolean isExpanded() {
        return values.getBoolean(KEY_EXPANDED);
    }

    public String getExpiryDays() {
        return values.getStringOrNull(KEY_EXPIRY_DAYS);
    }

    public String getExtra() {
        return values.getStringOrNull(KEY_EXTRA);
    }

    public void setExtra(String extra) {
        values.put(KEY_EXTRA, extra);
    }

    public String getExtraCode() {
        return values.getStringOrNull(KEY_EXTRA_CODE);
    }

    public String getExtraName() {
        return values.getStringOrNull(KEY_EXTRA_NAME);
    }

    public String getExtraNumber() {
        return values.getStringOrNull(KEY_EXTRA_NUMBER);
    }

    public String getFallback() {
        return values.getStringOrNull(KEY_FALLBACK);
    }

    public void setFallback(String fallback) {
        values.put(KEY_FALLBACK, fallback);
    }

    public void setFeeAmount(String feeAmount) {
        values.put(KEY_FEE_AMOUNT, feeAmount);
    }

    public void setFeeCurrency(String feeCurrency) {
        values.put(KEY_FEE_CURRENCY, feeCurrency);
    }

    public void setFieldValues(Map<String,String> fieldValues) {
        values.put(KEY_FIELD_VALUES, fieldValues);
    }

    public void setFirstName(String firstName) {
        values.put(KEY_FIRST_NAME, firstName);
    }

    public void setFlagged(String flagged) {
        values.put(KEY_FLAGGED, flagged);
    }

    public String getFooter() {
        return values.getStringOrNull(KEY_FOOTER);
    }

    public void setFooter(String footer) {
        values.put(KEY_FOOTER, footer);
    }

    public String getFormat() {
        return values.getStringOrNull(KEY_FORMAT);
    }

    public void setFormat(String format) {
        values.put(KEY_FORMAT, format);
    }

    public void setGroup(String group) {
        values.put(KEY_GROUP, group);
    }

    public String getHeader() {
        return values.getStringOrNull(KEY_HEADER);
    }

    public void setHeader(String header) {
        values.put(KEY_HEADER, header);
    }

    public String getHeading() {
        return values.getStringOrNull(KEY_HEADING);
    }

    public boolean isHidden() {
        return values.getBoolean(KEY_HIDDEN);
    }

    public void setHidden(boolean hidden) {
        values.put(KEY_HIDDEN, hidden);
    }

    public String getHint() {
        return values.getStringOrNull(KEY_HINT);
    }

    public void setHint(String hint) {
        values.put(KEY_HINT, hint);
    }

    public String getIdentifier() {
        return values.getStringOrNull(KEY_IDENTIFIER);
    }

    public int getIndex() {
        return values.getInt(KEY_INDEX);
    }

    public void setIndex(int index) {
        values.put(KEY_INDEX, index);
    }

    public void setKind(String kind) {
        values.put(KEY_KIND, kind);
    }

    public String getLabel() {
        return values.getStringOrNull(KEY_LABEL);
    }

    public void setLabel(String label) {
        values.put(KEY_LABEL, label);
    }

    public String getLabel2() {
        return values.getStringOrNull(KEY_LABEL2);
    }

    public void setLabel2(String label2) {
        values.put(KEY_LABEL2, label2);
    }

    public void setLastName(String lastName) {
        values.put(KEY_LAST_NAME, lastName);
    }

    public void setLevel(String level) {
        values.put(KEY_LEVEL, level);
    }

    public int getLimit() {
        return values.getInt(KEY_LIMIT);
    }

    public void setLimit(int limit) {
        values.put(KEY_LIMIT, limit);
    }

    public String getLimitAmount() {
        return values.getStringOrNull(KEY_LIMIT_AMOUNT);
    }

    public void setLink(String link) {
        values.put(KEY_LINK, link);
    }

    public String getLinkedId() {
        return values.getStringOrNull(KEY_LINKED_ID);
    }

    public String getLinkedName() {
        return values.getStringOrNull(KEY_LINKED_NAME);
    }

    /** The payee's request this payment answers, if there is one. */
    public Ticket getListener() {
        Object stored = values.opt(KEY_LISTENER);
        if (stored instanceof Ticket) {
            return (Ticket) stored;
        }
        if (stored instanceof ConfigSource) {
            return new Ticket((ConfigSource) stored);
        }
        if (stored instanceof String && ((String) stored).trim().startsWith("{")) {
            try {
                return new Ticket(new ConfigSource((String) stored));
            } catch (Exception e) {
                LogUtil.reportException(e);
            }
        }
        return null;
    }

    public void setListener(Ticket listener) {
        values.put(KEY_LISTENER, listener);
    }

    // The request as the server's text of it; getListener reads it back as a Ticket.
    public void setListener(String listener) {
        values.put(KEY_LISTENER, listener);
    }

    public boolean isLocked() {
        return values.getBoolean(KEY_LOCKED);
    }

    public void setLocked(boolean locked) {
        values.put(KEY_LOCKED, locked);
    }

    public int getMaxLength() {
        return values.getInt(KEY_MAX_LENGTH);
    }

    public int getMaxMessageLength() {
        return values.getInt(KEY_MAX_MESSAGE_LENGTH);
    }

    public BigDecimal getMaximum() {
        return (BigDecimal) values.get(KEY_MAXIMUM);
    }

    public void setMaximum(BigDecimal maximum) {
        values.put(KEY_MAXIMUM, maximum);
    }

    public int getMessageLength() {
        return values.getInt(KEY_MESSAGE_LENGTH);
    }

    public void setMessageLength(int messageLength) {
        values.put(KEY_MESSAGE_LENGTH, messageLength);
    }

    public BigDecimal getMinimum() {
        return (BigDecimal) values.get(KEY_MINIMUM);
    }

    public void setMinimum(BigDecimal minimum) {
        values.put(KEY_MINIMUM, minimum);
    }

    public String getMode() {
        return values.getStringOrNull(KEY_MODE);
    }

    public void setMode(String mode) {
        values.put(KEY_MODE, mode);
    }

    public boolean isModeOverride() {
        return values.getBoolean(KEY_MODE_OVERRIDE);
    }

    public boolean isMultiline() {
        return values.getBoolean(KEY_MULTILINE);
    }

    public void setMultiline(boolean multiline) {
        values.put(KEY_MULTILINE, multiline);
    }

    public String getName() {
        return values.getStringOrNull(KEY_NAME);
    }

    public void setName(String name) {
        values.put(KEY_NAME, name);
    }

    public String getNote() {
        return values.getStringOrNull(KEY_NOTE);
    }

    public void setNote(String note) {
        values.put(KEY_NOTE, note);
    }

    public String getOffset() {
        return values.getStringOrNull(KEY_OFFSET);
    }

    public void setOffset(String offset) {
        values.put(KEY_OFFSET, offset);
    }

    public void setOrigin(String origin) {
        values.put(KEY_ORIGIN, origin);
    }

    public void setOriginHint(String originHint) {
        values.put(KEY_ORIGIN_HINT, originHint);
    }

    public void setOriginLabel(String originLabel) {
        values.put(KEY_ORIGIN_LABEL, originLabel);
    }

    public String getOverrideTarget() {
        return values.getStringOrNull(KEY_OVERRIDE_TARGET);
    }

    /** The recipient's bank details (account title, card id and token) that this payment goes to. */
    public Item getOwner() {
        return (Item) values.get(KEY_OWNER);
    }

    public void setOwner(Item owner) {
        values.put(KEY_OWNER, owner);
    }

    public void setPassword(String password) {
        values.put(KEY_PASSWORD, password);
    }

    public String getPath() {
        return values.getStringOrNull(KEY_PATH);
    }

    public void setPort(String port) {
        values.put(KEY_PORT, port);
    }

    public void setPrefix(String prefix) {
        values.put(KEY_PREFIX, prefix);
    }

    public byte[] getPrimaryBytes() {
        return (byte[]) values.opt(KEY_PRIMARY_BYTES);
    }

    public void setPrimaryBytes(byte[] primaryBytes) {
        values.put(KEY_PRIMARY_BYTES, primaryBytes);
    }

    public void setPrimaryData(String primaryData) {
        values.put(KEY_PRIMARY_DATA, primaryData);
    }

    public void setProviderName(String providerName) {
        values.put(KEY_PROVIDER_NAME, providerName);
    }

    public void setQuoteAvailable(boolean quoteAvailable) {
        values.put(KEY_QUOTE_AVAILABLE, quoteAvailable);
    }

    public void setQuoteExpiry(String quoteExpiry) {
        values.put(KEY_QUOTE_EXPIRY, quoteExpiry);
    }

    public void setQuoteId(String quoteId) {
        values.put(KEY_QUOTE_ID, quoteId);
    }

    public void setQuoteReference(String quoteReference) {
        values.put(KEY_QUOTE_REFERENCE, quoteReference);
    }

    public void setQuoteTimestamp(String quoteTimestamp) {
        values.put(KEY_QUOTE_TIMESTAMP, quoteTimestamp);
    }

    public String getRateInfo() {
        return values.getStringOrNull(KEY_RATE_INFO);
    }

    public void setRateType(String rateType) {
        values.put(KEY_RATE_TYPE, rateType);
    }

    public String getRateValue() {
        return values.getStringOrNull(KEY_RATE_VALUE);
    }

    public void setRawSource(String rawSource) {
        values.put(KEY_RAW_SOURCE, rawSource);
    }

    public String getRawValue() {
        return values.getStringOrNull(KEY_RAW_VALUE);
    }

    public String getReason() {
        return values.getStringOrNull(KEY_REASON);
    }

    public void setReason(String reason) {
        values.put(KEY_REASON, reason);
    }

    public String getReceivedAmount() {
        return values.getStringOrNull(KEY_RECEIVED_AMOUNT);
    }

    public String getReference() {
        return values.getStringOrNull(KEY_REFERENCE);
    }

    public void setReference(String reference) {
        values.put(KEY_REFERENCE, reference);
    }

    public void setRegion(String region) {
        values.put(KEY_REGION, region);
    }

    public String getRegionCode() {
        return values.getStringOrNull(KEY_REGION_CODE);
    }

    public boolean isRegistered() {
        return values.getBoolean(KEY_REGISTERED);
    }

    public void setRequestParams(String requestParams) {
        values.put(KEY_REQUEST_PARAMS, requestParams);
    }

    public void setRequestParams(Map<String,String> requestParams) {
        values.put(KEY_REQUEST_PARAMS, requestParams);
    }

    public String getScope() {
        return values.getStringOrNull(KEY_SCOPE);
    }

    public void setScope(String scope) {
        values.put(KEY_SCOPE, scope);
    }

    public void setScopeName(String scopeName) {
        values.put(KEY_SCOPE_NAME, scopeName);
    }

    public byte[] getSecondaryBytes() {
        return (byte[]) values.opt(KEY_SECONDARY_BYTES);
    }

    public void setSecondaryBytes(byte[] secondaryBytes) {
        values.put(KEY_SECONDARY_BYTES, secondaryBytes);
    }

    public boolean isSecured() {
        return values.getBoolean(KEY_SECURED);
    }

    public PaymentDetails3 getSettingsRef() {
        return (PaymentDetails3) values.get(KEY_SETTINGS_REF);
    }

    public void setSettingsRef(PaymentDetails3 settingsRef) {
        values.put(KEY_SETTINGS_REF, settingsRef);
    }

    public boolean isShared() {
        return values.getBoolean(KEY_SHARED);
    }

    public void setShared(boolean shared) {
        values.put(KEY_SHARED, shared);
    }

    public String getSharedLabel() {
        return values.getStringOrNull(KEY_SHARED_LABEL);
    }

    public String getSortKey() {
        return values.getStringOrNull(KEY_SORT_KEY);
    }

    public void setSortKey(String sortKey) {
        values.put(KEY_SORT_KEY, sortKey);
    }

    public boolean isSortable() {
        return values.getBoolean(KEY_SORTABLE);
    }

    public String getSource() {
        return values.getStringOrNull(KEY_SOURCE);
    }

    public void setSource(String source) {
        values.put(KEY_SOURCE, source);
    }

    public void setSourceAmount(String sourceAmount) {
        values.put(KEY_SOURCE_AMOUNT, sourceAmount);
    }

    public void setSourceCurrency(String sourceCurrency) {
        values.put(KEY_SOURCE_CURRENCY, sourceCurrency);
    }

    public String getStatus() {
        return values.getStringOrNull(KEY_STATUS);
    }

    public void setStatus(String status) {
        values.put(KEY_STATUS, status);
    }

    public String getSubtitle() {
        return values.getStringOrNull(KEY_SUBTITLE);
    }

    public void setSubtitle(String subtitle) {
        values.put(KEY_SUBTITLE, subtitle);
    }

    public String getSummary() {
        return values.getStringOrNull(KEY_SUMMARY);
    }

    public void setSummary(String summary) {
        values.put(KEY_SUMMARY, summary);
    }

    public void setTag(String tag) {
        values.put(KEY_TAG, tag);
    }

    public String getTarget() {
        return values.getStringOrNull(KEY_TARGET);
    }

    public String getTargetAmount() {
        return values.getStringOrNull(KEY_TARGET_AMOUNT);
    }

    public void setTargetAmount(String targetAmount) {
        values.put(KEY_TARGET_AMOUNT, targetAmount);
    }

    public void setTargetCurrency(String targetCurrency) {
        values.put(KEY_TARGET_CURRENCY, targetCurrency);
    }

    public String getText() {
        return values.getStringOrNull(KEY_TEXT);
    }

    public String getTitle() {
        return values.getStringOrNull(KEY_TITLE);
    }

    public String getToken() {
        return values.getStringOrNull(KEY_TOKEN);
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        values.put(KEY_TOTAL_AMOUNT, totalAmount);
    }

    public String getUrl() {
        return values.getStringOrNull(KEY_URL);
    }

    public void setVersion(String version) {
        values.put(KEY_VERSION, version);
    }

    public boolean isVisible() {
        return values.getBoolean(KEY_VISIBLE);
    }

    public void setVisible(boolean visible) {
        values.put(KEY_VISIBLE, visible);
    }

    public String getWindow() {
        return values.getStringOrNull(KEY_WINDOW);
    }

    /** The fee as the review screen shows it. */
    public String getFeeText() {
        return values.getStringOrNull(KEY_FEE_TEXT);
    }

    public String getSettlementDate() {
        return values.getStringOrNull(KEY_SETTLEMENT_DATE);
    }

    /** The payment's tag values (tracking fields) that go with it. */
    public void setTagValues(Map<String, String> tagValues) {
        values.put(KEY_TAG_VALUES, tagValues);
    }

    public String getBadge() {
        return values.getStringOrNull(KEY_BADGE);
    }

    public void setBadge(String badge) {
        values.put(KEY_BADGE, badge);
    }

    /** Whether the attached photo is kept in the local summary store as well. */
    public boolean isCached() {
        return values.getBoolean(KEY_CACHED, false);
    }

    public void setCount(int count) {
        values.put(KEY_COUNT, count);
    }

    public String getDescription() {
        return values.getStringOrNull(KEY_DESCRIPTION);
    }

    public void setHeading(String heading) {
        values.put(KEY_HEADING, heading);
    }

    public String getHost() {
        return values.getStringOrNull(KEY_HOST);
    }

    public void setHost(String host) {
        values.put(KEY_HOST, host);
    }

    /** The attached photo as read from its file, to be uploaded with the payment. */
    public byte[] getIconData() {
        return (byte[]) values.opt(KEY_ICON_DATA);
    }

    public void setIconData(byte[] iconData) {
        values.put(KEY_ICON_DATA, iconData);
    }

    public String getMessage() {
        return values.getStringOrNull(KEY_MESSAGE);
    }

    public void setPath(String path) {
        values.put(KEY_PATH, path);
    }

    public String getRawSource() {
        return values.getStringOrNull(KEY_RAW_SOURCE);
    }

    public String getSecondaryLabel() {
        return getLabel2();
    }

    public boolean isSelected() {
        return values.getBoolean(KEY_SELECTED, false);
    }

    public byte[] getThumbnailData() {
        return (byte[]) values.opt(KEY_THUMBNAIL_DATA);
    }

    public void setThumbnailData(byte[] thumbnailData) {
        values.put(KEY_THUMBNAIL_DATA, thumbnailData);
    }

    public void setTitle(String title) {
        values.put(KEY_TITLE, title);
    }

    public void setWindow(String window) {
        values.put(KEY_WINDOW, window);
    }

    public boolean isValid() {
        return values.getBoolean(KEY_VALID, false);
    }

    public void setCountryCode(String countryCode) {
        values.put(KEY_COUNTRY_CODE, countryCode);
    }

    public void setKey(String key) {
        values.put(KEY_KEY, key);
    }

    public void setLocale(String locale) {
        values.put(KEY_LOCALE, locale);
    }

    public String getPrimaryValue() {
        return values.getStringOrNull(KEY_PRIMARY_VALUE);
    }

    public String getSecondaryValue() {
        return values.getStringOrNull(KEY_SECONDARY_VALUE);
    }

    /** Null when the form has none, and then it is not sent. */
    public String getOptionalValue() {
        return values.getStringOrNull(KEY_OPTIONAL_VALUE);
    }
}
