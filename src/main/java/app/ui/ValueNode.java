/*
 * Node for a linked chain. The inherited AtomicReference holds the next node and is written with
 * lazySet. The plain value field can be taken once, which leaves null behind.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class ValueNode <E> extends AtomicReference<app.ui.ValueNode<E>>
{

	private static final long serialVersionUID = 2404266111789071508L;

	private E value;

	public ValueNode()
	{

	}

	public ValueNode(E value)
	{
		setValue(value);
	}

	public E takeValue()
	{
		final E item = getValue();

		setValue(null);

		return item;
	}

	public E getValue()
	{
		return value;
	}

	public void setNext(app.ui.ValueNode<E> next)
	{
		lazySet(next);
	}

	public app.ui.ValueNode<E> getNext()
	{
		return get();
	}

	public void setValue(E value)
	{
		this.value = value;
	}
}
