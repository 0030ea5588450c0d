package app.ui;

import java.io.Serializable;

/**
 * An unsynchronized mutable integer wrapper.
 */
public final class Counter4 implements Serializable
{
	public int count;

	@Override
	public String toString()
	{
		return String.valueOf(count);
	}
}
