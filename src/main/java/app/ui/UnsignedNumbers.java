/*
 * Static helpers that read signed Java bytes, shorts, ints and longs as unsigned values by
 * masking. Floats, doubles and strings are made through BigInteger, and comparisons work by
 * flipping the sign bit. The rest are thin wrappers over RandomAccessFile, ByteBuffer and
 * IntBuffer calls. charToInt keeps only the low 8 bits of a char, so charToShort, charToLong and
 * writeChar inherit that range.
 */
package app.ui;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;

public final class UnsignedNumbers {
    private UnsignedNumbers() {
        // Throwing stops instantiation, even by reflection; the message text is computed at
        // runtime.
        throw new Error(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x56cc), (short) (SeedGenerator2.nextInt() ^ 0x1aa6)));
    }

    public static int toInt(double v) {
        // A Java narrowing cast: it truncates toward zero, so -2.7 gives -2. NaN gives 0, and
        // values out of range clamp to Integer.MIN_VALUE or MAX_VALUE.
        return (int) v;
    }

    public static void writeBytes(RandomAccessFile fp, byte[] array, int offset, int length) throws IOException {
        fp.write(array, offset, length);
    }

    public static double unsignedByteToDouble(byte b) {
        // Byte -1 becomes 255L and then 255.0.
        return toUnsignedBigInteger(unsignedByteToLong(b)).doubleValue();
    }

    public static short charToShort(char c) {
        // Only the low 8 bits of the char are kept, so char 0x141 gives 65.
        return (short) (charToInt(c) & 255);
    }

    public static int readInt(RandomAccessFile fp) throws IOException {
        return fp.readInt();
    }

    public static int compareUnsignedInt(int a, int b) {
        // Adding MIN_VALUE flips the sign bit so signed order matches unsigned order. For example,
        // a = -1 (0xFFFFFFFF) becomes 0x7FFFFFFF, the largest value, and b = 1 becomes MIN_VALUE +
        // 1, so -1 compares greater than 1.
        return Integer.compare(a + Integer.MIN_VALUE, b + Integer.MIN_VALUE);
    }

    public static float unsignedIntToFloat(int i) {
        // The exact unsigned value fits in a long, and the conversion then rounds to float's
        // 24-bit precision.
        return toUnsignedBigInteger(unsignedIntToLong(i)).floatValue();
    }

    public static void writeUnsignedByte(RandomAccessFile fp, byte i) throws IOException {
        // writeByte writes only the low 8 bits, so the masked value produces the same byte.
        fp.writeByte(unsignedByteToInt(i));
    }

    public static String unsignedIntToString(int i, int radix) {
        // For example, -1 in radix 16 gives "ffffffff".
        return Long.toString(unsignedIntToLong(i), radix);
    }

    public static char readChar(RandomAccessFile fp) throws IOException {
        return fp.readChar();
    }

    public static short unsignedByteToShort(byte b) {
        // For example, -128 gives 128.
        return (short) (unsignedByteToInt(b) & 255);
    }

    public static long unsignedByteToLong(byte b) {
        return ((long) unsignedByteToInt(b)) & 255;
    }

    public static ByteBuffer putShortValue(ByteBuffer buffer, short s) {
        return buffer.putShort(s);
    }

    public static int getIntValue(ByteBuffer buffer) {
        return buffer.getInt();
    }

    public static int unsignedByteToInt(byte b) {
        // For example, (byte) 0xF0, which is -16, gives 240.
        return b & 255;
    }

    public static void writeLong(RandomAccessFile fp, long i) throws IOException {
        fp.writeLong(i);
    }

    public static byte doubleToByte(double d) {
        // Truncates to int first, then keeps the low 8 bits, so 300.9 becomes 300 and then 44.
        return (byte) toInt(d);
    }

    public static ByteBuffer wrapByteRange(byte[] a, int off, int len) {
        // The buffer shares the array, with position off and limit off + len.
        return ByteBuffer.wrap(a, off, len);
    }

    public static String unsignedShortToString(short s) {
        return Long.toString(unsignedShortToLong(s));
    }

    public static long charToLong(char c) {
        return ((long) charToInt(c)) & 255;
    }

    public static long floatToLong(float f) {
        return (long) f;
    }

    public static double unsignedShortToDouble(short s) {
        return toUnsignedBigInteger(unsignedShortToLong(s)).doubleValue();
    }

    public static short readShort(RandomAccessFile fp) throws IOException {
        return fp.readShort();
    }

    public static byte floatToUnsignedByte(float f) {
        // Goes through int and keeps the low 8 bits. For example, 200.5f becomes 200, stored as
        // byte -56, which unsignedByteToInt reads back as 200.
        return (byte) floatToInt(f);
    }

    public static IntBuffer putIntToBuffer(IntBuffer buffer, int i) {
        return buffer.put(i);
    }

    public static String unsignedShortToStringRadix(short s, int radix) {
        return Long.toString(unsignedShortToLong(s), radix);
    }

    public static int readBytesInto(RandomAccessFile fp, byte[] array, int offset, int length) throws IOException {
        // Returns the count of bytes read, or -1 at end of file.
        return fp.read(array, offset, length);
    }

    public static String unsignedLongToString(long l) {
        return toUnsignedBigInteger(l).toString();
    }

    public static int getIntAt(IntBuffer buffer, int index) {
        return buffer.get(index);
    }

    public static String unsignedByteToString(byte b) {
        return Long.toString(unsignedByteToLong(b));
    }

    public static double unsignedIntToDouble(int i) {
        return toUnsignedBigInteger(unsignedIntToLong(i)).doubleValue();
    }

    public static short doubleToShort(double d) {
        return (short) toInt(d);
    }

    public static int compareUnsignedBytes(byte a, byte b) {
        return compareUnsignedInt(unsignedByteToInt(a), unsignedByteToInt(b));
    }

    public static void writeUnsignedShort(RandomAccessFile fp, short i) throws IOException {
        // writeShort writes only the low 16 bits.
        fp.writeShort(unsignedShortToInt(i));
    }

    public static ByteBuffer getBytesInto(ByteBuffer buffer, byte[] a, int offset, int length) {
        // A relative get that advances the position by length. It throws BufferUnderflowException
        // if fewer bytes remain.
        return buffer.get(a, offset, length);
    }

    /**
     * Non-negative values are returned directly. A negative value is split into two 32-bit halves,
     * each read as unsigned and recombined. For example, -1L gives halves 0xFFFFFFFF and
     * 0xFFFFFFFF, which make 18446744073709551615.
     */
    private static BigInteger toUnsignedBigInteger(long l) {
        if (l >= 0L)
            return BigInteger.valueOf(l);
        else {
            int upper = (int) (l >>> 32);
            int lower = (int) l;

            return
                    (BigInteger.valueOf(unsignedIntToLong(upper))).shiftLeft(32).
                            add(BigInteger.valueOf(unsignedIntToLong(lower)));
        }
    }

    public static ByteBuffer putByteAt(ByteBuffer buffer, int index, byte b) {
        // An absolute put, which leaves the buffer's position unchanged.
        return buffer.put(index, b);
    }

    public static ByteBuffer wrapWholeBytes(byte[] a) {
        return ByteBuffer.wrap(a);
    }

    public static int compareUnsignedLong(long a, long b) {
        // The same sign-bit flip as compareUnsignedInt, for 64-bit values.
        return Long.compare(a + Long.MIN_VALUE, b + Long.MIN_VALUE);
    }

    public static long unsignedShortToLong(short s) {
        // The result is in 0 to 65535; (short) -1 gives 65535.
        return ((long) unsignedShortToInt(s)) & 65535;
    }

    public static ByteBuffer putIntAt(ByteBuffer buffer, int index, int i) {
        return buffer.putInt(index, i);
    }

    public static long doubleToLong(double d) {
        return (long) d;
    }

    public static ByteBuffer putIntValue(ByteBuffer buffer, int i) {
        return buffer.putInt(i);
    }

    public static long readLong(RandomAccessFile fp) throws IOException {
        return fp.readLong();
    }

    public static float unsignedShortToFloat(short s) {
        return toUnsignedBigInteger(unsignedShortToLong(s)).floatValue();
    }

    public static void writeInt(RandomAccessFile fp, int i) throws IOException {
        fp.writeInt(i);
    }

    public static int compareUnsignedShorts(short a, short b) {
        return compareUnsignedInt(unsignedShortToInt(a), unsignedShortToInt(b));
    }

    public static String unsignedByteToStringRadix(byte b, int radix) {
        return Long.toString(unsignedByteToLong(b), radix);
    }

    public static ByteBuffer putLongAt(ByteBuffer buffer, int index, long l) {
        return buffer.putLong(index, l);
    }

    public static int charToInt(char c) {
        // Keeps only the low 8 bits, so 'A' gives 65 but char 0x20AC gives 0xAC, which is 172.
        return c & 255;
    }

    public static void readFullyBytes(RandomAccessFile fp, byte[] array) throws IOException {
        // Throws EOFException if the file ends before the array is filled.
        fp.readFully(array);
    }

    public static String unsignedLongToStringRadix(long l, int radix) {
        return toUnsignedBigInteger(l).toString(radix);
    }

    public static float unsignedLongToFloat(long l) {
        return toUnsignedBigInteger(l).floatValue();
    }

    public static void writeChar(RandomAccessFile fp, char c) throws IOException {
        // Writes two bytes, and the high byte is 0 because charToInt returns at most 255.
        fp.writeChar(charToInt(c));
    }

    public static ByteBuffer putShortAt(ByteBuffer buffer, int index, short s) {
        return buffer.putShort(index, s);
    }

    public static String unsignedIntToStringDecimal(int i) {
        return Long.toString(unsignedIntToLong(i));
    }

    public static byte getByteAt(ByteBuffer buffer, int index) {
        return buffer.get(index);
    }

    public static IntBuffer putIntRange(IntBuffer buffer, int[] array, int offset, int length) {
        return buffer.put(array, offset, length);
    }

    public static long unsignedIntToLong(int i) {
        // For example, -2 gives 4294967294.
        return ((long) i) & 4294967295L;
    }

    public static int unsignedShortToInt(short s) {
        return s & 65535;
    }

    public static double unsignedLongToDouble(long l) {
        // For example, -1L gives about 1.8446744073709552E19.
        return toUnsignedBigInteger(l).doubleValue();
    }

    public static short floatToShort(float f) {
        return (short) floatToInt(f);
    }

    public static byte readByte(RandomAccessFile fp) throws IOException {
        return fp.readByte();
    }


    public static IntBuffer putIntAtIndex(IntBuffer buffer, int index, int i) {
        return buffer.put(index, i);
    }

    public static int floatToInt(float f) {
        return (int) f;
    }

    public static void getWholeBytes(ByteBuffer buffer, byte[] a) {
        buffer.get(a);
    }

    public static float unsignedByteToFloat(byte b) {
        return toUnsignedBigInteger(unsignedByteToLong(b)).floatValue();
    }

    public static short getShortValue(ByteBuffer buffer) {
        return buffer.getShort();
    }

    public static ByteBuffer putByteValue(ByteBuffer buffer, byte b) {
        return buffer.put(b);
    }

    public static byte getByteValue(ByteBuffer buffer) {
        return buffer.get();
    }

    public static IntBuffer putIntArray(IntBuffer buffer, int[] array) {
        return buffer.put(array);
    }
}
