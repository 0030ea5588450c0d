/*
 * A final class whose private constructor keeps other classes from instantiating it.
 */
package app.ui;

public final class ConstantsHolder {
	private ConstantsHolder() {
	}
}
