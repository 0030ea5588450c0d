package app.ui;

import java.math.BigDecimal;
import java.util.*;

/**
 * What a payment or request form has collected so far, to be sent with the call.
 * Every property lives in the backing object under its own name, so a record read from the server
 * and one filled in by a screen look the same.
 */
public class FormData implements java.io.Serializable {
    private static final String KEY_ACCOUNT_DETAILS = "accountDetails";
    private static final String KEY_ACCOUNT_NUMBER = "accountNumber";
    private static final String KEY_ALIAS = "alias";
    private static final String KEY_AMOUNT = "amount";
    private static final String KEY_ANONYMOUS = "anonymous";
    private static final String KEY_ATTACHMENT_NAME = "attachmentName";
    private static final String KEY_AVATAR = "avatar";
    private static final String KEY_BANK_NAME = "bankName";
    private static final String KEY_BENEFICIARY = "beneficiary";
    private static final String KEY_CATEGORY = "category";
    private static final String KEY_CITY = "city";
    private static final String KEY_COUNTRY = "country";
    private static final String KEY_COVER_IMAGE = "coverImage";
    private static final String KEY_CURRENCY = "currency";
    private static final String KEY_DATA_FORMAT = "dataFormat";
    private static final String KEY_DEFAULT_VALUE = "defaultValue";
    private static final String KEY_DESCRIPTION = "description";
    private static final String KEY_DETAILS = "details";
    private static final String KEY_DISPLAY_NAME = "displayName";
    private static final String KEY_DURATION = "duration";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_EXTRA = "extra";
    private static final String KEY_EXTRA_CODE = "extraCode";
    private static final String KEY_EXTRA_NAME = "extraName";
    private static final String KEY_EXTRA_NUMBER = "extraNumber";
    private static final String KEY_EXTRA_VALUE = "extraValue";
    private static final String KEY_FALLBACK = "fallback";
    private static final String KEY_FIRST_NAME = "firstName";
    private static final String KEY_GIFT_AID = "giftAid";
    private static final String KEY_GIFT_AID_TYPE = "giftAidType";
    private static final String KEY_GOAL_AMOUNT = "goalAmount";
    private static final String KEY_HAS_ATTACHMENT = "hasAttachment";
    private static final String KEY_HINT = "hint";
    private static final String KEY_ICON_BYTES = "iconBytes";
    private static final String KEY_ID_DOCUMENT = "idDocument";
    private static final String KEY_IDENTIFIER = "identifier";
    private static final String KEY_INCLUDES_DATA = "includesData";
    private static final String KEY_LABEL = "label";
    private static final String KEY_LAST_NAME = "lastName";
    private static final String KEY_LINKED_ID = "linkedId";
    private static final String KEY_LINKED_NAME = "linkedName";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_MODE = "mode";
    private static final String KEY_MULTILINE = "multiline";
    private static final String KEY_NAME = "name";
    private static final String KEY_NOTE = "note";
    private static final String KEY_OFFSET = "offset";
    private static final String KEY_PATH = "path";
    private static final String KEY_PAYEE_NAME = "payeeName";
    private static final String KEY_PAYLOAD = "payload";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_PRIMARY_BYTES = "primaryBytes";
    private static final String KEY_RAW_SOURCE = "rawSource";
    private static final String KEY_REASON = "reason";
    private static final String KEY_RECIPIENTS = "recipients";
    private static final String KEY_REFERENCE = "reference";
    private static final String KEY_RELATION = "relation";
    private static final String KEY_REQUIRED = "required";
    private static final String KEY_ROUTING_NUMBER = "routingNumber";
    private static final String KEY_SECONDARY_BYTES = "secondaryBytes";
    private static final String KEY_SECURED = "secured";
    private static final String KEY_SECURITY_MODE = "securityMode";
    private static final String KEY_SIGNATURE = "signature";
    private static final String KEY_STORY = "story";
    private static final String KEY_SUMMARY = "summary";
    private static final String KEY_TARGET = "target";
    private static final String KEY_THUMBNAIL_BYTES = "thumbnailBytes";
    private static final String KEY_TITLE = "title";
    private static final String KEY_TYPE = "type";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_VIDEO_URL = "videoUrl";
    private static final String KEY_VISIBILITY = "visibility";
    private static final String KEY_VISIBLE = "visible";
    private final ConfigSource values;

