/*
 * Mutable row model for list screens holding an id, name, subtitle, url and enabled flag; enabled
 * is false unless the four-argument constructor sets it.
 */
package app.ui;

public class ItemInfo {
    
    private int id;
    private String name;
    private String subtitle;
    private String url;
    private boolean enabled;

    /**
     * Only this constructor sets name; subtitle and url stay null.
     */
    public ItemInfo(int id, String title) {
        this.id = id;
        this.name = title;
        this.enabled = false;
    }

    /**
     * The three- and four-argument constructors store their name argument in subtitle and their
     * subtitle argument in url, and leave name null. For example, new ItemInfo(50, "GB", "x")
     * gives getCode() "GB", getUrl() "x" and getName() null.
     */
    public ItemInfo(int id, String name, String subtitle) {
        this.id = id;
        this.subtitle = name;
        this.url = subtitle;
        this.enabled = false;
    }

    public ItemInfo(int id, String name, String subtitle, boolean enabled) {
        this.id = id;
        this.subtitle = name;
        this.url = subtitle;
        this.enabled = enabled;
    }

    public int getId() {
        return id;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setId(int id) {
        this.id = id;
    }

    // List screens use the id as the row type (10 a section header, 50 a country row).
    public int getViewType() {
        return id;
    }

    // A country row keeps its code where the adapter reads the flag from.
    public String getCode() {
        return subtitle;
    }
}
