/*
 * Builds a table of string triples when the class loads and stores each triple in one shared
 * ServiceRegistry; resolveEnum later reads that table to map enum constant names. Each string is
 * made in one of two ways: an inline loop shifts the numeric code of every code point by a key
 * plus its position, or a StringDecryptor routine turns it with a 16-bit key. The result then goes
 * through decode, which passes it to StringCipher. The initializer fills the registry before any
 * static method can run, so resolveEnum always sees the full table.
 */
package app.ui;

import crypto.jni.StringCipher;

public class Bootstrap {
    /**
     * Single registry shared by register, which writes to it, and resolveEnum, which reads it; the
     * shown code writes to it only during class initialization.
     */
    private static final ServiceRegistry handler = new ServiceRegistry();

    // Each embedded string is decoded code point by code point, then registered in triples.
    static {
        // These locals are reused for every triple; first and second hold the members already
        // decoded until the third is ready and register takes all three.
        short key;
        short key2;
        int[] codes;
        CharCursor cursor;
        int count;
        String first;
        String second;

        // The XOR is done in int and then cut to its low 16 bits by the short cast; if the source
        // returned 0, key would be 0x68ae, which is 26798.
        key = (short) (RandomSource2.nextRandomInt() ^ 0x68ae);
        // One slot per char is enough, because a code point never uses more chars than it has;
        // count tracks the filled slots, and the String is built from the first count entries.
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            // The amount taken off grows with the position, so one character gives different
            // results at different places; with key 5 and count 2, 17 is subtracted. The sum is
            // computed in int, so three keys added together do not wrap at 16 bits.
            codes[count] = codec.fromCode(codec.toCode(ch) - (key + key + key + count));
            count++;
        }
        // Here opt is not -1, so decode takes the decryptWithExtra branch.
        first = decode(new String(codes, 0, count), 192, 224, 3);
        String encoded = StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffffd794));
        if ((fiftyNine() + one()) * fiftyNine() % two() != zero()) {
            int base = fiftyNine();
            int unused = base * (one() + base) % two();
        }
        // With opt set to -1, decode uses the two-argument StringCipher.decrypt instead.
        second = decode(encoded, 161, -1, 1);
        // Each string gets its own key, so the key must be derived again before each loop.
        key = (short) (SeedGenerator2.nextInt() ^ 0xc7e);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            // This variant takes off twice the key plus the position.
            codes[count] = codec.fromCode(codec.toCode(ch) - (key + key + count));
            count++;
        }
        // Arguments go in the order first, second, third, which is the order register passes them
        // to the registry.
        register(first, second, decode(new String(codes, 0, count), 78, 84, 0));

        // The decryptXor result is only an input here; decode still applies StringCipher to it.
        first = decode(StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xfffff5ee)), 95, 40, 2);
        key = (short) (SeedGenerator.seedInt() ^ 0xfffffe5e);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            // This variant takes off a single key plus the position.
            codes[count] = codec.fromCode(codec.toCode(ch) - (key + count));
            count++;
        }
        second = decode(new String(codes, 0, count), 172, -1, 5);
        register(first, second, decode(StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0x124f)), 204, -1, 0));

        // decryptSubtract takes two separately derived keys, each cut to 16 bits.
        first = decode(StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffffe5b1), (short) (SeedGenerator.seedInt() ^ 0xffffb10b)), 147, -1, 5);
        key = (short) (RandomSource2.nextRandomInt() ^ 0x7cb0);
        key2 = (short) (RandomSource2.nextRandomInt() ^ 0x307b);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            // This loop adds key, position and key2 instead of subtracting them, so the direction
            // of the shift differs from string to string.
            codes[count] = codec.fromCode(key + count + codec.toCode(ch) + key2);
            count++;
        }
        second = decode(new String(codes, 0, count), 190, 66, 2);
        key = (short) (SeedGenerator.seedInt() ^ 0xffff9000);
        key2 = (short) (SeedGenerator.seedInt() ^ 0xffffdae8);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            // This mixes both directions: key and the position are taken off, and key2 is added
            // back.
            codes[count] = codec.fromCode(codec.toCode(ch) - (key + count) + key2);
            count++;
        }
        register(first, second, decode(new String(codes, 0, count), 133, 175, 3));

        key = (short) (SeedGenerator2.nextInt() ^ 0x730e);
        key2 = (short) (SeedGenerator2.nextInt() ^ 0x2c37);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            // key2 is subtracted after key and the position are added.
            codes[count] = codec.fromCode(key + count + codec.toCode(ch) - key2);
            count++;
        }
        first = decode(new String(codes, 0, count), 126, -1, 1);
        // Both second and the third member come from StringDecryptor routines, so this triple
        // needs no inline loops for them.
        second = decode(StringDecryptor.decryptAdd("", (short) (RandomSource2.nextRandomInt() ^ 0x70ed)), 45, -1, 2);
        register(first, second, decode(StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffffca78)), 234, -1, 1));

        key = (short) (SeedGenerator2.nextInt() ^ 0x2543);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[count] = codec.fromCode(codec.toCode(ch) - (key + key + count));
            count++;
        }
        first = decode(new String(codes, 0, count), 150, -1, 5);
        second = decode(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffa0f3)), 206, 115, 3);
        register(first, second, decode(StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x1f49)), 80, -1, 2));

        first = decode(StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffffd82f)), 154, -1, 2);
        key = (short) (SeedGenerator2.nextInt() ^ 0x72d4);
        key2 = (short) (SeedGenerator2.nextInt() ^ 0x60fa);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            // Both key plus the position and key2 are taken off.
            codes[count] = codec.fromCode(codec.toCode(ch) - (key + count) - key2);
            count++;
        }
        second = decode(new String(codes, 0, count), 83, 28, 2);
        key = (short) (SeedGenerator.seedInt() ^ 0xfffff833);
        key2 = (short) (SeedGenerator.seedInt() ^ 0xffffd6d7);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[count] = codec.fromCode(key + count + codec.toCode(ch) + key2);
            count++;
        }
        register(first, second, decode(new String(codes, 0, count), 249, -1, 5));

        // decryptMask and decryptOrAnd each take two keys, and every key is derived on its own
        // before the call.
        first = decode(StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffffd2b8), (short) (SeedGenerator.seedInt() ^ 0xffff89a1)), 212, -1, 2);
        second = decode(StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffffe38f), (short) (RandomSource.nextInt() ^ 0xfffff861)), 116, -1, 3);
        key = (short) (SeedGenerator.seedInt() ^ 0xffffaa8b);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[count] = codec.fromCode(codec.toCode(ch) - (key + key + key + count));
            count++;
        }
        register(first, second, decode(new String(codes, 0, count), 206, -1, 5));

        key = (short) (RandomSource.nextInt() ^ 0xffffce48);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            // Three times the key plus the position is added, the reverse of the loop near the
            // start of the initializer.
            codes[count] = codec.fromCode(key + key + key + count + codec.toCode(ch));
            count++;
        }
        first = decode(new String(codes, 0, count), 150, 163, 3);
        key = (short) (RandomSource2.nextRandomInt() ^ 0x1978);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[count] = codec.fromCode(codec.toCode(ch) - (key + key + count));
            count++;
        }
        second = decode(new String(codes, 0, count), 167, -1, 0);
        register(first, second, decode(StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x311)), 138, -1, 4));

        key = (short) (RandomSource2.nextRandomInt() ^ 0x791c);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[count] = codec.fromCode(codec.toCode(ch) - (key + count));
            count++;
        }
        first = decode(new String(codes, 0, count), 28, -1, 2);
        key = (short) (RandomSource.nextInt() ^ 0xffffa7d6);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            // Twice the key plus the position is added.
            codes[count] = codec.fromCode(key + key + count + codec.toCode(ch));
            count++;
        }
        second = decode(new String(codes, 0, count), 44, 204, 1);
        key = (short) (SeedGenerator2.nextInt() ^ 0x2521);
        key2 = (short) (SeedGenerator2.nextInt() ^ 0x3be5);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[count] = codec.fromCode(codec.toCode(ch) - (key + count) - key2);
            count++;
        }
        register(first, second, decode(new String(codes, 0, count), 254, -1, 5));

        key = (short) (SeedGenerator2.nextInt() ^ 0x1a3d);
        key2 = (short) (SeedGenerator2.nextInt() ^ 0x3d45);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[count] = codec.fromCode(key + count + codec.toCode(ch) + key2);
            count++;
        }
        first = decode(new String(codes, 0, count), 25, -1, 4);
        key = (short) (RandomSource2.nextRandomInt() ^ 0x5220);
        key2 = (short) (RandomSource2.nextRandomInt() ^ 0x2139);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[count] = codec.fromCode(codec.toCode(ch) - (key + count) + key2);
            count++;
        }
        second = decode(new String(codes, 0, count), 234, 216, 2);
        key = (short) (SeedGenerator2.nextInt() ^ 0x2301);
        key2 = (short) (SeedGenerator2.nextInt() ^ 0x63f2);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[count] = codec.fromCode(key + count + codec.toCode(ch) - key2);
            count++;
        }
        register(first, second, decode(new String(codes, 0, count), 204, -1, 0));

        key = (short) (RandomSource2.nextRandomInt() ^ 0x75da);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[count] = codec.fromCode(codec.toCode(ch) - (key + key + key + count));
            count++;
        }
        first = decode(new String(codes, 0, count), 34, -1, 0);
        second = decode(StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x4669)), 251, -1, 0);
        // decryptShiftSub output is decoded with opt 135, so it goes through decryptWithExtra.
        register(first, second, decode(StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x1ee6)), 123, 135, 1));

        key = (short) (SeedGenerator.seedInt() ^ 0xffffb276);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            // The smallest variant adds a single key plus the position.
            codes[count] = codec.fromCode(key + count + codec.toCode(ch));
            count++;
        }
        first = decode(new String(codes, 0, count), 128, 248, 1);
        second = decode(StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffdffa)), 54, -1, 2);
        key = (short) (RandomSource2.nextRandomInt() ^ 0x26cf);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[count] = codec.fromCode(key + key + count + codec.toCode(ch));
            count++;
        }
        // This is the last triple, so after it the registry holds every mapping the initializer
        // defines.
        register(first, second, decode(new String(codes, 0, count), 21, -1, 1));
    }

    /**
     * Passes the three strings to the registry in the order given; the arithmetic after the call
     * does not change any state.
     */
    private static void register(String handleBindInput1, String handleBindInput2, String handleBindInput3) {
        handler.register(
                handleBindInput1, handleBindInput2, handleBindInput3
        );

        int base = fiftyNine();
        int other = fiftyNine();
        int unusedFirst = other * (one() + other) % two();
        int unusedSecond = base * (one() + base) % two();
    }

    /**
     * Converts len, and opt when it is present, to chars before calling StringCipher. The value -1
     * marks that there is no extra character, and it is checked before any cast, because (char) -1
     * would become 0xFFFF and look like a real value. Calls in this class use offsets from 0 to 5.
     */
    public static String decode(String str, int len, int opt, int offset) {
        char first = (char) len;
        String decoded;
        // Any opt other than -1, including 0, selects the three-character decryptWithExtra call.
        if (opt != -1) {
            decoded = StringCipher.decryptWithExtra(str, first, (char) opt, (char) offset);
        } else {
            // Only the decrypted string is returned; the arithmetic that follows does not affect
            // it.
            decoded = StringCipher.decrypt(str, first, (char) offset);
            int base = fiftyNine();
            int step = one();
            int unusedCheck = (fiftyNine() + one()) * fiftyNine() % two();
            zero();
            int product = base * (step + base);
            int unusedRemainder = product % two();
        }
        return decoded;
    }

    /**
     * Constant helper used as the comparison value in the conditions of the initializer and of
     * resolveEnum.
     */
    public static int zero() {
        return 0;
    }

    /**
     * Constant helper used as an addend in the same expressions.
     */
    public static int one() {
        return 1;
    }

    // Falls back to the registered name mapping when the constant is not found directly.
    public static <T extends Enum<T>> T resolveEnum(Class<T> clazz, String enumConstant) {
        if ((fiftyNine() + one()) * fiftyNine() % two() != zero()) {
            int unused = (fiftyNine() + one()) * fiftyNine() % two();
            zero();
        }
        try {
            // When the name is an exact constant name, the registry is never consulted.
            return Enum.valueOf(clazz, enumConstant);
        } catch (IllegalArgumentException iae) {
            // The registry is keyed by the enum's fully qualified class name, and its values map
            // goes from the requested name to a replacement constant name.
            String decodedBody = handler.lookup(clazz.getName()).values.get(enumConstant);
            if (decodedBody != null) {
                // The replacement must itself name a constant of clazz; if it does not, this call
                // throws its own IllegalArgumentException rather than iae.
                return Enum.valueOf(clazz, decodedBody);
            } else {
                // Rethrowing the original exception means an unmapped name fails exactly as plain
                // Enum.valueOf would.
                throw iae;
            }
        }
    }

    /**
     * Constant helper used as the modulus in the initializer's conditions.
     */
    public static int two() {
        return 2;
    }

    /**
     * Constant helper used as a factor in the same expressions.
     */
    public static int fiftyNine() {
        return 59;
    }
}
