/*
 * Player screen contract extending Marker19, covering play and pause state, title, loading, error,
 * progress and position updates, start and back handling.
 */
package app.ui;

public interface PlayerView
        extends Marker19 {

    void pause();

    void setPlaying(Boolean isPlaying);

    void setTitle(String title);

    void setLoading(boolean loading);

    void showError();

    void onBackPressed();

    void start();

    void setProgress(int value);

    void setPosition(int position, boolean isInterrupted);
}
