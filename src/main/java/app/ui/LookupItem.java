/*
 * Holds five strings for one lookup entry, each starting empty, and orders entries by sortKey so
 * that sorting follows that field. The two public constants are computed from StringDecoder once,
 * when the class loads.
 */
package app.ui;

public class LookupItem implements Comparable<LookupItem> {

    public static final String SENTINEL_FIRST = StringDecoder.decryptShift("", (short) (KeyProvider3.nextInt() ^ 0x5f86));
    public static final String SENTINEL_SECOND = StringDecoder.decryptAndOr("", (short) (KeyProvider3.nextInt() ^ 0x1112));
    private String sortKey = "";
    private String title = "";
    private String code = "";
    private String note = "";
    private String value = "";

    public LookupItem() {
    }

    public LookupItem(String title, String code, String sortKey, String value, String notes) {
        this.title = title;
        this.code = code;
        this.value = sortKey;
        this.sortKey = value;
        this.note = notes;
    }

    public String getSortKey() {
        return sortKey;
    }

    public String getNote() {
        return note;
    }

    public String getValue() {
        return value;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setNote(String notes) {
        this.note = notes;
    }

    public String getCode() {
        return code;
    }

    public void setSortKey(String value) {
        this.sortKey = value;
    }

    public String getTitle() {
        return title;
    }

    public void setValue(String sortKey) {
        this.value = sortKey;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int compareTo(LookupItem generic) {
        return sortKey.compareTo(generic.sortKey);
    }

}
