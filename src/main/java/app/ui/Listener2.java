/*
 * Declares an interface with no methods, so implementing it adds a type and no behavior.
 */
package app.ui;

public interface Listener2 {
}
