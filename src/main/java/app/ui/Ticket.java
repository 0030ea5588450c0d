package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.math.BigDecimal;
import java.util.*;

/**
 * One payment, request or contact entry as the server lists it and the screens show it.
 * Every property lives in the backing object under its own name, so a record read from the server
 * and one filled in by a screen look the same.
 */
public class Ticket implements java.io.Serializable {
    private static final String KEY_ACCOUNT_HOLDER = "accountHolder";
    private static final String KEY_ACCOUNT_NUMBER = "accountNumber";
    private static final String KEY_ACTIVE = "active";
    private static final String KEY_ADDRESS = "address";
    private static final String KEY_ADDRESS_LINE1 = "addressLine1";
    private static final String KEY_ADDRESS_LINE2 = "addressLine2";
    private static final String KEY_ADDRESS_LINE3 = "addressLine3";
    private static final String KEY_ADDRESS_LINE4 = "addressLine4";
    private static final String KEY_ADDRESS_LINES = "addressLines";
    private static final String KEY_ADDRESS_TEXT = "addressText";
    private static final String KEY_ALIAS = "alias";
    private static final String KEY_AMOUNT = "amount";
    private static final String KEY_AMOUNT_PREFIXED = "amountPrefixed";
    private static final String KEY_AMOUNT_TEXT = "amountText";
    private static final String KEY_AMOUNT_VALUE = "amountValue";
    private static final String KEY_BANK_CODE = "bankCode";
    private static final String KEY_BANK_NAME = "bankName";
    private static final String KEY_BASE_URL = "baseUrl";
    private static final String KEY_BENEFICIARY_NAME = "beneficiaryName";
    private static final String KEY_BIC = "bic";
    private static final String KEY_BUSINESS = "business";
    private static final String KEY_CANCELLABLE = "cancellable";
    private static final String KEY_CATEGORY = "category";
    private static final String KEY_CHANNEL = "channel";
    private static final String KEY_CHARITY_NAME = "charityName";
    private static final String KEY_CITY = "city";
    private static final String KEY_CLOSED_DATE = "closedDate";
    private static final String KEY_CODE = "code";
    private static final String KEY_COMPLETE = "complete";
    private static final String KEY_COMPLETED = "completed";
    private static final String KEY_CONFIRMED = "confirmed";
    private static final String KEY_ATTACHMENT = "attachment";
    private static final String KEY_CONTACT_ID = "contactId";
    private static final String KEY_IMAGE = "image";
    private static final String KEY_CONTACT_KEY = "contactKey";
    private static final String KEY_CONTACT_LABEL = "contactLabel";
    private static final String KEY_CONTACT_NAME = "contactName";
    private static final String KEY_CONTACT_NUMBER = "contactNumber";
    private static final String KEY_COUNT_TEXT = "countText";
    private static final String KEY_COUNTRY = "country";
    private static final String KEY_COUNTRY_CODE = "countryCode";
    private static final String KEY_COVER = "cover";
    private static final String KEY_CREDIT = "credit";
    private static final String KEY_CURRENCY = "currency";
    private static final String KEY_CURRENT_NAME = "currentName";
    private static final String KEY_CURRENT_USER = "currentUser";
    private static final String KEY_DATE = "date";
    private static final String KEY_DATE_FORMAT = "dateFormat";
    private static final String KEY_DATE_LABEL = "dateLabel";
    private static final String KEY_DAYS_TEXT = "daysText";
    private static final String KEY_DEADLINE = "deadline";
    private static final String KEY_DEFAULT_STATUS = "defaultStatus";
    private static final String KEY_DEFAULT_VALUE = "defaultValue";
    private static final String KEY_DESCRIPTION = "description";
    private static final String KEY_DETAIL = "detail";
    private static final String KEY_DETAILS = "details";
    private static final String KEY_DETAILS_TEXT = "detailsText";
    private static final String KEY_DETAILS_VALUE = "detailsValue";
    private static final String KEY_DIRECTION = "direction";
    private static final String KEY_DIRECTION_NAME = "directionName";
    private static final String KEY_DISPLAY_NAME = "displayName";
    private static final String KEY_DISPLAY_NUMBER = "displayNumber";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_ENABLED = "enabled";
    private static final String KEY_ERROR_MESSAGE = "errorMessage";
    private static final String KEY_EXCHANGE_RATE = "exchangeRate";
    private static final String KEY_EXCHANGE_RATE_INFO = "exchangeRateInfo";
    private static final String KEY_EXPIRY_DATE = "expiryDate";
    private static final String KEY_EXPIRY_DAYS = "expiryDays";
    private static final String KEY_EXTRA = "extra";
    private static final String KEY_EXTRAS = "extras";
    private static final String KEY_FIRST_NAME = "firstName";
    private static final String KEY_FOOTER_TEXT = "footerText";
    private static final String KEY_GIFT_ITEM = "giftItem";
    private static final String KEY_GIFT_MESSAGE = "giftMessage";
    private static final String KEY_GIFT_REFERENCE = "giftReference";
    private static final String KEY_GROSS_AMOUNT = "grossAmount";
    private static final String KEY_GROUP = "group";
    private static final String KEY_GROUP_CLOSED = "groupClosed";
    private static final String KEY_GROUP_ID = "groupId";
    private static final String KEY_GROUP_REQUEST = "groupRequest";
    private static final String KEY_GROUP_TEXT_VALUE = "groupTextValue";
    private static final String KEY_HANDLE = "handle";
    private static final String KEY_HEADER = "header";
    private static final String KEY_HEADER_TITLE = "headerTitle";
    private static final String KEY_HINT = "hint";
    private static final String KEY_IBAN = "iban";
    private static final String KEY_ID = "id";
    private static final String KEY_IDENTIFIER = "identifier";
    private static final String KEY_INTERNATIONAL_NUMBER = "internationalNumber";
    private static final String KEY_KEY = "key";
    private static final String KEY_KEYWORD = "keyword";
    private static final String KEY_LABEL = "label";
    private static final String KEY_LANG = "lang";
    private static final String KEY_LAST_NAME = "lastName";
    private static final String KEY_LIMIT = "limit";
    private static final String KEY_LISTENER = "listener";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_MOBILE_NUMBER = "mobileNumber";
    private static final String KEY_MODE = "mode";
    private static final String KEY_NAME = "name";
    private static final String KEY_NARRATIVE = "narrative";
    private static final String KEY_NORMALIZED_VALUE = "normalizedValue";
    private static final String KEY_NOTE = "note";
    private static final String KEY_NOTE_TEXT = "noteText";
    private static final String KEY_OPEN = "open";
    private static final String KEY_OWNER = "owner";
    private static final String KEY_PAID_AMOUNT_TEXT = "paidAmountText";
    private static final String KEY_PARTIALLY_REFUNDED = "partiallyRefunded";
    private static final String KEY_PATH = "path";
    private static final String KEY_PAYLOAD = "payload";
    private static final String KEY_PAYMENT_ID = "paymentId";
    private static final String KEY_PAYMENT_METHOD = "paymentMethod";
    private static final String KEY_PAYMENT_TYPE = "paymentType";
    private static final String KEY_PENDING_CODE = "pendingCode";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_PHONE_NUMBER = "phoneNumber";
    private static final String KEY_PHOTO_ID = "photoId";
    private static final String KEY_POST_CODE = "postCode";
    private static final String KEY_PRIMARY_LABEL = "primaryLabel";
    private static final String KEY_PUBLIC = "public";
    private static final String KEY_PURPOSE = "purpose";
    private static final String KEY_RATE_INFO = "rateInfo";
    private static final String KEY_RATED = "rated";
    private static final String KEY_RATING = "rating";
    private static final String KEY_RAW_NUMBER = "rawNumber";
    private static final String KEY_RECEIVING_CURRENCY = "receivingCurrency";
    private static final String KEY_RECIPIENT = "recipient";
    private static final String KEY_RECIPIENT_NAME = "recipientName";
    private static final String KEY_REFERENCE = "reference";
    private static final String KEY_REFERENCE_NUMBER = "referenceNumber";
    private static final String KEY_REFUNDED = "refunded";
    private static final String KEY_REGION = "region";
    private static final String KEY_REGISTERED = "registered";
    private static final String KEY_REQUEST = "request";
    private static final String KEY_REQUEST_ID = "requestId";
    private static final String KEY_REQUESTER_NAME = "requesterName";
    private static final String KEY_SECONDARY_LABEL = "secondaryLabel";
    private static final String KEY_SECONDARY_NAME = "secondaryName";
    private static final String KEY_SENDER_NAME = "senderName";
    private static final String KEY_SETTLED = "settled";
    private static final String KEY_SETTLED_DATE = "settledDate";
    private static final String KEY_SHORT_CODE = "shortCode";
    private static final String KEY_SORT_CODE = "sortCode";
    private static final String KEY_SOURCE = "source";
    private static final String KEY_SOURCE_ID = "sourceId";
    private static final String KEY_SOURCE_NAME = "sourceName";
    private static final String KEY_SOURCE_PHONE = "sourcePhone";
    private static final String KEY_SOURCE_TYPE = "sourceType";
    private static final String KEY_STATUS = "status";
    private static final String KEY_STATUS_LABEL = "statusLabel";
    private static final String KEY_SUBJECT = "subject";
    private static final String KEY_SUBTITLE = "subtitle";
    private static final String KEY_SUMMARY = "summary";
    private static final String KEY_THUMBNAIL = "thumbnail";
    private static final String KEY_TITLE = "title";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_TRANSACTION_ID = "transactionId";
    private static final String KEY_TRANSFER_FEE = "transferFee";
    private static final String KEY_TYPE = "type";
    private static final String KEY_TYPE_CODE = "typeCode";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_VERSION = "version";
    private final ConfigSource values;
    private transient android.graphics.Bitmap thumbnail;

