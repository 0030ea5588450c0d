/*
 * Serializable mutable box for one boolean that prints as "true" or "false".
 */
package app.ui;

import java.io.Serializable;

public final class BooleanHolder implements Serializable {
    public boolean value;

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}
