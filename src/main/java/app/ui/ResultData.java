/*
 * Holds values parsed from a ConfigSource. One constructor reads a URL and a title. Another reads,
 * depending on withDetails, either an enabled flag, token, code and item list, or a list of
 * lowercased names. Lookup keys for these fields are built at run time from code-point readers,
 * and each object in the items array becomes a CredentialsHolder. Fields the chosen constructor
 * does not read stay null or false, and the no-argument constructor leaves every field at its
 * default.
 */
package app.ui;

import java.util.ArrayList;

public class ResultData {
    private String url;
    private String title;
    private String code;

    /**
     * Set only by the non-details branch or setNames; otherwise null.
     */
    private ArrayList<String> names;
    /**
     * Raw list of CredentialsHolder objects built by setItems; null until that runs.
     */
    private ArrayList items;

    private String token;
    private boolean enabled;

    public ResultData() {
    }

    /**
     * Returns an empty list for a null array, otherwise a new list of each string lowercased in
     * its original order, so ["Ann","BOB"] gives ["ann","bob"]. toLowerCase uses the default
     * locale.
     */
    private ArrayList toStringList(ConfigArray ja) {
        if (ja == null) {
            return new ArrayList(0);
        }
        // construct a new ArrayList
        int size = ja.size();
        ArrayList retList = new ArrayList(size);
        for (int i=0; i < size; i++) {
            retList.add(ja.getString(i).toLowerCase());
        }
        return retList;
    }

    /**
     * Reads only url and title, and every other field stays at its default.
     */
    public ResultData(ConfigSource json) {
        setUrl(json.getString(StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 25946))));
        setTitle(json.getString(StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 2265),
                (short) (SeedGenerator2.nextInt() ^ 3367))));

    }

    /**
     * The two branches fill disjoint fields. After a details parse getNames returns null, and
     * after the other parse getItems, getToken and getCode return null while isEnabled is false.
     */
    public ResultData(ConfigSource json, boolean withDetails) {
        if (withDetails) {
            // decode the enabled key
            short enabledShift = (short) (SeedGenerator2.nextInt() ^ 0x3166);
            short enabledBias = (short) (SeedGenerator2.nextInt() ^ 0x402c);
            int[] enabledCodes = new int["".length()];
            CodePointReader enabledReader = new CodePointReader("");
            int enabledLength = 0;
            // Each code point read produces one char, offset by both seed values and by its index.
            while (enabledReader.hasNext()) {
                int codePoint = enabledReader.nextCodePoint();
                CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
                enabledCodes[enabledLength] = unit.decodeChar(enabledShift + enabledLength + unit.cipherKey(codePoint) + enabledBias);
                enabledLength++;
            }
            // parseBoolean gives true only for "true" in any letter case, and false for null or
            // any other text.
            setEnabled(Boolean.parseBoolean(json.getString(new String(enabledCodes, 0, enabledLength))));

            // decode the token key
            short tokenShift = (short) (SeedGenerator.seedInt() ^ 0xffff8048);
            short tokenBias = (short) (SeedGenerator.seedInt() ^ 0xffffdf48);
            int[] tokenCodes = new int["".length()];
            CodePointReader tokenReader = new CodePointReader("");
            int tokenLength = 0;
            while (tokenReader.hasNext()) {
                int codePoint = tokenReader.nextCodePoint();
                CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
                tokenCodes[tokenLength] = unit.decodeChar(unit.cipherKey(codePoint) - (tokenShift + tokenLength) + tokenBias);
                tokenLength++;
            }
            setToken(json.getString(new String(tokenCodes, 0, tokenLength)));

            // decode the code key
            short codeShift = (short) (SeedGenerator.seedInt() ^ 0xfffff1b0);
            short codeBias = (short) (SeedGenerator.seedInt() ^ 0xfffffd2c);
            int[] codeCodes = new int["".length()];
            CodePointReader codeReader = new CodePointReader("");
            int codeLength = 0;
            while (codeReader.hasNext()) {
                int codePoint = codeReader.nextCodePoint();
                CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
                codeCodes[codeLength] = unit.decodeChar(codeShift + codeLength + unit.cipherKey(codePoint) - codeBias);
                codeLength++;
            }
            setCode(json.getString(new String(codeCodes, 0, codeLength)));

            // decode the items key
            short itemsShift = (short) (SeedGenerator2.nextInt() ^ 0x1860);
            int[] itemsCodes = new int["".length()];
            CodePointReader itemsReader = new CodePointReader("");
            int itemsLength = 0;
            while (itemsReader.hasNext()) {
                int codePoint = itemsReader.nextCodePoint();
                CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
                itemsCodes[itemsLength] = unit.decodeChar(unit.cipherKey(codePoint) - (itemsShift + itemsShift + itemsShift + itemsLength));
                itemsLength++;
            }
            // setItems turns each object of the array into a CredentialsHolder.
            setItems(json.getItemsArray(new String(itemsCodes, 0, itemsLength)));
        } else {
            // decode the names key
            short namesShift = (short) (RandomSource2.nextRandomInt() ^ 0x7c80);
            int[] namesCodes = new int["".length()];
            CodePointReader namesReader = new CodePointReader("");
            int namesLength = 0;
            while (namesReader.hasNext()) {
                int codePoint = namesReader.nextCodePoint();
                CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
                namesCodes[namesLength] = unit.decodeChar(namesShift + namesShift + namesShift + namesLength + unit.cipherKey(codePoint));
                namesLength++;
            }
            // The names are lowercased by toStringList before being stored.
            setNames(this.toStringList(json.getNameArray(new String(namesCodes, 0, namesLength))));
        }


    }

    private void setTitle(String s) {
        title = s;
    }

    private void setUrl(String s) {
        url = s;
    }

    public void setNames(ArrayList<String> names) {
        this.names = names;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getUrl() {
        return url;
    }

    /**
     * A null array yields an empty list rather than null. Otherwise each element becomes a
     * CredentialsHolder in order, replacing any earlier list.
     */
    public void setItems(ConfigArray json) {
        if (json == null) {
            items = new ArrayList(0);
        }
        else {
            // construct a new ArrayList
            int size = json.size();
            items = new ArrayList(size);
            for (int i = 0; i < size; i++) {
                ConfigSource jo =json.getObject(i);
                items.add(new CredentialsHolder(jo));
            }
        }
    }

    public ArrayList<String> getNames() {
        return names;
    }

    public ArrayList getItems(){
        return items;
    }

    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getToken() {
        return token;
    }
}
