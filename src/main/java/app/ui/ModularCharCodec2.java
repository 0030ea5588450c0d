/*
 * Code-unit type for the range 1 to 127: isSurrogate tests membership, cipherKey subtracts one,
 * and decodeChar wraps any int back into the range.
 */
package app.ui;

public final class ModularCharCodec2 extends CodeUnitType {
	private static final int RANGE_START = 1;
	private static final int RANGE_END = 128;
	private static final int RANGE_SIZE = RANGE_END - RANGE_START;

	@Override
	public boolean isSurrogate(int c) {
		return c >= RANGE_START && c < RANGE_END;
	}

	@Override
	public int cipherKey(int c) {
		// adds -1 to c using only bitwise operations
		int carry = -1;
		while (carry != 0) {
			int sum = c ^ carry;
			carry = (c & carry) << 1;
			c = sum;
		}
		return c;
	}

	@Override
	public int kind() {
		return RANGE_SIZE;
	}

	@Override
	public int decodeChar(int i) {
		// Java's % keeps the sign of its operand, so negatives are shifted up. For example, i = -1
		// gives -1 % 127 = -1, which becomes 126.
		i = i % RANGE_SIZE;
		if (i < 0) {
			i += RANGE_SIZE;
		}
		return IntArith.add(i, RANGE_START);
	}
}
