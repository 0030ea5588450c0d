/*
 * Plain mutable data holder for eight string properties: title, url, summary, author, date,
 * thumbnail, category and tag. Each property has a getter and a setter that read or overwrite its
 * field directly, with no validation or conversion. Every field stays null until its setter is
 * called, so callers must be ready for null from any getter.
 */
package app.ui;

public class DeviceInfo4 {

    private String title;

    public String getAuthor() {
        return author;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getUrl() {
        return url;
    }

    public String getCategory() {
        return category;
    }

    public void setTitle(String title) {

        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setAuthor(String author) {

        this.author = author;
    }

    public void setDate(String date) {

        this.date = date;
    }

    public void setCategory(String category) {

        this.category = category;
    }

    public void setSummary(String summary) {

        this.summary = summary;
    }

    public void setTag(String tag) {

        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setThumbnail(String thumbnail) {

        this.thumbnail = thumbnail;
    }

    public String getSummary() {
        return summary;
    }

    public String getDate() {
        return date;
    }

    private String url;
    private String summary;
    private String author;
    private String date;
    private String thumbnail;
    private String category;
    private String tag;
}
