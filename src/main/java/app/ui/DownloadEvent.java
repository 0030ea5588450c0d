package app.ui;

/**
 * Something the session reports to the application while it works (for example a refused
 * server certificate).
 */
public interface DownloadEvent {
    String getTitle();

    String getSubtitle();

    int getCount();

    String getSummary();
}
