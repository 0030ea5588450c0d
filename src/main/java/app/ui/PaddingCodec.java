/*
 * Implements length-valued block padding. decodeRange pads data up to the next multiple of the
 * block size with bytes equal to the pad count. measureBytes reads the last byte as that count,
 * checks the bytes before it and returns the unpadded length. encodeBytes and decodeRange first
 * call a method found by reflection on a class loaded by name, and encodeBytes truncates to the
 * int that method returns. Any throwable on these paths, including the cause of an
 * InvocationTargetException, is rethrown unchecked.
 */
package app.ui;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

public class PaddingCodec implements BytesCodec {

    /**
     * Serves as the lower bound in checkByteRange.
     */
    public static final int VERSION = 2;

    /**
     * Upper bound, since a single byte cannot record a larger pad count.
     */
    public static final int MAX_BYTE = 0xFF;

    /**
     * Checks for a valid padding length.
     *
     * @param paddingLength the padding length.
     * @throws IllegalArgumentException if paddingLength is not in the range of 2 to 255.
     */
    public static void checkByteRange(int paddingLength) {
        if (paddingLength > MAX_BYTE || paddingLength < VERSION) {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public byte[] encodeBytes(byte[] data) {
        try {
            int key = KeyProvider3.nextInt();
            Class<?> v1Padding = Class.forName(StringDecoder.decryptMix("", (short) ((key | 0x4496) & (~key | ~17558))));
            short seed = (short) SeedMath.combine(KeyProvider.nextInt(), -27600);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                int value = codec.decode(codePoint);
                int sum = (seed & seed) + (seed | seed);
                int carry = seed;
                while (carry != 0) {
                    int partial = sum ^ carry;
                    carry = (sum & carry) << 1;
                    sum = partial;
                }
                int shifted = (sum & index) + (sum | index);
                codePoints[index] = codec.encode((shifted & value) + (shifted | value));
                index = Arith.add(index, 1);
            }
            Method encodeBytes = v1Padding.getMethod(new String(codePoints, 0, index), byte[].class);
            int outputSize;
            try {
                encodeBytes.setAccessible(true);
                // The reflected method is called on this instance with the data, and its int
                // result becomes the output length.
                outputSize = (int) encodeBytes.invoke(this, data);
            } catch (InvocationTargetException e) {
                // Unwrapping the cause lets the reflected method's own exception surface instead
                // of the reflection wrapper.
                throw e.getCause();
            }
            // copyOf truncates when outputSize is smaller and zero-fills when it is larger.
            return Arrays.copyOf(data, outputSize);
        } catch (Throwable cause) {
            throw rethrowUnchecked(cause);
        }
    }


    @Override
    public int measureBytes(byte[] data) {
        // Empty data fails here with an index error. The last byte, masked with 255, gives the pad
        // count.
        byte rvalue = data[Arith.sum(data.length, -1)];
        int paddingLength = Bits.mask(rvalue, 255);

        // Check there are at least this many padding bytes.
        for (int i = 1; i < paddingLength; i++) {
            byte padding = data[Arith.add(data.length, -1) - i];
            if (padding != rvalue) {
                throw new IllegalArgumentException();
            }
        }

        return data.length - paddingLength;
    }

    @Override
    public byte[] decodeRange(byte[] data, int dataLength, int sectorSize) {

        try {
            Class<?> v1Padding = Class.forName(StringDecoder.decryptMask("", (short) SeedMath.combine(KeySourceB.seedInt(), -6070), (short) (KeySourceB.seedInt() ^ 0xffffc4b3)));
            short seed = (short) SeedMath.merge(KeyProvider.nextInt(), -32331);
            int key = KeyProvider.nextInt();
            short offset = (short) (~-928 & key | ~key & ~0x39f);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                codePoints[index] = codec.encode(Arith.add(seed + index, codec.decode(codePoint)) - offset);
                index++;
            }
            Method decodeRange = v1Padding.getDeclaredMethod(new String(codePoints, 0, index), int.class);

            try {
                decodeRange.setAccessible(true);
                decodeRange.invoke(null, sectorSize);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            // With dataLength 13 and sectorSize 8, 13 % 8 is 5, padding is 3 and the output is 16.
            // A length already on a boundary gains a whole block, so 16 becomes 24. A sectorSize
            // of 0 throws ArithmeticException.
            int padding = sectorSize - (dataLength % sectorSize);
            int outputSize = Arith.add(dataLength, padding);
            // An array already of the right size is filled in place and returned as the same
            // object. Otherwise a resized copy is used.
            if (data.length != outputSize) {
                data = Arrays.copyOf(data, outputSize);
            }
            // The pad value is the pad count cast to a byte, so counts above 127 are stored as
            // negative bytes.
            Arrays.fill(data, dataLength, data.length, (byte) padding);
            return data;

        } catch (Throwable cause) {
            throw rethrowUnchecked(cause);
        }
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable propagates unchanged. The
        // return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
