/*
 * Declares one no-argument callback, onClick, for a click.
 */
package app.ui;

public interface ClickListener {
    void onClick();
}