    public Ticket() {
        this(new ConfigSource());
    }

    public Ticket(ConfigSource values) {
        this.values = values != null ? values : new ConfigSource();
    }

    /** A copy to hand to another screen, which may change it without touching this one. */
    @Override
    public Ticket clone() {
        return new Ticket(values.copy());
    }

    public String getAccountHolder() {
        return values.getStringOrNull(KEY_ACCOUNT_HOLDER);
    }

    public String getAccountNumber() {
        return values.getStringOrNull(KEY_ACCOUNT_NUMBER);
    }

    public void setAccountNumber(String accountNumber) {
        values.put(KEY_ACCOUNT_NUMBER, accountNumber);
    }

    public boolean getActive() {
        return values.getBoolean(KEY_ACTIVE);
    }

    public void setActive(boolean active) {
        values.put(KEY_ACTIVE, active);
    }

    public void setAddress(String address) {
        values.put(KEY_ADDRESS, address);
    }

    public String getAddressLine1() {
        return values.getStringOrNull(KEY_ADDRESS_LINE1);
    }

    public String getAddressLine2() {
        return values.getStringOrNull(KEY_ADDRESS_LINE2);
    }

    public String getAddressLine3() {
        return values.getStringOrNull(KEY_ADDRESS_LINE3);
    }

