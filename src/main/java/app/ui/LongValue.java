/*
 * Serializable, mutable holder for one long whose toString gives its decimal form.
 */
package app.ui;

import java.io.Serializable;

public final class LongValue implements Serializable {
    public long value;

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}
