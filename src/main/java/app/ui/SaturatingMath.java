/*
 * Long arithmetic helpers that clamp instead of wrapping, including lock-free updates of an
 * AtomicLong counter. Each atomic method loops on compareAndSet, rereading the value after a lost
 * race, and treats Long.MAX_VALUE as a fixed state it returns without changing. A subtraction that
 * would fall below zero is reported as an IllegalStateException through ErrorReporter2, and 0 is
 * stored instead. The constructor always throws, so the class is used only through its static
 * methods.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicLong;

public class SaturatingMath {
	
	protected SaturatingMath() {
		final char[] key = "".toCharArray();
		final short keyOffset = (short) (RandomSource2.nextRandomInt() ^ 10412);
		final int[] decoded = new int[key.length];
		final CharReader reader = new CharReader(new String(key));
		int idx = 0;
		while (reader.hasNext()) {
			final int cp = reader.nextChar();
			final CodeUnitType cpType = CodeUnitType.forCodePoint(cp);
			decoded[idx] = cpType.decodeChar(cpType.cipherKey(cp) + idx + keyOffset);
			idx++;
		}
		final String errorMessage = new String(decoded, 0, idx);
		throw new IllegalStateException(errorMessage);
	}
	
	public static long subtractAtomicSaturated(AtomicLong atomic, long increment) {
		while (true) {
			long current = atomic.get();
			// Long.MIN_VALUE and Long.MAX_VALUE are both returned as they are, and the counter is
			// left unchanged.
			if (current == Long.MIN_VALUE) {
				return Long.MIN_VALUE;
			}
			if (current == Long.MAX_VALUE) {
				return Long.MAX_VALUE;
			}
			long updated = current - increment;
			// For example, current 3 and increment 5 give -2. That value is appended to the
			// reported message and replaced by 0.
			if (updated < 0L) {
				final char[] keyChars = "".toCharArray();
				final short oidType = (short) (RandomSource.nextInt() ^ -2786);
				final int[] decoded = new int[keyChars.length];
				final CharReader reader = new CharReader(new String(keyChars));
				int idx = 0;
				while (reader.hasNext()) {
					final int cp = reader.nextChar();
					final CodeUnitType cpType = CodeUnitType.forCodePoint(cp);
					decoded[idx] = cpType.decodeChar(cpType.cipherKey(cp) + oidType + idx + oidType);
					idx++;
				}
				final String errorMessage = new String(decoded, 0, idx);
				ErrorReporter2.report(new IllegalStateException(errorMessage + updated));
				updated = 0L;
			}
			// If another thread changed the value after get, the loop retries with the new value.
			// On success, the stored new value is returned.
			if (atomic.compareAndSet(current, updated)) {
				return updated;
			}
		}
	}
	
	public static long addSaturated(long operand, long delta) {
		long result = operand + delta;
		// A negative sum is taken as overflow and clamped. For example, Long.MAX_VALUE - 1 plus 5
		// wraps negative, so Long.MAX_VALUE is returned.
		return result < 0L ? 0x7fffffffffffffffL : result;
	}
	
	public static long multiplySaturated(long operand, long factor) {
		long result = operand * factor;
		// When neither operand has a bit at position 31 or above, both fit in 31 bits and their
		// product fits in 62, so no overflow check is needed.
		if ((operand | factor) >>> 31 == 0L) {
			return result;
		}
		// Otherwise, an overflow shows up as a quotient that differs from factor. For example,
		// 2^32 times 2^32 wraps to 0, and 0 / 2^32 is 0, not 2^32, so Long.MAX_VALUE is returned.
		if (result / operand != factor) {
			return 0x7fffffffffffffffL;
		}
		return result;
	}
	
	public static long subtractAtomicChecked(AtomicLong atomic, long decrement) {
		while (true) {
			long current = atomic.get();
			// Only Long.MAX_VALUE is left alone here. The below-zero rule is the same as in
			// subtractAtomicSaturated.
			if (current == Long.MAX_VALUE) {
				return Long.MAX_VALUE;
			}
			long updated = current - decrement;
			if (updated < 0L) {
				final char[] keyChars = "".toCharArray();
				final short oidType = (short) (SeedGenerator2.nextInt() ^ 19013);
				final int[] decoded = new int[keyChars.length];
				final CharReader reader = new CharReader(new String(keyChars));
				int idx = 0;
				while (reader.hasNext()) {
					final int cp = reader.nextChar();
					final CodeUnitType cpType = CodeUnitType.forCodePoint(cp);
					decoded[idx] = cpType.decodeChar(cpType.cipherKey(cp) - (oidType + idx));
					idx++;
				}
				final String errorMessage = new String(decoded, 0, idx);
				ErrorReporter2.report(new IllegalStateException(errorMessage + updated));
				updated = 0L;
			}
			if (atomic.compareAndSet(current, updated)) {
				return updated;
			}
		}
	}
	
	/** Adds a request to the outstanding amount, capped at Long.MAX_VALUE; returns the previous amount. */
	public static long add(AtomicLong atomic, long increment) {
		return addAtomicSaturated(atomic, increment);
	}

	/** The name some operators use for subtractAtomicSaturated, which records produced items. */
	public static long subtract(AtomicLong atomic, long decrement) {
		return subtractAtomicSaturated(atomic, decrement);
	}

	public static long addAtomicSaturated(AtomicLong atomic, long increment) {
		while (true) {
			long current = atomic.get();
			if (current == Long.MAX_VALUE) {
				return Long.MAX_VALUE;
			}
			long updated = addSaturated(current, increment);
			if (atomic.compareAndSet(current, updated)) {
				// Returns the value from before the addition, whereas both subtract methods return
				// the value after it.
				return current;
			}
		}
	}
	
	public static long addAtomicBounded(AtomicLong atomic, long increment) {
		while (true) {
			long current = atomic.get();
			// Same as addAtomicSaturated, except that Long.MIN_VALUE is also returned without an
			// update.
			if (current == Long.MIN_VALUE) {
				return Long.MIN_VALUE;
			}
			if (current == Long.MAX_VALUE) {
				return Long.MAX_VALUE;
			}
			long updated = addSaturated(current, increment);
			if (atomic.compareAndSet(current, updated)) {
				return current;
			}
		}
	}
}
