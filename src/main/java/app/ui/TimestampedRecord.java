package app.ui;

import java.math.BigDecimal;
import java.util.*;

/**
 * A stored item (message, file or note) with when it was made, by whom and what it carries.
 * Every property lives in the backing object under its own name, so a record read from the server
 * and one filled in by a screen look the same.
 */
public class TimestampedRecord implements java.io.Serializable, Comparable<TimestampedRecord> {
    private static final String KEY_ACTIVE = "active";
    private static final String KEY_ATTACHMENTS = "attachments";
    private static final String KEY_CONTACT = "contact";
    private static final String KEY_CAPTION = "caption";
    private static final String KEY_CATEGORY = "category";
    private static final String KEY_COMMENT = "comment";
    private static final String KEY_CONFIG = "config";
    private static final String KEY_CREATOR = "creator";
    private static final String KEY_DETAIL = "detail";
    private static final String KEY_DISPLAY_MESSAGE = "displayMessage";
    private static final String KEY_ENCODING = "encoding";
    private static final String KEY_FILE_NAME = "fileName";
    private static final String KEY_FLAGGED = "flagged";
    private static final String KEY_G = "g";
    private static final String KEY_HASH = "hash";
    private static final String KEY_HIDDEN = "hidden";
    private static final String KEY_ID = "id";
    private static final String KEY_INVOICE_ID = "invoiceId";
    private static final String KEY_KIND = "kind";
    private static final String KEY_L = "l";
    private static final String KEY_LABEL = "label";
    private static final String KEY_LOCKED = "locked";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_MESSAGE_TEXT = "messageText";
    private static final String KEY_MIME = "mime";
    private static final String KEY_NAME = "name";
    private static final String KEY_OWNER = "owner";
    private static final String KEY_PATH = "path";
    private static final String KEY_PAYLOAD = "payload";
    private static final String KEY_PAYMENT_REFERENCE = "paymentReference";
    private static final String KEY_PINNED = "pinned";
    private static final String KEY_PINNED_FLAG = "pinnedFlag";
    private static final String KEY_R = "r";
    private static final String KEY_REFERENCE = "reference";
    private static final String KEY_REGION = "region";
    private static final String KEY_SIGNATURE = "signature";
    private static final String KEY_SOURCE = "source";
    private static final String KEY_SUMMARY = "summary";
    private static final String KEY_TAG = "tag";
    private static final String KEY_TARGET_ACCOUNT = "targetAccount";
    private static final String KEY_TIMESTAMP = "timestamp";
    private static final String KEY_TITLE = "title";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_V = "v";
    private static final String KEY_ENABLED = "enabled";
    private static final String KEY_AUTHOR = "author";
    private final ConfigSource values;

    public TimestampedRecord() {
        this(new ConfigSource());
    }

    public TimestampedRecord(ConfigSource values) {
        this.values = values != null ? values : new ConfigSource();
    }

    public boolean isActive() {
        return values.getBoolean(KEY_ACTIVE);
    }

    public ConfigArray getAttachments() {
        return (ConfigArray) values.get(KEY_ATTACHMENTS);
    }

    public void setAttachments(ConfigArray attachments) {
        values.put(KEY_ATTACHMENTS, attachments);
    }

    /** The invoice's customer: parsed from the answer, or the record a screen put there. */
    public Ticket getContact() {
        Object contact = values.get(KEY_CONTACT);
        return contact instanceof ConfigSource ? new Ticket((ConfigSource) contact) : (Ticket) contact;
    }

    public String getCaption() {
        return values.getStringOrNull(KEY_CAPTION);
    }

    public String getCategory() {
        return values.getStringOrNull(KEY_CATEGORY);
    }

    public String getComment() {
        return values.getStringOrNull(KEY_COMMENT);
    }

    public TransferRequest getConfig() {
        return (TransferRequest) values.get(KEY_CONFIG);
    }

    public void setConfig(TransferRequest config) {
        values.put(KEY_CONFIG, config);
    }

    public String getCreator() {
        return values.getStringOrNull(KEY_CREATOR);
    }

    public void setCreator(String creator) {
        values.put(KEY_CREATOR, creator);
    }

    public String getDetail() {
        return values.getStringOrNull(KEY_DETAIL);
    }

    public void setDetail(String detail) {
        values.put(KEY_DETAIL, detail);
    }

    public String getDisplayMessage() {
        return values.getStringOrNull(KEY_DISPLAY_MESSAGE);
    }

    public String getEncoding() {
        return values.getStringOrNull(KEY_ENCODING);
    }

    public String getFileName() {
        return values.getStringOrNull(KEY_FILE_NAME);
    }

