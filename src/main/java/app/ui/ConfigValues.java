/*
 * Holds five display strings (title, subtitle, email, phone and address). The constructor fetches
 * each one once from a ConfigSource, under a key that is built at run time. After that the values
 * can only be read, through the getters. Keys come either from inline code-point loops or from
 * StringDecoder helpers. The seeds for both come from SeedGenerator2, RandomSource2 or
 * SeedGenerator, truncated to short.
 */
package app.ui;

public class ConfigValues {
    private String title;
    private String subtitle;

    private String email;
    private String phone;
    private String address;

    public ConfigValues(ConfigSource s) {
        // Decode the lookup keys
        short titleSeed = (short) (SeedGenerator2.nextInt() ^ 0x28dd);
        // The array is sized to the source's char count, which bounds its number of code points;
        // titleLength counts the filled slots.
        int[] titleCodes = new int["".length()];
        CodePointReader titleReader = new CodePointReader("");
        int titleLength = 0;
        while (titleReader.hasNext()) {
            int codePoint = titleReader.nextCodePoint();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // Each code point moves forward in its CharMapper's index space by the seed plus its
            // position; for example, seed 5 at position 2 turns index 10 into index 17.
            titleCodes[titleLength] = mapper.fromIndex(titleSeed + titleLength + mapper.toIndex(codePoint));
            titleLength++;
        }
        setTitle(s.lookupString(new String(titleCodes, 0, titleLength)));
        short subtitleSeed = (short) (SeedGenerator2.nextInt() ^ 0x5d4b);
        int[] subtitleCodes = new int["".length()];
        CodePointReader subtitleReader = new CodePointReader("");
        int subtitleLength = 0;
        while (subtitleReader.hasNext()) {
            int codePoint = subtitleReader.nextCodePoint();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // This key subtracts instead: with seed 5, position 2 and index 10, the result is
            // index 3.
            subtitleCodes[subtitleLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (subtitleSeed + subtitleLength));
            subtitleLength++;
        }
        setSubtitle(s.lookupString(new String(subtitleCodes, 0, subtitleLength)));
        setEmail(s.lookupString(StringDecoder.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x1f58))));
        setPhone(s.lookupString(StringDecoder.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffffe106),
                (short) (SeedGenerator.seedInt() ^ 0xffffc160))));
        setAddress(s.lookupString(StringDecoder.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x1e1b),
                (short) (RandomSource2.nextRandomInt() ^ 0x61a9))));
    }

    private void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    private void setAddress(String address) {
        this.address = address;
    }

    private void setEmail(String email) {
        this.email = email;
    }

    private void setTitle(String title) {
        this.title = title;
    }

    private void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTitle() {
        return title;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getEmail() {
        return email;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
