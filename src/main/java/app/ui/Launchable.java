/*
 * Contract for an object that receives a URL through setUrl and is launched with start.
 */
package app.ui;

public interface Launchable {
    void setUrl(String url);
    void start();
}
