/*
 * Single-method contract for objects that can report whether they are valid.
 */
package app.ui;

public interface Validatable2 {
	public boolean isValid();
}
