/*
 * Static helpers that wipe, pack, read and XOR byte arrays, with the offsets and lengths supplied
 * by the caller.
 */
package app.ui;

public class ByteUtils
{
	/** Wipes key material once it has been used. */
	public static void blankBytes(final byte[] data)
	{
		if(data != null)
		{
			java.util.Arrays.fill(data, (byte) 0);
		}
	}

	/** The four bytes of value, most significant first (the order readIntBigEndian reads). */
	public static byte[] intToBytes(final int value)
	{
		return new byte[] {(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
	}

	/**
	 * Shifts the accumulator left 8 bits and ORs in each byte, passed through BitOps2.bitAndViaSum
	 * with 255, so the first byte ends up most significant. An offset plus length past the array
	 * end throws IllegalArgumentException.
	 */
	public static int readIntBigEndian(final byte[] buffer, final int offset, final int length)
	{
		if(BitwiseMath.addBitwise(offset, length) > buffer.length)
		{
			throw new IllegalArgumentException();
		}
		int result = 0;
		for(int i = 0; i < length; i = BitwiseMath.add(i, 1))
		{
			result = -1 - (-1 - (result << 8) & -1 - BitOps2.bitAndViaSum(buffer[BitwiseMath.addBitwise(offset, i)], 255));
		}
		return result;
	}

	/**
	 * Writes the low byte of value at offset and each next byte at the following index, shifting
	 * value right by 8 with sign. Value 0x0102 with length 2 stores 0x02 then 0x01, and a length
	 * of zero or less writes nothing.
	 */
	public static void writeIntBigEndian(final int value, final byte[] buffer, final int offset, final int length)
	{
		int current = value;
		int pos = offset;
		int counter = length;
		while(true)
		{
			int next = BitwiseMath.add(counter, -1);
			if(counter <= 0)
			{
				return;
			}
			buffer[pos] = (byte)current;
			current >>= 8;
			counter = next;
			pos++;
		}
	}

	/**
	 * Builds a long from the eight bytes at offset, with the first byte most significant. There is
	 * no bounds check beyond the array's own.
	 */
	public static long readLong(final byte[] buffer, final int offset)
	{
		long result = 0l;
		for(int i = 0; i < 8; i = BitwiseMath.addBitwise(i, 1))
		{
			result = LongBits.or(result << 8, BitOps2.bitAndViaSum(buffer[BitwiseMath.addBitwise(offset, i)], 255));
		}
		return result;
	}

	public static void xorBytes(final byte[] data, final int offset, final byte[] mask, final int maskOffset, final int length)
	{
		// The step expression adds 1 to i. The inner loop adds offset and i by repeated XOR and
		// carry, so each data[offset + i] is XORed with mask[maskOffset + i].
		for(int i = 0; i < length; i = (i & 1) + (i | 1))
		{
			int displacement = 0;
			int targetIndex = offset;
			int maskVal = i;
			while(maskVal != 0)
			{
				displacement = targetIndex ^ maskVal;
				maskVal = (targetIndex & maskVal) << 1;
				targetIndex = displacement;
			}
			data[targetIndex] ^= mask[maskOffset + i];
		}
	}

	public static int readIntLimited(final byte[] data, final int start, final int size)
	{
		// Rejects sizes above 4 and ranges past the array end. The loop sums start and size by XOR
		// and carry, and bytes are then taken from the last one back to start. Each byte is
		// combined as b + 255 - (b | 255), which equals b & 255, using BitOps.orComplement.
		if(BitwiseMath.add(start, size) > data.length || size > 4)
		{
			throw new IllegalArgumentException();
		}
		int out = 0;
		int idx = 0;
		int off = start;
		int len = size;
		while(len != 0)
		{
			idx = off ^ len;
			len = (off & len) << 1;
			off = idx;
		}
		for(int i = off - 1; i >= start; i = BitwiseMath.add(i, -1))
		{
			byte b = data[i];
			out = BitOps.orComplement(out << 8, b + 255 - (b | 255));
		}
		return out;
	}
}
