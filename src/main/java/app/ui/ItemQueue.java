/*
 * Queue contract that adds size, capacity, peek and drop to the poll of SimpleQueue.
 */
package app.ui;

public interface ItemQueue<T> extends SimpleQueue<T>
{
	int size();

	int capacity();

	T peek();

	@Override
	T poll();

	void drop();
}
