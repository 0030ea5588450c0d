/*
 * Holds two fixed integer resource ids as constants, and the private constructor blocks instances.
 */
package app.ui;

/** Resource ids */
public final class ResIds3 {
	private ResIds3() { }
	public static final int COLOR_PRIMARY = 2131034112;
	public static final int COLOR_ACCENT = 2131034114;
}
