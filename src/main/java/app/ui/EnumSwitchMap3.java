package app.ui;

/** Ordinal lookup table for switches over {@link ModeType}. **/
public class EnumSwitchMap3 {
	public static final int[] $SwitchMap$ut$SwitchKind = new int[ModeType.values().length];

	static {
		try {
			$SwitchMap$ut$SwitchKind[ModeType.PRIMARY.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			$SwitchMap$ut$SwitchKind[ModeType.SECONDARY.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
		}
	}
}
