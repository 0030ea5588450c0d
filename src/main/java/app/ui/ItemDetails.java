/*
 * Immutable value carrying a title, subtitle, integer count and summary as a DownloadEvent. All
 * four are fixed at construction and read back through getters, with no checks for null or
 * negative values.
 */
package app.ui;

public class ItemDetails implements DownloadEvent {

    private final String title;
    private final String subtitle;
    private final int count;
    private final String summary;

    public ItemDetails(String title, String subtitle, int count, String summary) {
        this.title = title;
        this.subtitle = subtitle;
        this.count = count;
        this.summary = summary;
    }

    public String getSummary() {
        return summary;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getCount() {
        return count;
    }

    public String getTitle() {
        return title;
    }
}
