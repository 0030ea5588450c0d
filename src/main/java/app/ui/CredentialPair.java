/*
 * Immutable pair of byte texts, first and second, with a precomputed encodedLength, plus seven
 * shared ByteString constants. The two inline constants are set before the static block runs, and
 * the block then builds the other five in order. String arguments are turned into ByteString
 * through ByteText.of before the main constructor stores them. Equality and hashing use only the
 * two texts.
 */
package app.ui;

/**
 * A name and value pair of byte texts together with its encoded length.
 */
public final class CredentialPair {
    /**
     * Static initializers run in text order, so these two values are computed, and their generator
     * calls made, before anything in the static block.
     */
    public static final ByteString KEY_ID = ByteText.of(StringDecryptor.decryptMixed("", (short) (SeedGenerator.seedInt() ^ 0xffffde09), (short) (SeedGenerator.seedInt() ^ 0xffffa345)));
    public static final ByteString KEY_VALUE = ByteText.of(StringDecryptor.decryptPair("", (short) (SeedGenerator.seedInt() ^ 0xfffff736),
            (short) (SeedGenerator.seedInt() ^ 0xffffd1c6)));
    public static final ByteString NAME_ENCODING;
    public static final ByteString NAME_VERSION;
    public static final ByteString NAME_SCHEME;
    public static final ByteString TYPE_FIELD;
    public static final ByteString TYPE_VALUE;
    public final ByteString first;
    public final ByteString second;
    public final int encodedLength;

    static {
        short encodingKey = (short) (SeedGenerator2.nextInt() ^ 0x5dbd);
        int[] encodingCodes = new int["".length()];
        CodeReader encodingReader = new CodeReader("");
        int encodingCount = 0;
        while (encodingReader.hasNext()) {
            int ch = encodingReader.next();
            CharCodec codec = CharCodec.of(ch);
            // Lowers each code point by three times the key plus its position.
            encodingCodes[encodingCount] = codec.encode(codec.decode(ch) - (encodingKey + encodingKey + encodingKey + encodingCount));
            encodingCount++;
        }
        NAME_ENCODING = ByteText.of(new String(encodingCodes, 0, encodingCount));
        short versionKey = (short) (RandomSource.nextInt() ^ 0xfffff01c);
        int[] versionCodes = new int["".length()];
        CodeReader versionReader = new CodeReader("");
        int versionCount = 0;
        while (versionReader.hasNext()) {
            int ch = versionReader.next();
            CharCodec codec = CharCodec.of(ch);
            // Raises each code point by three times the key plus its position.
            versionCodes[versionCount] = codec.encode(versionKey + versionKey + versionKey + versionCount + codec.decode(ch));
            versionCount++;
        }
        NAME_VERSION = ByteText.of(new String(versionCodes, 0, versionCount));
        short schemeKey = (short) (RandomSource2.nextRandomInt() ^ 0x7b6);
        int[] schemeCodes = new int["".length()];
        CodeReader schemeReader = new CodeReader("");
        int schemeCount = 0;
        while (schemeReader.hasNext()) {
            int ch = schemeReader.next();
            CharCodec codec = CharCodec.of(ch);
            // Lowers each code point by twice the key plus its position, so key 5 lowers position
            // 2 by 12.
            schemeCodes[schemeCount] = codec.encode(codec.decode(ch) - (schemeKey + schemeKey + schemeCount));
            schemeCount++;
        }
        NAME_SCHEME = ByteText.of(new String(schemeCodes, 0, schemeCount));
        TYPE_FIELD = ByteText.of(StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x5be6)));
        TYPE_VALUE = ByteText.of(StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x22e6)));
    }


    /**
     * Both constructors that take strings convert them with ByteText.of and delegate to the
     * ByteString constructor, so encodedLength is computed in one place only.
     */
    public CredentialPair(String name, String value) {
        this(ByteText.of(name), ByteText.of(value));
    }

    public CredentialPair(ByteString first, String value) {
        this(first, ByteText.of(value));
    }

    public CredentialPair(ByteString first, ByteString second) {
        this.first = first;
        this.second = second;
        // A fixed 32 is added to the two lengths: a first of length 4 and a second of length 6
        // give 42. The sum is computed once, here.
        this.encodedLength = first.length() + 32 + second.length();
    }
    @Override public String toString() {
        Object[] values = {first.text(), second.text()};
        // The two texts fill the pattern's argument slots in order, first then second.
        return MessageFormatter.format(StringDecryptor.decryptIndexed("", (short) (RandomSource2.nextRandomInt() ^ 0x62a5)), values);
    }

    @Override public boolean equals(Object other) {
        if (other instanceof CredentialPair) {
            CredentialPair that = (CredentialPair) other;
            // encodedLength is not compared, since it follows from the two texts being compared.
            return this.first.equals(that.first)
                    && this.second.equals(that.second);
        }
        return false;
    }

    @Override public int hashCode() {
        // The 17/31 combination covers the same two fields that equals compares, so equal pairs
        // hash equally; swapping first and second usually changes the hash.
        int result = 17;
        result = 31 * result + first.hashCode();
        result = 31 * result + second.hashCode();
        return result;
    }
}
