/*
 * A callback that receives one DownloadEvent at a time.
 */
package app.ui;

public interface Consumer2 {
    void accept(DownloadEvent event);
}
