/*
 * Holds a ResultCode, which starts as ResultCode.DEFAULT, and a byte array, which starts as null.
 * The array is stored and returned as the same reference, with no copy made.
 */
package app.ui;

public final class PayloadHolder {

    // /CHECKSTYLE:OFF-
    private ResultCode keyType = ResultCode.DEFAULT;
    private byte[] keyBytes = null;

    public ResultCode getKeyType() {
        return this.keyType;
    }

    public byte[] getKeyBytes() {
        return this.keyBytes;
    }

    public void setKeyType(final ResultCode keyType) {
        this.keyType = keyType;
    }

    public void setKeyBytes(final byte[] keyBytes) {
        this.keyBytes = keyBytes;
    }
}