    public String getAddressLine4() {
        return values.getStringOrNull(KEY_ADDRESS_LINE4);
    }

    public String getAddressLines() {
        return values.getStringOrNull(KEY_ADDRESS_LINES);
    }

    public String getAddressText() {
        return values.getStringOrNull(KEY_ADDRESS_TEXT);
    }

    public String getAlias() {
        return values.getStringOrNull(KEY_ALIAS);
    }

    public void setAlias(String alias) {
        values.put(KEY_ALIAS, alias);
    }

    public String getAmount() {
        return values.getStringOrNull(KEY_AMOUNT);
    }

    public void setAmount(String amount) {
        values.put(KEY_AMOUNT, amount);
    }

    public boolean isAmountPrefixed() {
        return values.getBoolean(KEY_AMOUNT_PREFIXED);
    }

    public String getAmountText() {
        return values.getStringOrNull(KEY_AMOUNT_TEXT);
    }

    public String getAmountValue() {
        return values.getStringOrNull(KEY_AMOUNT_VALUE);
    }

    public String getBankCode() {
        return values.getStringOrNull(KEY_BANK_CODE);
    }

    public void setBankName(String bankName) {
        values.put(KEY_BANK_NAME, bankName);
    }

    public void setBaseUrl(String baseUrl) {
        values.put(KEY_BASE_URL, baseUrl);
    }

    public String getBeneficiaryName() {
        return values.getStringOrNull(KEY_BENEFICIARY_NAME);
    }