    public boolean isFlagged() {
        return values.getBoolean(KEY_FLAGGED);
    }

    public String getG() {
        return values.getStringOrNull(KEY_G);
    }

    public String getHash() {
        return values.getStringOrNull(KEY_HASH);
    }

    public boolean isHidden() {
        return values.getBoolean(KEY_HIDDEN);
    }

    public String getId() {
        return values.getStringOrNull(KEY_ID);
    }

    public String getInvoiceId() {
        return values.getStringOrNull(KEY_INVOICE_ID);
    }

    public String getKind() {
        return values.getStringOrNull(KEY_KIND);
    }

    public String getL() {
        return values.getStringOrNull(KEY_L);
    }

    public String getLabel() {
        return values.getStringOrNull(KEY_LABEL);
    }

    public boolean isLocked() {
        return values.getBoolean(KEY_LOCKED);
    }

    public String getMessage() {
        return values.getStringOrNull(KEY_MESSAGE);
    }

    public String getMessageText() {
        return values.getStringOrNull(KEY_MESSAGE_TEXT);
    }

    public String getMime() {
        return values.getStringOrNull(KEY_MIME);
    }

    public void setMime(String mime) {
        values.put(KEY_MIME, mime);
    }

    public String getName() {
        return values.getStringOrNull(KEY_NAME);
    }

    public void setName(String name) {
        values.put(KEY_NAME, name);
    }

    public String getOwner() {
        return values.getStringOrNull(KEY_OWNER);
    }

    public String getPath() {
        return values.getStringOrNull(KEY_PATH);
    }

    public void setPath(String path) {
        values.put(KEY_PATH, path);
    }

    public String getPayload() {
        return values.getStringOrNull(KEY_PAYLOAD);
    }

    public void setPayload(String payload) {
        values.put(KEY_PAYLOAD, payload);
    }

    public String getPaymentReference() {
        return values.getStringOrNull(KEY_PAYMENT_REFERENCE);
    }

    public boolean isPinned() {
        return values.getBoolean(KEY_PINNED);
    }

    public boolean isPinnedFlag() {
        return values.getBoolean(KEY_PINNED_FLAG);
    }

    public String getR() {
        return values.getStringOrNull(KEY_R);
    }

    public String getReference() {
        return values.getStringOrNull(KEY_REFERENCE);
    }

    public String getRegion() {
        return values.getStringOrNull(KEY_REGION);
    }

    public void setRegion(String region) {
        values.put(KEY_REGION, region);
    }

    public String getSignature() {
        return values.getStringOrNull(KEY_SIGNATURE);
    }

    public void setSignature(String signature) {
        values.put(KEY_SIGNATURE, signature);
    }

    public String getSource() {
        return values.getStringOrNull(KEY_SOURCE);
    }

    public String getSummary() {
        return values.getStringOrNull(KEY_SUMMARY);
    }

    public void setSummary(String summary) {
        values.put(KEY_SUMMARY, summary);
    }

    public String getTag() {
        return values.getStringOrNull(KEY_TAG);
    }

    public void setTag(String tag) {
        values.put(KEY_TAG, tag);
    }

    public String getTargetAccount() {
        return values.getStringOrNull(KEY_TARGET_ACCOUNT);
    }

    public String getTimestamp() {
        return values.getStringOrNull(KEY_TIMESTAMP);
    }

    public void setTimestamp(String timestamp) {
        values.put(KEY_TIMESTAMP, timestamp);
    }

    // The create-invoice screen keeps its "paid on receipt" choice and the id of the attached
    // picture of an invoice under these names.
    public boolean isEnabled() {
        return values.getBoolean(KEY_ENABLED);
    }

    public void setEnabled(boolean enabled) {
        values.put(KEY_ENABLED, enabled);
    }

    public String getAuthor() {
        return values.getStringOrNull(KEY_AUTHOR);
    }

    /** Lists show the newest record first; a record without a time goes last. */
    @Override
    public int compareTo(TimestampedRecord other) {
        return Long.compare(other.timeMillis(), timeMillis());
    }

    private long timeMillis() {
        String timestamp = getTimestamp();
        if (timestamp == null || timestamp.isEmpty()) {
            return Long.MIN_VALUE;
        }
        try {
            return Long.parseLong(timestamp.trim());
        } catch (NumberFormatException e) {
            return Long.MIN_VALUE;
        }
    }

    public String getTitle() {
        return values.getStringOrNull(KEY_TITLE);
    }

    public String getToken() {
        return values.getStringOrNull(KEY_TOKEN);
    }

    public String getV() {
        return values.getStringOrNull(KEY_V);
    }
}
