/*
 * Abstract base that pairs an AtomicInteger with the ResultSink2 interface and seals matches and
 * offer so that both always throw UnsupportedOperationException.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class CollectionLike<T> extends AtomicInteger
implements ResultSink2<T> {

	private static final long serialVersionUID = -6671519529404341862L;

	@Override
	public final boolean matches(T a, T b) {
		// The exception message is built at run time by mapping each character through CharMapper
		// with two shifts derived from CodecSalt. The method never returns normally.
		short shift = (short) (CodecSalt.value() ^ 0x2a37);
		short offset = (short) (CodecSalt.value() ^ 0x768);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int length = 0;
		while (cursor.hasNext()) {
			int c = cursor.next();
			CharMapper mapper = CharMapper.forChar(c);
			codes[length] = mapper.charAt(shift + length + mapper.indexOf(c) - offset);
			length++;
		}
		String message = new String(codes, 0, length);
		throw new UnsupportedOperationException(message);
	}

	@Override
	public final boolean offer(T t) {
		// Like matches, offer always throws, here with a message that TextCodec resolves.
		throw new UnsupportedOperationException(TextCodec.resolve("",
				(short) (CodecMask.value() ^ 0xffffcb4d), (short) (CodecMask.value() ^ 0xffffbfc7)));
	}
}
