package app.ui;

public class ErrorInfo4 {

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

    public ErrorInfo4(short status, String title, String message) {
        this(status);
        this.message = message;
        this.title = title;
        if (status != STATUS_SUCCESS && status != STATUS_PENDING)
            this.secondary = message;
    }

    public ErrorInfo4(Object payload) {
        this(STATUS_SUCCESS);
        this.payload = payload;
    }

    public ErrorInfo4(short status, String title, boolean dismissable,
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

    public ErrorInfo4(short status) {
        this.status = status;
    }

    public AccountInfo3 getSessionEntry(String key) {
        if (key == null) {
            return null;
        }
        return (AccountInfo3) getSession().getTable()
                .get(key);
    }
}
