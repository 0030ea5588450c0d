/*
 * Immutable pair of optional headers and a required request body. of and create build a header
 * value from a quoted name and an optional quoted file name. Every factory ends in validatedOf,
 * which rejects a null body and rejects headers that contain either of two checked names. The
 * constructor is private, so validatedOf is the only way to create an instance, and the fields are
 * read through static getters.
 */
package app.ui;

public final class ResourceDescriptor {
    private final Headers header;
    private final RequestBody value;
    private ResourceDescriptor(Headers header, RequestBody value) { this.header = header; this.value = value; }
    public static Headers getHeader(ResourceDescriptor descriptor) { return descriptor.header; }
    /**
     * of makes a body from the string with RequestBody.create and gives no file name.
     */
    public static ResourceDescriptor of(String name, String value) { return create(name, null, RequestBody.create(null, value));}

    public static ResourceDescriptor create(String name, String fileName, RequestBody body) {
        // A null name fails at once, before any header text is built.
        if (name == null) { throw new NullPointerException(StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x28df))); }
        // The header value is a fixed prefix followed by the name. When a file name is given, a
        // separator and the file name follow. Each name goes through QuotedStrings.appendQuoted.
        StringBuilder builder = new StringBuilder(StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x6a54), (short) (RandomSource2.nextRandomInt() ^ 0x7f01)));
        QuotedStrings.appendQuoted(builder, name);
        if(fileName != null) {
            builder.append(StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x52ed), (short) (SeedGenerator2.nextInt() ^ 0x33da)));
            QuotedStrings.appendQuoted(builder, fileName);
        }
        // The built text becomes the value of a single header, and the result still passes through
        // the checks in validatedOf.
        return validatedOf(Headers.of(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x54a4), (short) (SeedGenerator2.nextInt() ^ 0x2449)), builder.toString()), body);
    }
    public static RequestBody getValue(ResourceDescriptor descriptor) { return descriptor.value; }
    /**
     * ofValue leaves the headers null, which skips both header checks.
     */
    public static ResourceDescriptor ofValue(RequestBody body) { return validatedOf(null, body); }

    public static ResourceDescriptor validatedOf(Headers headers, RequestBody body) {
        // A null body is rejected for every factory, including ofValue.
        if (body == null) { throw new NullPointerException(StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xffffc894), (short) (RandomSource.nextInt() ^ 0xffff9da3))); }
        if (headers != null) {
            short nameKey = (short) (SeedGenerator2.nextInt() ^ 0x6bc6);
            int[] nameChars = new int["".length()];
            CharReader nameReader = new CharReader("");
            int nameCount = 0;
            while (nameReader.hasNext()) {
                int codePoint = nameReader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                nameChars[nameCount] = type.decodeChar(type.cipherKey(codePoint) - (nameKey + nameKey + nameCount));
                nameCount++;
            }
            // Only presence is checked: any non-null value under the first checked name causes an
            // IllegalArgumentException.
            if (headers.get(new String(nameChars, 0, nameCount)) != null) {
                short messageKey = (short) (SeedGenerator2.nextInt() ^ 0x3174);
                int[] messageChars = new int["".length()];
                CharReader messageReader = new CharReader("");
                int messageCount = 0;
                while (messageReader.hasNext()) {
                    int codePoint = messageReader.nextChar();
                    CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                    messageChars[messageCount] = type.decodeChar(messageKey + messageCount + type.cipherKey(codePoint));
                    messageCount++;
                }
                throw new IllegalArgumentException(new String(messageChars, 0, messageCount));
            }
        }
        // A second name is checked the same way. Both checks run only when headers is non-null.
        if(headers != null && headers.get(StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x78f5))) != null) throw new IllegalArgumentException(StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x63a7)));
        return new ResourceDescriptor(headers, body);
    }
}
