/*
 * Blocking Iterator over a Source2. The subscription starts lazily, and each element is taken from
 * a BlockingSubscriber queue. hasNext does the blocking fetch and caches one element; next hands
 * it out and marks that a new fetch is needed. An error from the source or an interrupt is stored
 * and rethrown on every later hasNext or next call.
 */
package app.ui;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class BlockingIterator5<T> implements Iterator<T> {
	private final Source2<T>		source;
	private final BlockingSubscriber<T>	subscriber;
	/**
	 * Set on the first fetch so the source is subscribed exactly once.
	 */
	private boolean						started;
	private Throwable					error;

	private T			current;
	private boolean						hasMore		= true;
	/**
	 * True when the cached element has already been returned, so the next hasNext must block for a
	 * new one.
	 */
	private boolean						needsValue	= true;

	public BlockingIterator5(
			Source2<T>           source,
			BlockingSubscriber<T> subscriber) {
		this.source = source;
		this.subscriber = subscriber;
	}

	@Override
	public boolean hasNext() {
		if (error != null) {
			throw ExceptionUtil.wrapException(error);
		}
		if (hasMore) {
			if (needsValue) {
				return fetchNext();
			}
			return true;
		} else { 
			return false;
		}
	}

	private boolean fetchNext() {
		// request() is called on the subscriber before the source is subscribed to it.
		if (!started) {
			started = true;
			subscriber.request();
			new ObservableWrapper11<>(source).subscribe(subscriber);
		}
		Result2<T> nextValue;
		try {
			// Blocks until the source delivers a value, completion or an error.
			nextValue = subscriber.take();
		} catch (InterruptedException e) {
			// On interrupt the upstream subscription is disposed and the exception is kept, so
			// iteration cannot continue.
			subscriber.dispose();
			error = e;
			throw ExceptionUtil.wrapException(e);
		}
		if (nextValue.hasValue()) {
			current = nextValue.getValue();
			needsValue = false;
			return true;
		} else {
			hasMore = false;
			// A result with no value and no error marks normal completion.
			if (nextValue.isNull()) {
				return false;
			}
			error = nextValue.getError();
			throw ExceptionUtil.wrapException(error);
		}
	}

	@Override
	public T next() {
		if (error != null) {
			throw ExceptionUtil.wrapException(error);
		}
		if (hasNext()) {
			// Clearing the cache flag makes the following hasNext fetch a fresh element instead of
			// returning this one again.
			needsValue = true;
			return current;
		}
		throw new NoSuchElementException(StringDecryptor.decryptOffset("", (short)(SeedGenerator.seedInt() ^ 0xFFFFBD5B), (short)(SeedGenerator.seedInt() ^ 0xFFFF9FE7)));
	}

	@Override
	public void remove() {
		short key1 = (short)(RandomSource2.nextRandomInt() ^ 0x240D);
		short key2 = (short)(RandomSource2.nextRandomInt() ^ 0x4B6E);
		int[] chars = new int["".length()];
		CharReader reader = new CharReader("");
		int index = 0;
		while (reader.hasNext()) {
			int codeUnit = reader.nextChar();
			CodeUnitType unit = CodeUnitType.forCodePoint(codeUnit);
			chars[index] = unit.decodeChar(unit.cipherKey(codeUnit) - (key1 + index) + key2);
			index++;
		}
		String message = new String(chars, 0, index);
		throw new UnsupportedOperationException(message);
	}
}
