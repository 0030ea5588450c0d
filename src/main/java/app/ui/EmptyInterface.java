/*
 * Interface with no members, so it declares nothing for implementers.
 */
package app.ui;

public interface EmptyInterface {
}