    public void setBic(String bic) {
        values.put(KEY_BIC, bic);
    }

    public boolean isBusiness() {
        return values.getBoolean(KEY_BUSINESS);
    }

    public boolean isCancellable() {
        return values.getBoolean(KEY_CANCELLABLE);
    }

    public String getCategory() {
        return values.getStringOrNull(KEY_CATEGORY);
    }

    public void setCategory(String category) {
        values.put(KEY_CATEGORY, category);
    }

    public void setChannel(String channel) {
        values.put(KEY_CHANNEL, channel);
    }

    public String getChannel() {
        return values.getStringOrNull(KEY_CHANNEL);
    }

    public String getCharityName() {
        return values.getStringOrNull(KEY_CHARITY_NAME);
    }

    public void setCity(String city) {
        values.put(KEY_CITY, city);
    }

    public String getClosedDate() {
        return values.getStringOrNull(KEY_CLOSED_DATE);
    }

    public String getCode() {
        return values.getStringOrNull(KEY_CODE);
    }

    public void setCode(String code) {
        values.put(KEY_CODE, code);
    }

    public boolean isComplete() {
        return values.getBoolean(KEY_COMPLETE);
    }

    public boolean isCompleted() {
        return values.getBoolean(KEY_COMPLETED);
    }

    public boolean isConfirmed() {
        return values.getBoolean(KEY_CONFIRMED);
    }

    public String getAttachment() {
        return values.getStringOrNull(KEY_ATTACHMENT);
    }

