package app.ui;

import java.io.Serializable;

public final class ValueWrapper implements Serializable {
    public final StateListener2 value;
    private static final long serialVersionUID = -7482590109178395495L;

    public ValueWrapper(StateListener2 value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ -5028)) + this.value + StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ -27164), (short) (RandomSource.nextInt() ^ -9172));
    }
}
