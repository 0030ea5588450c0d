/*
 * Reads three strings out of a JsonResponse once, in the constructor, into token, name and id. It
 * exposes them through plain getters and four key-style getters that return the same values. The
 * setters are private, so an instance never changes after construction.
 */
package app.ui;

public class AccountSummary2 {
    private String name;

    private String id;

    private String token;

    public AccountSummary2(JsonResponse response) {
        // Each lookup key is built at run time from seeds taken from the random sources, and the
        // result goes straight to getString on the same response.
        setToken(response.getString(StringDecryptor.decrypt("", (short) (RandomSource2.nextInt() ^ 0x7160), (short) (RandomSource2.nextInt() ^ 0x6c49))));
        // The name key is built in place. Each code point of the literal is mapped through
        // CharMapper, shifted down by seed plus its index and up by offset, then mapped back. With
        // seed 3 and offset 1, the character at index 2 moves down by 4.
        short seed = (short) (RandomSource.randomSignedInt() ^ 0xfffff1f8);
        short offset = (short) (RandomSource.randomSignedInt() ^ 0xffffc485);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            codes[count] = mapper.fromValue(mapper.toValue(codePoint) - (seed + count) + offset);
            count++;
        }
        setName(response.getString(new String(codes, 0, count)));
        setId(response.getString(StringDecryptor.decode("", (short) (SeedGenerator.seedInt() ^ 0xffffbba8), (short) (SeedGenerator.seedInt() ^ 0xffffa0bf))));
    }

    public String getName() {
        return this.name;
    }

    private void setName(String str) {
        this.name = str;
    }

    public String getId() {
        return this.id;
    }

    private void setId(String str) {
        this.id = str;
    }

    public String getToken() {
        return this.token;
    }

    private void setToken(String str) {
        this.token = str;
    }

    // The campaign screens look effects up by the id and token and show the name.
    public String getPrimaryKey() {
        return getId();
    }

    public String getSecondaryKey() {
        return getToken();
    }

    /**
     * getPrimaryName and getTagValue both return the same name field.
     */
    public String getPrimaryName() {
        return getName();
    }

    public String getTagValue() {
        return getName();
    }
}
