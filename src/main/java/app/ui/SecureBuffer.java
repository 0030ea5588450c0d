/*
 * Wraps another block cipher and keeps a per-instance byte state; the state's length is fixed at
 * construction and is reported as the block size. Each operation resolves its helper classes and
 * methods by name at run time and invokes them reflectively. Encryption has the delegate process
 * the caller's buffers, passes the output and the state to a static helper, then stores the input
 * block as the new state. Decryption passes the state and the input to that helper, lets the
 * delegate process the state in place, and copies the state out. Reset scrambles the state with
 * random bytes and forwards a no-argument call to the delegate.
 */
package app.ui;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Random;

public class SecureBuffer implements BlockCipher {
    /**
     * The wrapped cipher; block work and reset are forwarded to it through reflection.
     */
    private final BlockCipher delegate;
    /**
     * Chaining state with a fixed length. encryptBlock overwrites it with each input block,
     * decryptBlock rewrites it in place, and reset scrambles it.
     */
    private final byte[] data;

    public SecureBuffer(byte[] data, BlockCipher delegate) throws Throwable {
        this.delegate = delegate;
        // The class is resolved when the object is constructed; a ClassNotFoundException leaves
        // the constructor, which declares Throwable.
        Class<?> cls = Class.forName(StringDecryptor.decryptPair("", (short) KeyMixer.mix(SeedGenerator2.nextInt(), 13977), (short) KeyMixer.blend(SeedGenerator2.nextInt(), 13338)));
        Class<?>[] types = new Class[0];
        Object[] args = new Object[0];
        short key = (short) KeyMixer.blend(SeedSource.nextInt(), 17317);
        short mask = (short) KeyMixer.fold(SeedSource.nextInt(), 9802);
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            int cipher = type.cipherKey(codePoint);
            // key + i, summed through carries
            int sum = key;
            int carry = i;
            // Example with key 5 and i 3: the loop gives sum 6 carry 2, then sum 4 carry 4, then
            // sum 0 carry 8, then sum 8 carry 0, so the result is 8.
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = partial;
            }
            int shifted = BitwiseMath.plus(sum, cipher);
            // adds mask the same way
            int addend = mask;
            while (addend != 0) {
                int partial = shifted ^ addend;
                addend = (shifted & addend) << 1;
                shifted = partial;
            }
            chars[i] = type.decodeChar(shifted);
            i = BitwiseMath.add(i, 1);
        }
        // getMethod finds only public methods, inherited ones included; this no-argument method is
        // invoked on the delegate, not on this object.
        Method method = cls.getMethod(new String(chars, 0, i), types);
        Object result;
        try {
            method.setAccessible(true);
            result = method.invoke(delegate, args);
        } catch (InvocationTargetException ex) {
            throw ex.getCause();
        }
        // The result must be an Integer, since a null return fails when unboxed. Arrays.copyOf
        // truncates or zero-pads: 8 given bytes with a result of 16 give those 8 bytes followed by
        // 8 zeros. A negative result throws NegativeArraySizeException.
        this.data = Arrays.copyOf(data, ((Integer) result).intValue());
    }

    @Override
    public int encryptBlock(byte[] input, int inputOffset, byte[] output, int outputOffset) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        try {
            short key = (short) KeyMixer.mix(SeedSource.nextInt(), 19466);
            int seed = SeedSource.nextInt();
            // (seed | c) & (~seed | ~c) keeps the bits set in exactly one operand, so this equals
            // seed XOR 0x2e34; 11828 is the same constant written in decimal.
            short mask = (short) ((seed | 0x2e34) & (~seed | ~11828));
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                chars[index] = type.decodeChar(BitwiseMath.add(type.cipherKey(codePoint) - BitwiseMath.plus(key, index), mask));
                index++;
            }
            Class<?> cls = Class.forName(new String(chars, 0, index));
            Class<?>[] types = new Class[0];
            Object[] args = new Object[0];
            int mixSeed = SeedGenerator.seedInt();
            // Same XOR form: 0xfffffcb8 is -840 as an int, so the key is mixSeed XOR -840.
            Method method = cls.getMethod(StringDecryptor.decryptMixed("", (short) ((mixSeed | 0xfffffcb8) & (~mixSeed | ~-840)), (short) KeyMixer.mix(SeedGenerator.seedInt(), -31118)), types);
            Object result;
            try {
                method.setAccessible(true);
                // Invoked on this object rather than the delegate; its Integer result sets how
                // many bytes the state copies below move.
                result = method.invoke(this, args);
            } catch (InvocationTargetException ex) {
                throw ex.getCause();
            }
            // A null or non-Integer result throws here, before any buffer is touched.
            int cryptedBlockSize = (Integer) result;
            BlockCipher target = this.delegate;
            short classKey = (short) KeyMixer.mix(SeedSource.nextInt(), 24921);
            int[] classChars = new int["".length()];
            CharReader classReader = new CharReader("");
            int classIndex = 0;
            while (classReader.hasNext()) {
                int codePoint = classReader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                classChars[classIndex] = type.decodeChar(type.cipherKey(codePoint) - (BitwiseMath.plus(classKey + classKey, classKey) + classIndex));
                classIndex = BitwiseMath.sum(classIndex, 1);
            }
            Class<?> cls2 = Class.forName(new String(classChars, 0, classIndex));
            Class<?>[] types2 = new Class[]{byte[].class, Integer.TYPE, byte[].class, Integer.TYPE};
            // The delegate receives the caller's input and output buffers with the caller's
            // offsets unchanged.
            Object[] args2 = new Object[]{input, Integer.valueOf(inputOffset), output, Integer.valueOf(outputOffset)};
            int randomSeed = RandomSource.nextInt();
            Method method2 = cls2.getMethod(StringDecryptor.decryptSimple("", (short) ((randomSeed | 0xffff9fc0) & (~randomSeed | ~-24640))), types2);
            try {
                method2.setAccessible(true);
                // This runs before the state is used, so the static helper below sees whatever the
                // delegate wrote to output.
                method2.invoke(target, args2);
            } catch (InvocationTargetException ex) {
                throw ex.getCause();
            }
            byte[] state = this.data;
            short copyKey = (short) KeyMixer.mix(SeedGenerator.seedInt(), -20314);
            int[] copyChars = new int["".length()];
            CharReader copyReader = new CharReader("");
            int copyIndex = 0;
            while (copyReader.hasNext()) {
                int codePoint = copyReader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                copyChars[copyIndex] = type.decodeChar(type.cipherKey(codePoint) - BitwiseMath.add(copyKey + copyKey, copyIndex));
                copyIndex = BitwiseMath.plus(copyIndex, 1);
            }
            Class<?> cls3 = Class.forName(new String(copyChars, 0, copyIndex));
            Class<?>[] types3 = new Class[]{byte[].class, Integer.TYPE, byte[].class, Integer.TYPE, Integer.TYPE};
            // The helper gets the output block, the state from offset 0 and the block length.
            // getDeclaredMethod also reaches non-public methods but not inherited ones, and the
            // null receiver works only because the method is static.
            Object[] args3 = new Object[]{output, Integer.valueOf(outputOffset), state, Integer.valueOf(0), Integer.valueOf(cryptedBlockSize)};
            Method method3 = cls3.getDeclaredMethod(StringDecryptor.decryptWide("", (short) KeyMixer.blend(SeedGenerator.seedInt(), -4401)), types3);
            try {
                method3.setAccessible(true);
                method3.invoke(null, args3);
            } catch (InvocationTargetException ex) {
                throw ex.getCause();
            }
            // The input block becomes the new state only after the helper has used the old state.
            // Reversing the two steps would pair the output with the current input. If input lacks
            // the block length from inputOffset, arraycopy throws IndexOutOfBoundsException after
            // the earlier calls have already run.
            System.arraycopy(input, inputOffset, this.data, 0, cryptedBlockSize);
            return cryptedBlockSize;
        } catch (Throwable th) {
            // Any throwable, checked or not, leaves unchanged through the unchecked rethrow.
            throw rethrowUnchecked(th);
        }
    }

    /**
     * T is inferred as RuntimeException at the call sites, and the erased cast performs no check,
     * so a checked exception escapes without being declared or wrapped. The RuntimeException
     * return type lets callers write throw, which tells the compiler that the path ends there.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public int decryptBlock(byte[] input, int inputOffset, byte[] output, int outputOffset) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        try {
            int seed = SeedGenerator2.nextInt();
            // ~c & seed | ~seed & c is also seed XOR c; 27314 and 0x6ab2 are the same value.
            Class<?> cls = Class.forName(StringDecryptor.decryptSingle("", (short) (~27314 & seed | ~seed & 0x6ab2)));
            Class<?>[] types = new Class[0];
            Object[] args = new Object[0];
            Method method = cls.getMethod(StringDecryptor.decryptIndexed("", (short) (SeedGenerator2.nextInt() ^ 0x60b0)), types);
            Object result;
            try {
                method.setAccessible(true);
                // As in encryptBlock, the block length comes from a no-argument method invoked on
                // this object.
                result = method.invoke(this, args);
            } catch (InvocationTargetException ex) {
                throw ex.getCause();
            }
            int cryptedBlockSize = (Integer) result;
            byte[] state = this.data;
            short key = (short) KeyMixer.blend(SeedGenerator.seedInt(), -31660);
            short mask = (short) KeyMixer.mix(SeedGenerator.seedInt(), -15527);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                int cipher = type.cipherKey(codePoint);
                // key + index, summed through carries
                int sum = key;
                int carry = index;
                while (carry != 0) {
                    int partial = sum ^ carry;
                    carry = (sum & carry) << 1;
                    sum = partial;
                }
                chars[index] = type.decodeChar(cipher - sum - mask);
                index++;
            }
            Class<?> cls2 = Class.forName(new String(chars, 0, index));
            Class<?>[] types2 = new Class[]{byte[].class, Integer.TYPE, byte[].class, Integer.TYPE, Integer.TYPE};
            // The order is the reverse of encryption: the static helper first receives the state
            // at offset 0 together with the input block, and only then does the delegate run.
            Object[] args2 = new Object[]{state, Integer.valueOf(0), input, Integer.valueOf(inputOffset), Integer.valueOf(cryptedBlockSize)};
            Method method2 = cls2.getDeclaredMethod(StringDecryptor.decryptOffset("", (short) KeyMixer.mix(SeedGenerator.seedInt(), -23124), (short) KeyMixer.blend(SeedGenerator.seedInt(), -13300)), types2);
            try {
                method2.setAccessible(true);
                method2.invoke(null, args2);
            } catch (InvocationTargetException ex) {
                throw ex.getCause();
            }
            BlockCipher target = this.delegate;
            byte[] source = this.data;
            byte[] destination = this.data;
            int randomSeed = RandomSource.nextInt();
            // Same XOR form: ~0x72d2 is -29395, so the key is randomSeed XOR -29395.
            Class<?> cls3 = Class.forName(StringDecryptor.decryptShifted("", (short) (~-29395 & randomSeed | ~randomSeed & ~0x72d2), (short) KeyMixer.fold(RandomSource.nextInt(), -5075)));
            Class<?>[] types3 = new Class[]{byte[].class, Integer.TYPE, byte[].class, Integer.TYPE};
            // The state is passed as both source and destination at offset 0, so the delegate
            // reads and writes the same bytes.
            Object[] args3 = new Object[]{source, 0, destination, 0};
            short nameKey = (short) KeyMixer.fold(SeedGenerator.seedInt(), -16973);
            int mixSeed = SeedGenerator.seedInt();
            // 0xffffac42 is -21438 as an int, so this key is mixSeed XOR -21438.
            Method method3 = cls3.getMethod(StringDecryptor.decryptMixed("", nameKey, (short) ((mixSeed | 0xffffac42) & (~mixSeed | ~-21438))), types3);
            try {
                method3.setAccessible(true);
                method3.invoke(target, args3);
            } catch (InvocationTargetException ex) {
                throw ex.getCause();
            }
            // The returned block comes straight from the state, and the state is not refilled from
            // input here, so it carries into the next call exactly as the delegate left it.
            System.arraycopy(this.data, 0, output, outputOffset, cryptedBlockSize);
            return cryptedBlockSize;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public int getBlockSize() {
        // The length set by the constructor's Arrays.copyOf; data is never reassigned.
        return this.data.length;
    }

    @Override
    public void reset() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        try {
            Random random = new Random();
            byte[] randomBytes = new byte[this.data.length];
            random.nextBytes(randomBytes);
            for (int i = 0; i < this.data.length; i = BitwiseMath.add(i, 1)) {
                byte[] state = this.data;
                byte value = state[i];
                byte noise = randomBytes[i];
                // (v & ~n) | (~v & n) is XOR, so each byte flips wherever the noise byte has a 1
                // bit; 0x0F with noise 0x3C becomes 0x33.
                state[i] = (byte) ((value & (~noise)) | ((~value) & noise));
            }
            BlockCipher delegate = this.delegate;
            Class<?> cls = Class.forName(StringDecryptor.decryptKeyed("", (short) KeyMixer.fold(SeedGenerator.seedInt(), -25343)));
            Class<?>[] types = new Class[0];
            Object[] args = new Object[0];
            short key = (short) KeyMixer.fold(SeedSource.nextInt(), 21881);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                int cipher = type.cipherKey(codePoint);
                int shift = BitwiseMath.sum(BitwiseMath.plus((key & key) + (key | key), key), index);
                // (a & b) + (a | b) equals a + b, so this adds shift and cipher: for 6 and 3 it
                // gives 2 + 7 = 9.
                chars[index] = type.decodeChar((shift & cipher) + (shift | cipher));
                index = BitwiseMath.sum(index, 1);
            }
            Method method = cls.getMethod(new String(chars, 0, index), types);
            try {
                method.setAccessible(true);
                // The delegate's no-argument method runs only after every state byte has been
                // scrambled.
                method.invoke(delegate, args);
                return;
            } catch (InvocationTargetException ex) {
                throw ex.getCause();
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }
}
