/*
 * Holds one fixed value plus an atomically updatable reference to another ValueRef.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class ValueRef extends AtomicReference<ValueRef> {
	public ValueRef(Object value) {
		this.value = value;
	}

	public final Object value;

	private static final long serialVersionUID = 245354315435971818L;
}
