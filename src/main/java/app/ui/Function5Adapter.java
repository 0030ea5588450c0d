/*
 * Adapts a five-argument Function5 to a function over an Object array, passing elements 0 to 4 in
 * order.
 */
package app.ui;

public final class Function5Adapter implements ThrowingFunction<Object[], Object> {
	public final Function5 function;

	public Function5Adapter(Function5 function) {
		this.function = function;
	}

	@Override
	public Object apply(Object[] rawArgs) throws Exception {
		// Any other length, e.g. 4, raises IllegalArgumentException with the length appended to
		// the message.
		if (rawArgs.length != 5) {
			throw new IllegalArgumentException(StringDecoder.unwrap("",
					(short) (SeedSource.get() ^ 0x4439), (short) (SeedSource.get() ^ 0x797b)) + rawArgs.length);
		}
		return function.apply(rawArgs[0], rawArgs[1], rawArgs[2], rawArgs[3], rawArgs[4]);
	}
}
