/*
 * Interface with no members, usable only as a marker type.
 */
package app.ui;

public interface Tag4 {
}
