package app.ui;

import java.io.Serializable;

/**
 * This class is used to wrap a char primitive.
 */
public final class CharWrapper implements Serializable {
	/** The actual wrapped char. */
	public char value;

	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
