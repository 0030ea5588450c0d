/*
 * Holds no state; creating one runs only an empty constructor.
 */
package app.ui;

public class EmptyState {

	public EmptyState() {

	}
}
