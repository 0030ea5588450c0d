package app.ui;

/**
 * What the request detail screen shares or sends on: a ticket (title, subtitle, type, channel, message,
 * amount, status, reference) with the date, time, link and payee of the request or payment it comes from.
 */
public class ShareRequest extends Ticket {
    // The same names Ticket reads its date and subtitle under.
    private static final String KEY_DATE = "date";
    private static final String KEY_SUBTITLE = "subtitle";
    private static final String KEY_TIME = "time";

    private final ShareRequestData data;
    private LinkInfo linkInfo;
    private Transaction.Party payee;

    public ShareRequest(ShareRequestData data) {
        super(data);
        this.data = data != null ? data : new ShareRequestData();
    }

    public void setSubtitle(String subtitle) {
        data.put(KEY_SUBTITLE, subtitle);
    }

    public void setDate(String date) {
        data.put(KEY_DATE, date);
    }

    public void setTime(String time) {
        data.put(KEY_TIME, time);
    }

    public String getTime() {
        return data.getStringOrNull(KEY_TIME);
    }

    public void setLinkInfo(LinkInfo linkInfo) {
        this.linkInfo = linkInfo;
    }

    public LinkInfo getLinkInfo() {
        return linkInfo;
    }

    public void setPayee(Transaction.Party payee) {
        this.payee = payee;
    }

    public Transaction.Party getPayee() {
        return payee;
    }
}
