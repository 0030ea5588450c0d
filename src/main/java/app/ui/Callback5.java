/*
 * Declares an interface with no members.
 */
package app.ui;

public interface Callback5 {
}