    /** The picture the server sent as Base64 text, or null when there is none or it can't be read. */
    public Bitmap getImage() {
        String encoded = values.getStringOrNull(KEY_IMAGE);
        if (encoded == null || encoded.isEmpty()) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(encoded, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public String getContactId() {
        return values.getStringOrNull(KEY_CONTACT_ID);
    }

    public void setContactId(String contactId) {
        values.put(KEY_CONTACT_ID, contactId);
    }

    public String getContactKey() {
        return values.getStringOrNull(KEY_CONTACT_KEY);
    }

    public String getContactLabel() {
        return values.getStringOrNull(KEY_CONTACT_LABEL);
    }

    public String getContactName() {
        return values.getStringOrNull(KEY_CONTACT_NAME);
    }

    public String getContactNumber() {
        return values.getStringOrNull(KEY_CONTACT_NUMBER);
    }

    public String getCountText() {
        return values.getStringOrNull(KEY_COUNT_TEXT);
    }

    public void setCountry(String country) {
        values.put(KEY_COUNTRY, country);
    }

    public String getCountryCode() {
        return values.getStringOrNull(KEY_COUNTRY_CODE);
    }

    public void setCover(String cover) {
        values.put(KEY_COVER, cover);
    }

    public boolean isCredit() {
        return values.getBoolean(KEY_CREDIT);
    }

    public String getCurrency() {
        return values.getStringOrNull(KEY_CURRENCY);
    }

    public void setCurrency(String currency) {
        values.put(KEY_CURRENCY, currency);
    }

    public String getCurrentName() {
        return values.getStringOrNull(KEY_CURRENT_NAME);
    }

    public String getCurrentUser() {
        return values.getStringOrNull(KEY_CURRENT_USER);
    }

    public String getDate() {
        return values.getStringOrNull(KEY_DATE);
    }

    public void setDateFormat(String dateFormat) {
        values.put(KEY_DATE_FORMAT, dateFormat);
    }

    public String getDateLabel() {
        return values.getStringOrNull(KEY_DATE_LABEL);
    }

    public String getDaysText() {
        return values.getStringOrNull(KEY_DAYS_TEXT);
    }

    public String getDeadline() {
        return values.getStringOrNull(KEY_DEADLINE);
    }

    public String getDefaultStatus() {
        return values.getStringOrNull(KEY_DEFAULT_STATUS);
    }

    public String getDefaultValue() {
        return values.getStringOrNull(KEY_DEFAULT_VALUE);
    }

    public String getDescription() {
        return values.getStringOrNull(KEY_DESCRIPTION);
    }

    public void setDescription(String description) {
        values.put(KEY_DESCRIPTION, description);
    }

    public void setDetail(String detail) {
        values.put(KEY_DETAIL, detail);
    }

    public boolean hasDetails() {
        return values.getBoolean(KEY_DETAILS);
    }

    public String getDetailsText() {
        return values.getStringOrNull(KEY_DETAILS_TEXT);
    }

    public String getDetails() {
        return values.getStringOrNull(KEY_DETAILS_VALUE);
    }

    public int getDirection() {
        return values.getInt(KEY_DIRECTION);
    }

    public void setDirectionName(String directionName) {
        values.put(KEY_DIRECTION_NAME, directionName);
    }

    public String getDisplayName() {
        return values.getStringOrNull(KEY_DISPLAY_NAME);
    }

    public void setDisplayName(String displayName) {
        values.put(KEY_DISPLAY_NAME, displayName);
    }

    public String getDisplayNumber() {
        return values.getStringOrNull(KEY_DISPLAY_NUMBER);
    }

    public String getEmail() {
        return values.getStringOrNull(KEY_EMAIL);
    }

    public boolean isEnabled() {
        return values.getBoolean(KEY_ENABLED);
    }

    public String getErrorMessage() {
        return values.getStringOrNull(KEY_ERROR_MESSAGE);
    }

    public String getExchangeRate() {
        return values.getStringOrNull(KEY_EXCHANGE_RATE);
    }

    public String getExchangeRateInfo() {
        return values.getStringOrNull(KEY_EXCHANGE_RATE_INFO);
    }

    public String getExpiryDate() {
        return values.getStringOrNull(KEY_EXPIRY_DATE);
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

    public String getExtras() {
        return values.getStringOrNull(KEY_EXTRAS);
    }

    public void setExtras(String extras) {
        values.put(KEY_EXTRAS, extras);
    }

    public void setFirstName(String firstName) {
        values.put(KEY_FIRST_NAME, firstName);
    }

    public String getFooterText() {
        return values.getStringOrNull(KEY_FOOTER_TEXT);
    }

    public String getGiftItem() {
        return values.getStringOrNull(KEY_GIFT_ITEM);
    }

    public String getGiftMessage() {
        return values.getStringOrNull(KEY_GIFT_MESSAGE);
    }

    public String getGiftReference() {
        return values.getStringOrNull(KEY_GIFT_REFERENCE);
    }

    public String getGrossAmount() {
        return values.getStringOrNull(KEY_GROSS_AMOUNT);
    }

    public void setGroup(String group) {
        values.put(KEY_GROUP, group);
    }

    public boolean isGroupClosed() {
        return values.getBoolean(KEY_GROUP_CLOSED);
    }

    public String getGroupId() {
        return values.getStringOrNull(KEY_GROUP_ID);
    }

    public boolean isGroupRequest() {
        return values.getBoolean(KEY_GROUP_REQUEST);
    }

    public String getGroupTextValue() {
        return values.getStringOrNull(KEY_GROUP_TEXT_VALUE);
    }

    public void setHandle(String handle) {
        values.put(KEY_HANDLE, handle);
    }

    public boolean isHeader() {
        return values.getBoolean(KEY_HEADER);
    }

    public String getHeaderTitle() {
        return values.getStringOrNull(KEY_HEADER_TITLE);
    }

    public String getHint() {
        return values.getStringOrNull(KEY_HINT);
    }

    public void setIban(String iban) {
        values.put(KEY_IBAN, iban);
    }

    public String getId() {
        return values.getStringOrNull(KEY_ID);
    }

    public String getIdentifier() {
        return values.getStringOrNull(KEY_IDENTIFIER);
    }

    public void setIdentifier(String identifier) {
        values.put(KEY_IDENTIFIER, identifier);
    }

    public String getInternationalNumber() {
        return values.getStringOrNull(KEY_INTERNATIONAL_NUMBER);
    }

    public void setKey(String key) {
        values.put(KEY_KEY, key);
    }

    public String getKeyword() {
        return values.getStringOrNull(KEY_KEYWORD);
    }

    public String getLabel() {
        return values.getStringOrNull(KEY_LABEL);
    }

    public void setLabel(String label) {
        values.put(KEY_LABEL, label);
    }

    public void setLang(String lang) {
        values.put(KEY_LANG, lang);
    }

    public void setLastName(String lastName) {
        values.put(KEY_LAST_NAME, lastName);
    }

    public String getLimit() {
        return values.getStringOrNull(KEY_LIMIT);
    }

    public void setLimit(String limit) {
        values.put(KEY_LIMIT, limit);
    }

    public String getListener() {
        return values.getStringOrNull(KEY_LISTENER);
    }

    public void setListener(String listener) {
        values.put(KEY_LISTENER, listener);
    }

    public String getMessage() {
        return values.getStringOrNull(KEY_MESSAGE);
    }

    public void setMessage(String message) {
        values.put(KEY_MESSAGE, message);
    }

    public String getMobileNumber() {
        return values.getStringOrNull(KEY_MOBILE_NUMBER);
    }

    public String getMode() {
        return values.getStringOrNull(KEY_MODE);
    }

    public String getName() {
        return values.getStringOrNull(KEY_NAME);
    }

    public void setName(String name) {
        values.put(KEY_NAME, name);
    }

    public String getNarrative() {
        return values.getStringOrNull(KEY_NARRATIVE);
    }

    public void setNormalizedValue(String normalizedValue) {
        values.put(KEY_NORMALIZED_VALUE, normalizedValue);
    }

    public String getNote() {
        return values.getStringOrNull(KEY_NOTE);
    }

    public void setNote(String note) {
        values.put(KEY_NOTE, note);
    }

    public String getNoteText() {
        return values.getStringOrNull(KEY_NOTE_TEXT);
    }

    public boolean isOpen() {
        return values.getBoolean(KEY_OPEN);
    }

    public ContactData getOwner() {
        return (ContactData) values.get(KEY_OWNER);
    }

    public void setOwner(ContactData owner) {
        values.put(KEY_OWNER, owner);
    }

    public String getPaidAmountText() {
        return values.getStringOrNull(KEY_PAID_AMOUNT_TEXT);
    }

    public boolean isPartiallyRefunded() {
        return values.getBoolean(KEY_PARTIALLY_REFUNDED);
    }

    public void setPath(String path) {
        values.put(KEY_PATH, path);
    }

    public String getPayload() {
        return values.getStringOrNull(KEY_PAYLOAD);
    }

    public String getPaymentId() {
        return values.getStringOrNull(KEY_PAYMENT_ID);
    }

    public void setPaymentMethod(String paymentMethod) {
        values.put(KEY_PAYMENT_METHOD, paymentMethod);
    }

    public void setPaymentType(String paymentType) {
        values.put(KEY_PAYMENT_TYPE, paymentType);
    }

    public String getPendingCode() {
        return values.getStringOrNull(KEY_PENDING_CODE);
    }

    public String getPhone() {
        return values.getStringOrNull(KEY_PHONE);
    }

    public void setPhone(String phone) {
        values.put(KEY_PHONE, phone);
    }

    public String getPhoneNumber() {
        return values.getStringOrNull(KEY_PHONE_NUMBER);
    }

    public void setPhoneNumber(String phoneNumber) {
        values.put(KEY_PHONE_NUMBER, phoneNumber);
    }

    public void setPhotoId(String photoId) {
        values.put(KEY_PHOTO_ID, photoId);
    }

    public void setPostCode(String postCode) {
        values.put(KEY_POST_CODE, postCode);
    }

    public String getPrimaryLabel() {
        return values.getStringOrNull(KEY_PRIMARY_LABEL);
    }

    public boolean isPublic() {
        return values.getBoolean(KEY_PUBLIC);
    }

    public String getPurpose() {
        return values.getStringOrNull(KEY_PURPOSE);
    }

    public String getRateInfo() {
        return values.getStringOrNull(KEY_RATE_INFO);
    }

    public boolean isRated() {
        return values.getBoolean(KEY_RATED);
    }

    public int getRating() {
        return values.getInt(KEY_RATING);
    }

    public String getRawNumber() {
        return values.getStringOrNull(KEY_RAW_NUMBER);
    }

    public String getReceivingCurrency() {
        return values.getStringOrNull(KEY_RECEIVING_CURRENCY);
    }

    public String getRecipient() {
        return values.getStringOrNull(KEY_RECIPIENT);
    }

    public String getRecipientName() {
        return values.getStringOrNull(KEY_RECIPIENT_NAME);
    }

    public String getReference() {
        return values.getStringOrNull(KEY_REFERENCE);
    }

    public void setReference(String reference) {
        values.put(KEY_REFERENCE, reference);
    }

    public String getReferenceNumber() {
        return values.getStringOrNull(KEY_REFERENCE_NUMBER);
    }

    public boolean isRefunded() {
        return values.getBoolean(KEY_REFUNDED);
    }

    public void setRegion(String region) {
        values.put(KEY_REGION, region);
    }

    public boolean isRegistered() {
        return values.getBoolean(KEY_REGISTERED);
    }

    public boolean isRequest() {
        return values.getBoolean(KEY_REQUEST);
    }

    public String getRequestId() {
        return values.getStringOrNull(KEY_REQUEST_ID);
    }

    public String getRequesterName() {
        return values.getStringOrNull(KEY_REQUESTER_NAME);
    }

    public String getSecondaryLabel() {
        return values.getStringOrNull(KEY_SECONDARY_LABEL);
    }

    public String getSecondaryName() {
        return values.getStringOrNull(KEY_SECONDARY_NAME);
    }

    public String getSenderName() {
        return values.getStringOrNull(KEY_SENDER_NAME);
    }

    public boolean isSettled() {
        return values.getBoolean(KEY_SETTLED);
    }

    public String getSettledDate() {
        return values.getStringOrNull(KEY_SETTLED_DATE);
    }

    public void setShortCode(String shortCode) {
        values.put(KEY_SHORT_CODE, shortCode);
    }

    public String getSortCode() {
        return values.getStringOrNull(KEY_SORT_CODE);
    }

    public void setSortCode(String sortCode) {
        values.put(KEY_SORT_CODE, sortCode);
    }

    // The account the transaction came from, as a nested object of the ticket; null without one.
    public ConfigResponse getSource() {
        ConfigSource source = values.getObject(KEY_SOURCE);
        return source == null ? null : new ConfigResponse(source);
    }

    public void setSourceId(String sourceId) {
        values.put(KEY_SOURCE_ID, sourceId);
    }

    public String getSourceName() {
        return values.getStringOrNull(KEY_SOURCE_NAME);
    }

    public String getSourcePhone() {
        return values.getStringOrNull(KEY_SOURCE_PHONE);
    }

    public void setSourceType(String sourceType) {
        values.put(KEY_SOURCE_TYPE, sourceType);
    }

    // The status is a number (0 open, 1-5 the later states the lists and details switch on).
    public int getStatus() {
        return values.getInt(KEY_STATUS);
    }

    public void setStatus(String status) {
        values.put(KEY_STATUS, status);
    }

    // Statement rows built on the device get -1: no server status.
    public void setStatus(int status) {
        values.put(KEY_STATUS, status);
    }

    public void setStatusLabel(String statusLabel) {
        values.put(KEY_STATUS_LABEL, statusLabel);
    }

    public String getSubject() {
        return values.getStringOrNull(KEY_SUBJECT);
    }

    public String getSubtitle() {
        return values.getStringOrNull(KEY_SUBTITLE);
    }

    public String getSummary() {
        return values.getStringOrNull(KEY_SUMMARY);
    }

    // The avatar the activity list drew for the row, kept for the detail dialog; being a bitmap
    // it stays on the device and does not travel with a serialized ticket.
    public android.graphics.Bitmap getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(android.graphics.Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getTitle() {
        return values.getStringOrNull(KEY_TITLE);
    }

    public void setTitle(String title) {
        values.put(KEY_TITLE, title);
    }

    public void setToken(String token) {
        values.put(KEY_TOKEN, token);
    }

    public String getTransactionId() {
        return values.getStringOrNull(KEY_TRANSACTION_ID);
    }

    public String getTransferFee() {
        return values.getStringOrNull(KEY_TRANSFER_FEE);
    }

    public void setType(String type) {
        values.put(KEY_TYPE, type);
    }

    public String getTypeCode() {
        return values.getStringOrNull(KEY_TYPE_CODE);
    }

    public void setTypeCode(String typeCode) {
        values.put(KEY_TYPE_CODE, typeCode);
    }

    public String getUserId() {
        return values.getStringOrNull(KEY_USER_ID);
    }

    public void setVersion(String version) {
        values.put(KEY_VERSION, version);
    }
}
