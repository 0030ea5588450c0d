/*
 * Single-method contract through which an implementer reports a ready state as a boolean.
 */
package app.ui;

public interface ReadyCheck {
    boolean isReady();
}
