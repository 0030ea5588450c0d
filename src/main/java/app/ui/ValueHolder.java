package app.ui;

public class ValueHolder {
    private String secondValue;
    private String firstValue;

    public ValueHolder(ConfigSource source) {
        this.setFirstValue(source.getValue(StringDecryptor.decryptXor("", (short)(SeedGenerator.seedInt() ^ 0xffffbca8))));
        this.setSecondValue(source.getValue(StringDecryptor.decryptShift("", (short)(SeedGenerator.seedInt() ^ 0xffffb802))));
    }

    private void setSecondValue(String secondValue) {
        this.secondValue = secondValue;
    }

    private void setFirstValue(String firstValue) {
        this.firstValue = firstValue;
    }

    public String getSecondValue() {
        return this.secondValue;
    }

    public String getFirstValue() {
        return this.firstValue;
    }
}
