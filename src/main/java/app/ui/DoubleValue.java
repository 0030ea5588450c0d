package app.ui;

public class DoubleValue {
	private double value;

	public DoubleValue(ConfigSource conf) {
		setValue(conf.getDouble(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x5e88))));
	}

	private void setValue(double value) {
		this.value = value;
	}

	/**
	 * Returns the value read from the configuration.
	 * 
	 * @return double: the configured value.
	 */
	public double getValue() {
		return value;
	}
}
