/*
 * A FeedItem holding a name, a second URL and a label, each changeable through a setter. The
 * constructor calls setDownloaded(true), so every instance starts in that state.
 */
package app.ui;

public class NamedItem2 extends FeedItem {
    private String name;
    private String url2;
    private String label;
    public NamedItem2(String name, String url2, String label) {
        this.name = name;
        this.url2 = url2;
        this.label = label;
        setDownloaded(true);
    }
    public String getName() { return name; }
    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
    public String getUrl2() { return url2; }
    public void setUrl2(String url2) { this.url2 = url2; }
    public void setName(String name) { this.name = name; }
}
