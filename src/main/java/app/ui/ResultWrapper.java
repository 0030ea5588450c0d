package app.ui;

/**
 * What a server call hands back to a screen: the operation it answers (title), its status, the
 * data parsed from the answer (payload) and, when the server reports a problem or a notice, its
 * code (footer), heading, text and detail.
 */
public class ResultWrapper {
    // Field names of the status part of a server answer, shared with the server stand-in.
    public static final String KEY_CODE = "code";
    public static final String KEY_HEADLINE = "title";
    public static final String KEY_SECONDARY = "text";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_DETAIL = "detail";
    public static final String KEY_DISMISSABLE = "notify";

    public static final short STATUS_SUCCESS = 0;
    public static final short STATUS_FAILED = 2;
    private static final short STATUS_PENDING = 1;
    private Object payload;
    private ItemTable session;
    private String headline;
    private String footer;
    private String title;
    private String detail;
    private String message;
    private short status;
    private String secondary;
    private boolean dismissable = false;

    public ResultWrapper(short status, String title, String message) {
        this(status);
        this.message = message;
        this.title = title;
        if (status != STATUS_SUCCESS && status != STATUS_PENDING)
            this.secondary = message;
    }

    public ResultWrapper(Object payload) {
        this(STATUS_SUCCESS);
        this.payload = payload;
    }

    public ResultWrapper(short status, String title, boolean dismissable,
                      String footer, String message, String detail) {
        this(status);
        this.detail = detail;
        this.message = message;
        this.title = title;
        this.footer = footer;
        this.dismissable = dismissable;
    }

    public String getHeadline() {
        return headline;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public String getDetail() {
        return detail;
    }

    public void setSession(ItemTable session) {
        this.session = session;
    }

    public String getMessage() {
        return message;
    }

    public String getSecondary() {
        return secondary;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getFooter() {
        return footer;
    }

    public short getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }

    public ItemTable getSession() {
        return session;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getTitle() {
        return title;
    }

    public void setSecondary(String title) {
        this.secondary = title;
    }

    public Object getPayload() {
        return payload;
    }

    public boolean isDismissable() {
        return dismissable;
    }

    public void setStatus(short status) {
        this.status = status;
    }

    public void setDismissable(boolean dismissable) {
        this.dismissable = dismissable;
    }

    public ResultWrapper(short status) {
        this.status = status;
    }

    /**
     * The session entry under key, typed by the caller (callers read it as different record kinds),
     * or null when the result has no session table.
     */
    @SuppressWarnings("unchecked")
    public <T> T getSessionEntry(String key) {
        if (key == null || session == null || session.getTable() == null) {
            return null;
        }
        return (T) getSession().getTable()
                .get(key);
    }

    public void setData(Object data) {
        this.payload = data;
    }

    /** The result of a completed call: status fields from the answer; the caller adds the payload. */
    public static ResultWrapper forResponse(String operation, boolean success, short status, ConfigSource source) {
        ResultWrapper result = new ResultWrapper(success ? status : STATUS_FAILED);
        result.title = operation;
        result.readStatus(source);
        return result;
    }

    /** The result of a failed call: the server's status fields, the message and its detail. */
    public static ResultWrapper forFailure(String operation, String message, ConfigSource source, String detail) {
        ResultWrapper result = new ResultWrapper(STATUS_FAILED);
        result.title = operation;
        result.readStatus(source);
        if (message != null) {
            result.message = message;
            if (result.secondary == null) {
                result.secondary = message;
            }
        }
        if (detail != null) {
            result.detail = detail;
        }
        return result;
    }

    private void readStatus(ConfigSource source) {
        if (source == null) {
            return;
        }
        footer = source.getStringOrNull(KEY_CODE);
        headline = source.getStringOrNull(KEY_HEADLINE);
        secondary = source.getStringOrNull(KEY_SECONDARY);
        message = source.getStringOrNull(KEY_MESSAGE);
        detail = source.getStringOrNull(KEY_DETAIL);
        dismissable = source.getBoolean(KEY_DISMISSABLE, false);
    }
}
