/*
 * Wraps an input stream in a decrypting stream. Builds an IV spec and a key spec from the given
 * bytes, creates a Cipher and initialises it for decryption, then looks up a stream class by name
 * through reflection and calls its two-argument constructor with the stream and the cipher. The
 * algorithm, transformation, class and parameter type names are all produced at runtime, through
 * StringDecryptor or a character loop. Failures while building the specs, the cipher or the stream
 * come back as IOException carrying only the original message.
 */
package app.ui;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherStreams {
    public static InputStream decryptStream(InputStream stream, byte[] key, byte[] iv) throws IOException {
        IvParameterSpec ivParameterSpec;
        Cipher cipher;
        SecretKeySpec secretKeySpec;
        try {
            ivParameterSpec = new IvParameterSpec(iv);
        }
        catch(Exception e) {
            throw new IOException(e.getMessage());
        }

        int keySeed = RandomSource2.nextRandomInt();
        try {
            // (~1787 & keySeed | ~keySeed & 1787) is keySeed XOR 1787 written with AND and OR.
            secretKeySpec = new SecretKeySpec(key, StringDecryptor.decryptSubtract("", ((short)(~1787 & keySeed | ~keySeed & 1787)), ((short)(RandomSource2.nextRandomInt() ^ 28250))));
        }
        catch(Exception e) {
            throw new IOException(e.getMessage());
        }

        try {
            cipher = Cipher.getInstance(StringDecryptor.decryptOffset("", ((short)(SeedGenerator.seedInt() ^ 0xffffecb6)), ((short)(SeedGenerator.seedInt() ^ 0xffff8289))));
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(2, secretKeySpec, ivParameterSpec);
        }
        catch(Exception e) {
            throw new IOException(e.getMessage());
        }

        short shift = ((short)BitUtil.xor(SeedGenerator2.nextInt(), 1752));
        int maskSeed = SeedGenerator2.nextInt();
        short mask = (short)(~27819 & maskSeed | ~maskSeed & 27819);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while(reader.hasNext()) {
            int ch = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(ch);
            int shifted = type.cipherKey(ch) - BitwiseMath.add(shift, count);
            // (shifted & mask) + (shifted | mask) equals shifted + mask; for example shifted 5 and
            // mask 3 give 1 + 7 = 8.
            codes[count] = type.decodeChar((shifted & mask) + (shifted | mask));
            count = BitwiseMath.add(count, 1);
        }

        String streamClassName = new String(codes, 0, count);
        try {
            Class streamClass = Class.forName(streamClassName);
            Class[] parameterTypes = new Class[2];
            int firstSeed = RandomSource2.nextRandomInt();
            parameterTypes[0] = Class.forName(StringDecryptor.decryptOrAnd("", ((short)(~26097 & firstSeed | ~firstSeed & 26097)), ((short)BitUtil.xor(RandomSource2.nextRandomInt(), 22762))));
            int secondSeed = SeedGenerator.seedInt();
            parameterTypes[1] = Class.forName(StringDecryptor.decryptMix("", ((short)(~-2561 & secondSeed | -2561 & ~secondSeed))));
            // getConstructor finds only public constructors, so the named class must declare one
            // with exactly these two parameter types.
            Constructor constructor = streamClass.getConstructor(parameterTypes);
            Object[] arguments = new Object[2];
            arguments[0] = stream;
            arguments[1] = cipher;
            try {
                constructor.setAccessible(true);
                return (CipherStream)constructor.newInstance(arguments);
            }
            catch(InvocationTargetException e) {
                // sneakyThrow rethrows the constructor's own exception, but any Exception among
                // them is caught by the outer catch below and turned into an IOException; only
                // Errors get past it.
                throw sneakyThrow(e.getCause());
            }
        }
        catch(Exception e) {
            throw new IOException(e.getMessage());
        }

    }

    // Rethrows the given throwable unchanged, whether checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
