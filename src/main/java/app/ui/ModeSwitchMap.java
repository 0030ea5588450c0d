/*
 * Lookup table from Category ordinals to the case numbers 1, 2 and 3 for Payment, Gateway and
 * UNKNOWN. Every other ordinal stays 0.
 */
package app.ui;

import ut.Category;

/**
 * Maps {@link Category} ordinals to switch case numbers.
 */
public class ModeSwitchMap {
	public static final int[] $SwitchMap$ut$Category = new int[Category.values().length];

	static {
		// Each entry is guarded on its own, so a missing constant leaves only its own slot at 0.
		try {
			$SwitchMap$ut$Category[Category.Payment.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$ut$Category[Category.Gateway.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$ut$Category[Category.UNKNOWN.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
	}
}
