/*
 * Reads two values from a ConfigSource once, at construction, under keys produced by
 * StringDecryptor from a seed. The getters expose them, and the setters are private, so the values
 * stay fixed after construction.
 */
package app.ui;

public class ValueHolder {
    private String trackerValue;
    private String trackerCode;

    public ValueHolder(ConfigSource source) {
        // The code is read before the value, and whatever getValue returns, null included, is
        // stored as is.
        this.setTrackerCode(source.getValue(StringDecryptor.decryptXor("", (short)(SeedGenerator.seedInt() ^ 0xffffbca8))));
        this.setTrackerValue(source.getValue(StringDecryptor.decryptShift("", (short)(SeedGenerator.seedInt() ^ 0xffffb802))));
    }

    private void setTrackerValue(String trackerValue) {
        this.trackerValue = trackerValue;
    }

    private void setTrackerCode(String trackerCode) {
        this.trackerCode = trackerCode;
    }

    public String getTrackerValue() {
        return this.trackerValue;
    }

    public String getTrackerCode() {
        return this.trackerCode;
    }
}
