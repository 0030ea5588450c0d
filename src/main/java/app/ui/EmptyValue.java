/*
 * A final, field-free value that equals itself and null, returns itself from clone, and builds its
 * text form through decryptShiftSub.
 */
package app.ui;

public final class EmptyValue {
    private EmptyValue() {}

    public EmptyValue(CreationKey key) {
        this();
    }

    @Override
    protected final Object clone() {
       return this;
    }

    @Override
    public boolean equals(Object obj) {
        return (obj == null) || (obj == this);
    }

    @Override
    public String toString() {
        return StringDecryptor.decryptShiftSub("-5-.", (short) (RandomSource2.nextRandomInt() ^ 0x7720));
    }
}
