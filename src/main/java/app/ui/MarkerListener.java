/*
 * Interface with no methods; implementing it adds only the type itself.
 */
package app.ui;

public interface MarkerListener {
}
