/*
 * Holds a person's contact and address details. The second constructor reads each value from a
 * ConfigSource under a key string built at run time, then combines first and last name into
 * fullName. Only when the given type matches one decoded value does it also read a verified flag
 * and two lists. buildDisplayString joins prefix, full name and the non-blank contact fields with
 * one separator. The address fields are plain get and set pairs, except that setHouseNumberAndName
 * merges two parts into one line.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

public class SessionInfo5 {
    private String title;
    private boolean verified;
    private String label;
    private String summary;
    private ArrayList<KeyValuePair> items;
    /**
     * Raw list filled from a config array by Converters.toList; the element type is not fixed
     * here.
     */
    private ArrayList entries;
    private String prefix;
    private String url;
    private String email;
    private String phone;
    /**
     * Starts as "" so that buildDisplayString can trim fullName even before buildFullName has run.
     */
    private String fullName = "";
    private String suffix = "";
    private String nickname = "";
    private String firstName = "";
    private String lastName = "";
    private String houseNumber;
    private String houseName;
    private String houseNumberAndName;
    private String street;
    private String townCity;
    private String county;
    private String country;
    private String postCode;
    /**
     * Only setAddressLines assigns this; no other method here fills it.
     */
    private List<String> addressLines;

    /**
     * Keeps the declared defaults: fullName, suffix, nickname, firstName and lastName are "",
     * verified is false and every other field is null.
     */
    public SessionInfo5() {
    }

    /**
     * Reads, in this order, title, email, phone, summary, first name, last name and prefix, each
     * under its own key. The type argument then decides whether the verified flag and the two
     * lists are read as well.
     */
    public SessionInfo5(String type, ConfigSource configSource) {
        short key1 = (short) (SeedGenerator.seedInt() ^ (-24776));
        int[] decoded1 = new int["".length()];
        CharReader reader1 = new CharReader("");
        int length1 = 0;
        while (reader1.hasNext()) {
            int codePoint = reader1.nextChar();
            CodeUnitType codeUnit = CodeUnitType.forCodePoint(codePoint);
            // Each key string is built by passing every code point's CodeUnitType cipher key,
            // shifted by a seeded short and the index, through decodeChar. The later blocks differ
            // only in how key, index and offset combine.
            decoded1[length1] = codeUnit.decodeChar(key1 + length1 + codeUnit.cipherKey(codePoint));
            length1++;
        }
        setTitle(configSource.getString(new String(decoded1, 0, length1)));
        setEmail(configSource.getString(StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 30812))));
        short key2 = (short) (RandomSource.nextInt() ^ (-11215));
        int[] decoded2 = new int["".length()];
        CharReader reader2 = new CharReader("");
        int length2 = 0;
        while (reader2.hasNext()) {
            int codePoint = reader2.nextChar();
            CodeUnitType codeUnit = CodeUnitType.forCodePoint(codePoint);
            decoded2[length2] = codeUnit.decodeChar(key2 + key2 + length2 + codeUnit.cipherKey(codePoint));
            length2++;
        }
        setPhone(configSource.getString(new String(decoded2, 0, length2)));
        short key3 = (short) (RandomSource2.nextRandomInt() ^ 23414);
        short offset3 = (short) (RandomSource2.nextRandomInt() ^ 31714);
        int[] decoded3 = new int["".length()];
        CharReader reader3 = new CharReader("");
        int length3 = 0;
        while (reader3.hasNext()) {
            int codePoint = reader3.nextChar();
            CodeUnitType codeUnit = CodeUnitType.forCodePoint(codePoint);
            decoded3[length3] = codeUnit.decodeChar((codeUnit.cipherKey(codePoint) - (key3 + length3)) - offset3);
            length3++;
        }
        setSummary(configSource.getString(new String(decoded3, 0, length3)));
        // The first-name key comes from StringDecryptor.decryptOffset, using two shorts seeded
        // from RandomSource.
        setFirstName(configSource.getString(StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ (-30141)), (short) (RandomSource.nextInt() ^ (-13678)))));
        short key4 = (short) (SeedGenerator2.nextInt() ^ 23744);
        short offset4 = (short) (SeedGenerator2.nextInt() ^ 4947);
        int[] decoded4 = new int["".length()];
        CharReader reader4 = new CharReader("");
        int length4 = 0;
        while (reader4.hasNext()) {
            int codePoint = reader4.nextChar();
            CodeUnitType codeUnit = CodeUnitType.forCodePoint(codePoint);
            decoded4[length4] = codeUnit.decodeChar((codeUnit.cipherKey(codePoint) - (key4 + length4)) + offset4);
            length4++;
        }
        setLastName(configSource.getString(new String(decoded4, 0, length4)));
        // Must run after both setters above, because it reads this.firstName and this.lastName.
        // Later calls to setFirstName or setLastName do not rebuild fullName.
        buildFullName(this.firstName, this.lastName);
        short key5 = (short) (RandomSource2.nextRandomInt() ^ 19682);
        short offset5 = (short) (RandomSource2.nextRandomInt() ^ 1002);
        int[] decoded5 = new int["".length()];
        CharReader reader5 = new CharReader("");
        int length5 = 0;
        while (reader5.hasNext()) {
            int codePoint = reader5.nextChar();
            CodeUnitType codeUnit = CodeUnitType.forCodePoint(codePoint);
            decoded5[length5] = codeUnit.decodeChar((key5 + length5 + codeUnit.cipherKey(codePoint)) - offset5);
            length5++;
        }
        setPrefix(configSource.getString(new String(decoded5, 0, length5)));
        short key6 = (short) (SeedGenerator.seedInt() ^ (-20613));
        int[] decoded6 = new int["".length()];
        CharReader reader6 = new CharReader("");
        int length6 = 0;
        while (reader6.hasNext()) {
            int codePoint = reader6.nextChar();
            CodeUnitType codeUnit = CodeUnitType.forCodePoint(codePoint);
            decoded6[length6] = codeUnit.decodeChar(codeUnit.cipherKey(codePoint) - (key6 + key6 + key6 + length6));
            length6++;
        }
        // the list values are only read for one particular type
        if (type.equals(new String(decoded6, 0, length6))) {
            // For any other type, verified stays false and entries and items stay null.
            setVerified(configSource.getBoolean(StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 18034))));
            short key7 = (short) (SeedGenerator2.nextInt() ^ 28352);
            int[] decoded7 = new int["".length()];
            CharReader reader7 = new CharReader("");
            int length7 = 0;
            while (reader7.hasNext()) {
                int codePoint = reader7.nextChar();
                CodeUnitType codeUnit = CodeUnitType.forCodePoint(codePoint);
                decoded7[length7] = codeUnit.decodeChar(codeUnit.cipherKey(codePoint) - (key7 + key7 + length7));
                length7++;
            }
            // entries come from one config array through Converters.toList; items come from
            // another through Converters.toKeyValuePairs.
            setEntries(Converters.toList(configSource.getArray(new String(decoded7, 0, length7))));
            setItems(Converters.toKeyValuePairs(configSource.getArray(StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 3008)))));
        }
    }

    /**
     * setItems and setVerified are private, so only the constructor can set items and the verified
     * flag.
     */
    private void setItems(ArrayList<KeyValuePair> items) {
        this.items = items;
    }

    private void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public boolean isVerified() {
        return this.verified;
    }

    public String getSuffix() {
        return this.suffix;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ArrayList<KeyValuePair> getItems() {
        return this.items;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPrefix() {
        return this.prefix;
    }

    /**
     * Blank parts are dropped, and the separator is placed only when both names remain. Example:
     * first "A" and blank last gives "A"; blank first and last "B" gives "B"; both given gives
     * "A", separator, "B". Both blank gives "".
     */
    public void buildFullName(String firstName, String lastName) {
        StringBuilder sb = new StringBuilder();
        if (!AppUtils2.isBlank(firstName)) {
            sb.append(firstName);
        }
        if (!AppUtils2.isBlank(lastName)) {
            String separator;
            if (sb.length() > 0) {
                // The separator is built only in this branch, when the builder already holds a
                // first name.
                short key = (short) (RandomSource.nextInt() ^ (-29872));
                int[] decoded = new int["".length()];
                CharReader reader = new CharReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextChar();
                    CodeUnitType codeUnit = CodeUnitType.forCodePoint(codePoint);
                    decoded[length] = codeUnit.decodeChar(key + key + length + codeUnit.cipherKey(codePoint));
                    length++;
                }
                separator = new String(decoded, 0, length);
            } else {
                separator = "";
            }
            sb.append(separator);
            sb.append(lastName);
        }
        this.fullName = sb.toString();
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getFullName() {
        return this.fullName;
    }

    public String getSummary() {
        return this.summary;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public String getEmail() {
        return this.email;
    }

    public String getUrl() {
        return this.url;
    }

    // joins the non-blank parts, each after the first preceded by a separator
    public String buildDisplayString() {
        // Requires prefix to be set: unlike the later fields, it is trimmed without a null test.
        boolean prefixBlank = this.prefix.trim().equals("");
        short key = (short) (SeedGenerator.seedInt() ^ (-21441));
        int[] decoded = new int["".length()];
        CharReader reader = new CharReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType codeUnit = CodeUnitType.forCodePoint(codePoint);
            decoded[length] = codeUnit.decodeChar(codeUnit.cipherKey(codePoint) - (key + length));
            length++;
        }
        String separator = new String(decoded, 0, length);
        String result;
        // A non-blank prefix is always followed by the separator, even when no full name comes
        // after it.
        if (!prefixBlank) {
            result = this.prefix + separator;
        } else {
            result = "";
        }
        // The full name gets no separator of its own. Each later part (email, title, phone,
        // summary, suffix, in that order) adds the separator before itself. Example: blank prefix,
        // full name "X" and email "Y" gives "X", separator, "Y". If the full name is blank as
        // well, the result starts with the separator.
        if (!this.fullName.trim().equals("")) {
            result = result + this.fullName;
        }
        String email = this.email;
        if (email != null && !email.trim().equals("")) {
            result = result + separator + this.email;
        }
        String title = this.title;
        if (title != null && !title.trim().equals("")) {
            result = result + separator + this.title;
        }
        String phone = this.phone;
        if (phone != null && !phone.trim().equals("")) {
            result = result + separator + this.phone;
        }
        String summary = this.summary;
        if (summary != null && !summary.trim().equals("")) {
            result = result + separator + this.summary;
        }
        String suffix = this.suffix;
        return suffix != null && !suffix.trim().equals("") ? result + separator + this.suffix : result;
    }

    public String getTitle() {
        return this.title;
    }

    public String getPhone() {
        return this.phone;
    }

    public ArrayList getEntries() {
        return this.entries;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setEntries(ArrayList entries) {
        this.entries = entries;
    }

    public String getLastName() {
        return this.lastName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }
    /**
     * The address getters return whatever their setter last stored, or null if it was never
     * called.
     */
    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getTownCity() {
        return townCity;
    }

    public void setTownCity(String townCity) {
        this.townCity = townCity;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public List<String> getAddressLines() {
        return addressLines;
    }

    public void setAddressLines(List<String> addressLines) {
        this.addressLines = addressLines;
    }

    public String getHouseNumberAndName() {
        return houseNumberAndName;
    }

    // The first line of the address: number and name of the house, whichever were given.
    public void setHouseNumberAndName(String number, String name) {
        // Each part is trimmed, null or blank parts are skipped, and one space joins them only
        // when both remain. Example: " 12 " and "Rose Cottage" give "12 Rose Cottage"; null and
        // "Rose Cottage" give "Rose Cottage"; both blank give "".
        StringBuilder line = new StringBuilder();
        if (number != null && !number.trim().isEmpty()) {
            line.append(number.trim());
        }
        if (name != null && !name.trim().isEmpty()) {
            if (line.length() > 0) {
                line.append(' ');
            }
            line.append(name.trim());
        }
        this.houseNumberAndName = line.toString();
    }
}
