/*
 * Keeps the ResultSource passed to its constructor as its parent.
 */
package app.ui;

public class SettingsHolder implements ActionCallback2 {
    private DataHandler settings;
    private ResultSource parent;

    public SettingsHolder(ResultSource parent) {
        this.parent = parent;
    }
}
