/*
 * Immutable holder of a message with active and visible flags, all set once by the constructor and
 * exposed only through getters.
 */
package app.ui;

public class StatusInfo {
    private boolean active;
    private boolean visible;
    private String message;

    public StatusInfo(final String message, final boolean active, final boolean visible) {
        this.message = message;
        this.active = active;
        this.visible = visible;
    }

    public boolean isActive() {
        return this.active;
    }
    public boolean isVisible() {
        return this.visible;
    }
    public String getMessage() {
        return this.message;
    }
}
