/*
 * Holds a postal address that is read once from a ConfigSource. The constructor pulls three
 * address lines, town, county, postcode, country, a reference and a verified flag, each by a
 * computed key. Every setter is private, so the fields never change after construction.
 * toFullAddress joins the non-blank parts with a computed separator, and getHint and getMessage
 * both return that joined text.
 */
package app.ui;

public class ContactDetails {
    private String country;
    private String county;
    private String line1;
    private String line2;
    private String line3;
    private String postcode;
    private String reference;
    private String town;
    private boolean verified;

    /**
     * The lookups run in a fixed order, from line1 down to verified. Each key is computed just
     * before its lookup, from a generator call XORed with a fixed mask, so the generator calls
     * also happen in this order.
     */
    public ContactDetails(ConfigSource json) {
        setLine1(json.getString(StringDecryptor.decipher("", (short) (SeedGenerator2.nextInt() ^ 0x198f), (short) (SeedGenerator2.nextInt() ^ 0x38ac))));
        setLine2(json.getString(StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x7b72), (short) (SeedGenerator2.nextInt() ^ 0x5cc4))));
        setLine3(json.getString(StringDecryptor.unmask("", (short) (RandomSource.nextInt() ^ 0xffffac96), (short) (RandomSource.nextInt() ^ 0xfffffe62))));
        short townShift = (short) (SeedGenerator.seedInt() ^ 0xffffbadc);
        int[] townCodes = new int["".length()];
        CodePointReader townReader = new CodePointReader("");
        int townIndex = 0;
        while (townReader.hasNext()) {
            int codePoint = townReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            // Each code point of the town key is stepped back by three times the shift plus its
            // position. For example, with a shift of 2, the code point at position 2 moves back
            // 3*2+2 = 8.
            townCodes[townIndex] = mapper.fromIndex(mapper.toIndex(codePoint) - (townShift + townShift + townShift + townIndex));
            townIndex++;
        }
        setTown(json.getString(new String(townCodes, 0, townIndex)));
        setCounty(json.getString(StringDecryptor.restore("", (short) (SeedGenerator.seedInt() ^ 0xffffc2bf))));
        short postcodeShift = (short) (RandomSource2.nextRandomInt() ^ 0x698c);
        int[] postcodeCodes = new int["".length()];
        CodePointReader postcodeReader = new CodePointReader("");
        int postcodeIndex = 0;
        while (postcodeReader.hasNext()) {
            int codePoint = postcodeReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            // The postcode key steps each code point back by twice the shift plus its position.
            // With a shift of 2, position 1 moves back 2*2+1 = 5.
            postcodeCodes[postcodeIndex] = mapper.fromIndex(mapper.toIndex(codePoint) - (postcodeShift + postcodeShift + postcodeIndex));
            postcodeIndex++;
        }
        setPostcode(json.getString(new String(postcodeCodes, 0, postcodeIndex)));
        short countryShift = (short) (RandomSource.nextInt() ^ 0xffffca92);
        int[] countryCodes = new int["".length()];
        CodePointReader countryReader = new CodePointReader("");
        int countryIndex = 0;
        while (countryReader.hasNext()) {
            int codePoint = countryReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            // Unlike the town and postcode keys, the country key moves each code point forward by
            // the shift plus its position.
            countryCodes[countryIndex] = mapper.fromIndex(countryShift + countryIndex + mapper.toIndex(codePoint));
            countryIndex++;
        }
        setCountry(json.getString(new String(countryCodes, 0, countryIndex)));
        setReference(json.getString(StringDecryptor.expand("", (short) (RandomSource2.nextRandomInt() ^ 0x1c5b))));
        // This is the only field read with getBoolean; every other field is read with getString.
        setVerified(json.getBoolean(StringDecryptor.decode("", (short) (RandomSource2.nextRandomInt() ^ 0x5520))));
    }

    private void setReference(String ref) {
        this.reference = ref;
    }

    private void setPostcode(String postcode2) {
        this.postcode = postcode2;
    }

    private void setLine1(String line12) {
        this.line1 = line12;
    }

    private void setLine2(String line22) {
        this.line2 = line22;
    }

    private void setCountry(String country2) {
        this.country = country2;
    }

    private void setCounty(String county2) {
        this.county = county2;
    }

    private void setVerified(boolean verified2) {
        this.verified = verified2;
    }

    private void setLine3(String line32) {
        this.line3 = line32;
    }

    private void setTown(String town2) {
        this.town = town2;
    }

    public String getPostcode() {
        return this.postcode;
    }

    public String getLine2() {
        return this.line2;
    }

    /**
     * line1 is taken as given, without trimming, and only when it is not blank. Each later
     * non-blank part is trimmed and appended after the separator. When line1 is blank, the result
     * starts with the separator: line2 "A" and town "B" give separator+"A"+separator+"B". Every
     * part is dereferenced by trim, so a null part raises NullPointerException.
     */
    public String toFullAddress() {
        String result = "";
        if (!this.line1.trim().equals("")) {
            result = this.line1;
        }
        String separator = StringDecryptor.unscramble("", (short) (SeedGenerator.seedInt() ^ 0xffffa7a3), (short) (SeedGenerator.seedInt() ^ 0xffffa881));
        if (!this.line2.trim().equals("")) {
            result = result + separator + this.line2.trim();
        }
        if (!this.line3.trim().equals("")) {
            result = result + separator + this.line3.trim();
        }
        if (!this.town.trim().equals("")) {
            result = result + separator + this.town.trim();
        }
        if (!this.county.trim().equals("")) {
            result = result + separator + this.county.trim();
        }
        if (!this.postcode.trim().equals("")) {
            result = result + separator + this.postcode.trim();
        }
        if (!this.country.trim().equals("")) {
            // Country is appended without trimming, unlike line2 through postcode.
            return result + separator + this.country;
        }
        return result;
    }

    // Screens show the whole address under these names.
    public String getHint() {
        return toFullAddress();
    }

    public String getMessage() {
        return toFullAddress();
    }

    public String getCountry() {
        return this.country;
    }

    public String getLine1() {
        return this.line1;
    }

    public String getLine3() {
        return this.line3;
    }

    public String getReference() {
        return this.reference;
    }

    public String getCounty() {
        return this.county;
    }

    public boolean isVerified() {
        return this.verified;
    }

    public String getTown() {
        return this.town;
    }
}
