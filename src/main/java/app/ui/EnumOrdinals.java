/*
 * Holds a lookup table from ModeType ordinals to small integer case labels, filled once when the
 * class loads.
 */
package app.ui;

public class EnumOrdinals {

	// Maps ModeType ordinals to switch case labels.
	public static final int[] $SwitchMap$app$ui$ModeType = new int[ModeType.values().length];

	static {
		try {
			$SwitchMap$app$ui$ModeType[ModeType.PRIMARY.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$app$ui$ModeType[ModeType.SECONDARY.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
	}
}
