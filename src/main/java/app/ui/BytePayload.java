/*
 * Mutable serializable holder for a single byte, printed as its decimal value.
 */
package app.ui;

import java.io.Serializable;

public final class BytePayload implements Serializable {
    public byte value;

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}
