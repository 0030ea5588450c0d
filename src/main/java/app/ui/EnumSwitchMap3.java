package app.ui;

/** Ordinal lookup table for switches over {@link SwitchKind}. **/
public class EnumSwitchMap3 {
	public static final int[] $SwitchMap$ut$SwitchKind = new int[SwitchKind.values().length];

	static {
		try {
			$SwitchMap$ut$SwitchKind[SwitchKind.PRIMARY.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			$SwitchMap$ut$SwitchKind[SwitchKind.SECONDARY.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
		}
	}
}
