/*
 * Declares no members of its own; it only extends Marker19.
 */
package app.ui;

public interface ScreenContract extends Marker19 {
}
