/*
 * MissingFormatArgumentException carrying start and end positions. The constructor passes a
 * runtime-built string to super, but getMessage ignores it and formats a separate runtime-built
 * pattern with start and then end.
 */
package app.ui;

import java.util.MissingFormatArgumentException;

public class MissingArgsException extends MissingFormatArgumentException {
	
	private static final long serialVersion = 17000126L;
	private final int start;
	private final int end;

	public MissingArgsException(int start, int end) {
		super(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x3d49), (short) (SeedGenerator2.nextInt() ^ 0x5ae8)));
		this.start = start;
		this.end = end;
	}
	
	public int getStart() {
		return start;
	}
	
	public int getEnd() {
		return end;
	}

	@Override
	public String getMessage() {
		return String.format(StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffff8f02),
                (short) (RandomSource.nextInt() ^ 0xfffff0ed)), start, end);
	}
}
