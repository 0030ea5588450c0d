/*
 * Reads one double from a ConfigSource under a decoded key at construction; the setter is private,
 * so the value cannot change afterwards.
 */
package app.ui;

public class DoubleSetting {
    private double value;

    public double getValue() {
        return this.value;
    }

    private void setValue(double value2) {
        this.value = value2;
    }

    public DoubleSetting(ConfigSource configSource) {
        setValue(configSource.getDouble(StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 3914), (short) (SeedGenerator2.nextInt() ^ 22020))));
    }
}
