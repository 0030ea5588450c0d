/*
 * Mutable serializable holder for one short; toString prints its decimal value, so -5 gives "-5".
 */
package app.ui;

import java.io.Serializable;

public final class ShortWrapper implements Serializable {
    public short value;

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}
