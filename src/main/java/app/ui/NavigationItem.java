/*
 * Holds a navigation entry's title, URL and position, set once in the constructor and exposed only
 * through getters.
 */
package app.ui;

public class NavigationItem {
    private int position;
    private String url;
    private String title;

    public NavigationItem(String title, String url, int position) {
        this.title = title;
        this.url = url;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

}
