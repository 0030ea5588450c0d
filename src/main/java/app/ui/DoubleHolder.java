/*
 * Mutable serializable box for a double; toString gives String.valueOf(value), so 2.5 prints as
 * "2.5".
 */
package app.ui;

import java.io.Serializable;

public final class DoubleHolder implements Serializable {

	public double value;

    @Override
    public String toString() {
        return String.valueOf(value);
    }

}
