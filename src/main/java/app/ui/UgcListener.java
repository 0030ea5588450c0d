/*
 * Callback asked to open the given URL, with a flag for full-screen display.
 */
package app.ui;

public interface UgcListener {
    void onOpenUgc(String url, boolean isFullscreen);
}
