/*
 * Holds six profile values read once, in the constructor, from a ConfigSource. Each lookup key is
 * produced at run time, either by a StringDecryptor call or by a loop that maps each code point
 * through GlyphMapper. That loop uses an offset built from a seeded value, an XOR constant and the
 * character's position. The setters are private and called only from the constructor, so the
 * values stay fixed after construction and are read back through the getters.
 */
package app.ui;

public class ProfileSettings {

    private String name, email, phone, address, city, zip;

    /**
     * Lookups happen in the order phone, city, email, name, address, zip, and each getString
     * result is stored as returned.
     */
    public ProfileSettings(ConfigSource obscuredPrefkeyProvider) {
        // each key is decoded character by character before the lookup
        short shift1 = (short) (RandomSource2.nextRandomInt() ^ 0x262A);
        short base1 = (short) (RandomSource2.nextRandomInt() ^ 0x6FC9);
        // The array is sized by the char count of the source, and a string never has more code
        // points than chars, so it cannot overflow; length marks how many slots were filled for
        // the String constructor.
        int[] codes1 = new int["".length()];
        CodePointReader reader1 = new CodePointReader("");
        int length1 = 0;
        while (reader1.hasNext()) {
            int codePoint = reader1.next();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            // The position term length1 makes the same source character map differently at each
            // index; this key also subtracts a second seeded value, base1.
            codes1[length1] = mapper.glyphAt(shift1 + length1 + mapper.indexOf(codePoint) - base1);
            length1++;
        }
        setPhone(obscuredPrefkeyProvider.getString(new String(codes1, 0, length1)));
        short shift2 = (short) (SeedGenerator2.nextInt() ^ 0x1333);
        int[] codes2 = new int["".length()];
        CodePointReader reader2 = new CodePointReader("");
        int length2 = 0;
        while (reader2.hasNext()) {
            int codePoint = reader2.next();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            // Here the offset is subtracted from the glyph index instead of added, with the seeded
            // value counted three times.
            codes2[length2] = mapper.glyphAt(mapper.indexOf(codePoint) - (shift2 + shift2 + shift2 + length2));
            length2++;
        }
        setCity(obscuredPrefkeyProvider.getString(new String(codes2, 0, length2)));
        // The email key comes from StringDecryptor.decryptXorMix rather than a per-character loop.
        setEmail(obscuredPrefkeyProvider.getString(StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xFFFFA317))));
        short shift3 = (short) (RandomSource.nextInt() ^ 0xFFFFC684);
        int[] codes3 = new int["".length()];
        CodePointReader reader3 = new CodePointReader("");
        int length3 = 0;
        while (reader3.hasNext()) {
            int codePoint = reader3.next();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            codes3[length3] = mapper.glyphAt(mapper.indexOf(codePoint) - (shift3 + shift3 + length3));
            length3++;
        }
        setName(obscuredPrefkeyProvider.getString(new String(codes3, 0, length3)));
        short shift4 = (short) (SeedGenerator.seedInt() ^ 0xFFFF928E);
        int[] codes4 = new int["".length()];
        CodePointReader reader4 = new CodePointReader("");
        int length4 = 0;
        while (reader4.hasNext()) {
            int codePoint = reader4.next();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            codes4[length4] = mapper.glyphAt(shift4 + length4 + mapper.indexOf(codePoint));
            length4++;
        }
        setAddress(obscuredPrefkeyProvider.getString(new String(codes4, 0, length4)));
        short shift5 = (short) (RandomSource2.nextRandomInt() ^ 0x2080);
        int[] codes5 = new int["".length()];
        CodePointReader reader5 = new CodePointReader("");
        int length5 = 0;
        while (reader5.hasNext()) {
            int codePoint = reader5.next();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            codes5[length5] = mapper.glyphAt(mapper.indexOf(codePoint) - (shift5 + length5));
            length5++;
        }
        setZip(obscuredPrefkeyProvider.getString(new String(codes5, 0, length5)));
    }

    private void setName(final String name) {
        this.name = name;
    }

    private void setEmail(final String email) {
        this.email = email;
    }

    private void setPhone(final String phone) {
        this.phone = phone;
    }

    private void setAddress(final String address) {
        this.address = address;
    }

    private void setCity(final String city) {
        this.city = city;
    }

    private void setZip(final String zip) {
        this.zip = zip;
    }

    public String getCity() {
        return city;
    }

    public String getZip() {
        return zip;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }
}