    /** The fields filled in so far, as the parameters of a request. */
    public HashMap<String, String> toParams() {
        HashMap<String, String> params = new HashMap<>();
        Iterator<String> keys = values.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = values.get(key);
            if (value instanceof byte[]) {
                // Bytes (a picture, a signature) travel as Base64 text.
                params.put(key, android.util.Base64.encodeToString((byte[]) value, android.util.Base64.NO_WRAP));
            } else if (value != null) {
                params.put(key, String.valueOf(value));
            }
        }
        return params;
    }

    public FormData() {
        this.values = new ConfigSource();
    }

    public void setAccountDetails(String accountDetails) {
        values.put(KEY_ACCOUNT_DETAILS, accountDetails);
    }

    public String getAccountNumber() {
        return values.getStringOrNull(KEY_ACCOUNT_NUMBER);
    }

    public String getAlias() {
        return values.getStringOrNull(KEY_ALIAS);
    }

    public void setAlias(String alias) {
        values.put(KEY_ALIAS, alias);
    }

    public void setAmount(String amount) {
        values.put(KEY_AMOUNT, amount);
    }

    public void setAnonymous(boolean anonymous) {
        values.put(KEY_ANONYMOUS, anonymous);
    }

    public void setAttachmentName(String attachmentName) {
        values.put(KEY_ATTACHMENT_NAME, attachmentName);
    }

    public void setAvatar(String avatar) {
        values.put(KEY_AVATAR, avatar);
    }

    public String getBankName() {
        return values.getStringOrNull(KEY_BANK_NAME);
    }

    public String getBeneficiary() {
        return values.getStringOrNull(KEY_BENEFICIARY);
    }

    public String getCategory() {
        return values.getStringOrNull(KEY_CATEGORY);
    }

    public void setCategory(String category) {
        values.put(KEY_CATEGORY, category);
    }

    public String getCity() {
        return values.getStringOrNull(KEY_CITY);
    }

    // The donation request reads the amount under this name.
    public String getCount() {
        return values.getStringOrNull(KEY_AMOUNT);
    }

    public String getCountry() {
        return values.getStringOrNull(KEY_COUNTRY);
    }

    public byte[] getCoverImage() {
        return (byte[]) values.get(KEY_COVER_IMAGE);
    }

    public String getCurrency() {
        return values.getStringOrNull(KEY_CURRENCY);
    }

    public void setCurrency(String currency) {
        values.put(KEY_CURRENCY, currency);
    }

    public void setDataFormat(String dataFormat) {
        values.put(KEY_DATA_FORMAT, dataFormat);
    }

    public String getDefaultValue() {
        return values.getStringOrNull(KEY_DEFAULT_VALUE);
    }

    public void setDefaultValue(String defaultValue) {
        values.put(KEY_DEFAULT_VALUE, defaultValue);
    }

    public String getDescription() {
        return values.getStringOrNull(KEY_DESCRIPTION);
    }

    public void setDescription(String description) {
        values.put(KEY_DESCRIPTION, description);
    }

    public void setDetails(String details) {
        values.put(KEY_DETAILS, details);
    }

    public String getDisplayName() {
        return values.getStringOrNull(KEY_DISPLAY_NAME);
    }

    public void setDisplayName(String displayName) {
        values.put(KEY_DISPLAY_NAME, displayName);
    }

    public String getDuration() {
        return values.getStringOrNull(KEY_DURATION);
    }

    public String getEmail() {
        return values.getStringOrNull(KEY_EMAIL);
    }

    public String getExtra() {
        return values.getStringOrNull(KEY_EXTRA);
    }

    public void setExtra(String extra) {
        values.put(KEY_EXTRA, extra);
    }

    public void setExtraCode(String extraCode) {
        values.put(KEY_EXTRA_CODE, extraCode);
    }

    public void setExtraName(String extraName) {
        values.put(KEY_EXTRA_NAME, extraName);
    }

    public void setExtraNumber(String extraNumber) {
        values.put(KEY_EXTRA_NUMBER, extraNumber);
    }

    public void setExtraValue(String extraValue) {
        values.put(KEY_EXTRA_VALUE, extraValue);
    }

    public String getFallback() {
        return values.getStringOrNull(KEY_FALLBACK);
    }

    public void setFallback(String fallback) {
        values.put(KEY_FALLBACK, fallback);
    }

    public String getFirstName() {
        return values.getStringOrNull(KEY_FIRST_NAME);
    }

    public void setGiftAid(boolean giftAid) {
        values.put(KEY_GIFT_AID, giftAid);
    }

    public void setGiftAidType(String giftAidType) {
        values.put(KEY_GIFT_AID_TYPE, giftAidType);
    }

    public String getGoalAmount() {
        return values.getStringOrNull(KEY_GOAL_AMOUNT);
    }

    public void setHasAttachment(boolean hasAttachment) {
        values.put(KEY_HAS_ATTACHMENT, hasAttachment);
    }

    public String getHint() {
        return values.getStringOrNull(KEY_HINT);
    }

    public void setHint(String hint) {
        values.put(KEY_HINT, hint);
    }

    public void setIconBytes(String iconBytes) {
        values.put(KEY_ICON_BYTES, iconBytes);
    }

    public byte[] getIdDocument() {
        return (byte[]) values.get(KEY_ID_DOCUMENT);
    }

    public void setIdentifier(String identifier) {
        values.put(KEY_IDENTIFIER, identifier);
    }

    public void setIncludesData(boolean includesData) {
        values.put(KEY_INCLUDES_DATA, includesData);
    }

    public void setLabel(String label) {
        values.put(KEY_LABEL, label);
    }

    public String getLastName() {
        return values.getStringOrNull(KEY_LAST_NAME);
    }

    public void setLinkedId(String linkedId) {
        values.put(KEY_LINKED_ID, linkedId);
    }

    public void setLinkedName(String linkedName) {
        values.put(KEY_LINKED_NAME, linkedName);
    }

    public void setMessage(String message) {
        values.put(KEY_MESSAGE, message);
    }

    public String getMode() {
        return values.getStringOrNull(KEY_MODE);
    }

    public void setMode(String mode) {
        values.put(KEY_MODE, mode);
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

    public void setNote(String note) {
        values.put(KEY_NOTE, note);
    }

    public String getOffset() {
        return values.getStringOrNull(KEY_OFFSET);
    }

    public void setOffset(String offset) {
        values.put(KEY_OFFSET, offset);
    }

    public String getPath() {
        return values.getStringOrNull(KEY_PATH);
    }

    public void setPath(String path) {
        values.put(KEY_PATH, path);
    }

    public void setPayeeName(String payeeName) {
        values.put(KEY_PAYEE_NAME, payeeName);
    }

    public void setPayload(byte[] payload) {
        values.put(KEY_PAYLOAD, payload);
    }

    public String getPhone() {
        return values.getStringOrNull(KEY_PHONE);
    }

    public void setPhone(String phone) {
        values.put(KEY_PHONE, phone);
    }

    public void setPrimaryBytes(byte[] primaryBytes) {
        values.put(KEY_PRIMARY_BYTES, primaryBytes);
    }

    public void setRawSource(String rawSource) {
        values.put(KEY_RAW_SOURCE, rawSource);
    }

    public String getReason() {
        return values.getStringOrNull(KEY_REASON);
    }

    public void setReason(String reason) {
        values.put(KEY_REASON, reason);
    }

    public void setRecipients(ArrayList<String> recipients) {
        values.put(KEY_RECIPIENTS, recipients);
    }

    public String getReference() {
        return values.getStringOrNull(KEY_REFERENCE);
    }

    public void setReference(String reference) {
        values.put(KEY_REFERENCE, reference);
    }

    public String getRelation() {
        return values.getStringOrNull(KEY_RELATION);
    }

    public void setRequired(boolean required) {
        values.put(KEY_REQUIRED, required);
    }

    public String getRoutingNumber() {
        return values.getStringOrNull(KEY_ROUTING_NUMBER);
    }

    public void setSecondaryBytes(byte[] secondaryBytes) {
        values.put(KEY_SECONDARY_BYTES, secondaryBytes);
    }

    public void setSecured(String secured) {
        values.put(KEY_SECURED, secured);
    }

    public void setSecured(boolean secured) {
        values.put(KEY_SECURED, secured);
    }

    public void setSecurityMode(String securityMode) {
        values.put(KEY_SECURITY_MODE, securityMode);
    }

    public void setSignature(byte[] signature) {
        values.put(KEY_SIGNATURE, signature);
    }

    public String getStory() {
        return values.getStringOrNull(KEY_STORY);
    }

    public void setSummary(String summary) {
        values.put(KEY_SUMMARY, summary);
    }

    public void setTarget(String target) {
        values.put(KEY_TARGET, target);
    }

    public void setThumbnailBytes(String thumbnailBytes) {
        values.put(KEY_THUMBNAIL_BYTES, thumbnailBytes);
    }

    public String getTitle() {
        return values.getStringOrNull(KEY_TITLE);
    }

    public void setType(String type) {
        values.put(KEY_TYPE, type);
    }

    public String getUserId() {
        return values.getStringOrNull(KEY_USER_ID);
    }

    public String getVideoUrl() {
        return values.getStringOrNull(KEY_VIDEO_URL);
    }

    public String getVisibility() {
        return values.getStringOrNull(KEY_VISIBILITY);
    }

    public void setVisible(String visible) {
        values.put(KEY_VISIBLE, visible);
    }
}
