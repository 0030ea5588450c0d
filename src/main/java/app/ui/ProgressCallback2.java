/*
 * Callbacks for a progress value, a toggle, a maximum count, start, and a pair of flags.
 */
package app.ui;

public interface ProgressCallback2 {
    void onProgressUpdate(int currentValue);
    void onToggle(boolean leftChange);
    void onCount(int max);
    void start();
    void onPair(Boolean curInfinite, Boolean maxInfinite);
}
