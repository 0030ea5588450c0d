/*
 * Builds a fixed record of four merchant values (code, address, name and url) read from a
 * ConfigSource when the object is created. Each value's lookup key comes from a loop that passes
 * every code point of a source string through its CharCodec, shifted by a seed-derived amount and
 * by the character's position. The setters are private and are called only from the constructor,
 * so the public getters always return the values read at construction.
 */
package app.ui;

public class MerchantInfo {

    private String code;
    private String name;
    private String address;
    private String url;

    public MerchantInfo(ConfigSource service) {
        // The generator output is XORed with a constant and cast to short, so the shift is cut to
        // 16 bits before it is used below.
        short codeShift = (short) (SeedGenerator2.nextInt() ^ 0x725C);
        int[] codeKey = new int["".length()];
        CodePointReader codeReader = new CodePointReader("");
        int codeCount = 0;
        while (codeReader.hasNext()) {
            int codePoint = codeReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Adds three times the shift plus the position, so the same character at different
            // positions gives different codes; with shift 1, position 2 and code 10 the result is
            // 1+1+1+2+10 = 15.
            codeKey[codeCount] = codec.fromCode(codeShift + codeShift + codeShift + codeCount + codec.toCode(codePoint));
            codeCount++;
        }
        // Only the first codeCount entries form the key, which is the number of code points
        // actually read.
        setCode(service.getValue(new String(codeKey, 0, codeCount)));

        short addressShift = (short) (RandomSource2.nextRandomInt() ^ 0x17E2);
        int[] addressKey = new int["".length()];
        CodePointReader addressReader = new CodePointReader("");
        int addressCount = 0;
        while (addressReader.hasNext()) {
            int codePoint = addressReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // This key subtracts twice the shift plus the position; with shift 1, position 2 and
            // code 10 it gives 10-(1+1+2) = 6.
            addressKey[addressCount] = codec.fromCode(codec.toCode(codePoint) - (addressShift + addressShift + addressCount));
            addressCount++;
        }
        setAddress(service.getValue(new String(addressKey, 0, addressCount)));

        short nameShift = (short) (SeedGenerator.seedInt() ^ 0xFFFF9FF3);
        int[] nameKey = new int["".length()];
        CodePointReader nameReader = new CodePointReader("");
        int nameCount = 0;
        while (nameReader.hasNext()) {
            int codePoint = nameReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Here the shift is added once along with the position.
            nameKey[nameCount] = codec.fromCode(nameShift + nameCount + codec.toCode(codePoint));
            nameCount++;
        }
        setName(service.getValue(new String(nameKey, 0, nameCount)));

        short urlShift = (short) (SeedGenerator.seedInt() ^ 0xFFFFC6AE);
        int[] urlKey = new int["".length()];
        CodePointReader urlReader = new CodePointReader("");
        int urlCount = 0;
        while (urlReader.hasNext()) {
            int codePoint = urlReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Here the shift plus the position is subtracted once.
            urlKey[urlCount] = codec.fromCode(codec.toCode(codePoint) - (urlShift + urlCount));
            urlCount++;
        }
        setUrl(service.getValue(new String(urlKey, 0, urlCount)));
    }

    private void setName(String name) {
        this.name = name;
    }

    private void setAddress(String address) {
        this.address = address;
    }

    private void setCode(String code) {
        this.code = code;
    }

    private void setUrl(String url) {
        this.url = url;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }
}
