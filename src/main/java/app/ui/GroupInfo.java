/*
 * Holds one group entry read from a ConfigSource, plus getters for each value. The constructor
 * reads two booleans, six strings, a list of AccountDetails3 and a table of such lists, each under
 * a key string built at runtime, and stores them through setters. parseItems turns every element
 * of a ConfigArray into an AccountDetails3. parseMap calls parseItems on each element's nested
 * array and stores the resulting list under a string read from that element. The no-argument
 * constructor leaves all fields at their defaults. Only name, subtitle and type can be changed
 * from outside after construction.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Hashtable;

public class GroupInfo {

    private String title;
    private String subtitle;
    private String name;
    private String label;
    private String type;
    private boolean selected;
    private String href;
    private boolean enabled;
    private String code;

    /**
     * Filled by parseItems, so after the ConfigSource constructor it is never null; an absent
     * array gives an empty list.
     */
    private ArrayList<AccountDetails3> items;

    /**
     * Raw Hashtable from a String key to an ArrayList of AccountDetails3; callers must cast values
     * themselves, and after the ConfigSource constructor it is never null.
     */
    private Hashtable map;

    /**
     * Leaves every field at its default, so string getters, getItems and getMap return null and
     * both booleans are false.
     */
    public GroupInfo() {

    }

    /**
     * Reads all fields from one ConfigSource in a fixed sequence, each through a setter.
     */
    public GroupInfo(ConfigSource json) {
        // Field keys are kept as encoded strings and decoded at runtime
        short enabledShift = (short) (RandomSource2.nextRandomInt() ^ 0xc23);
        short enabledOffset = (short) (RandomSource2.nextRandomInt() ^ 0x3ca3);
        int[] enabledChars = new int["".length()];
        CharReader enabledReader = new CharReader("");
        int enabledLength = 0;
        while (enabledReader.hasNext()) {
            int nextChar = enabledReader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(nextChar);
            enabledChars[enabledLength] = unitType.decodeChar(unitType.cipherKey(nextChar) - (enabledShift + enabledLength) + enabledOffset);
            enabledLength++;
        }
        // The key for the enabled flag is built by subtracting the shift plus the position and
        // then adding the offset back, e.g. index 2 gives cipherKey − (s + 2) + o.
        setEnabled(json.getBoolean(new String(enabledChars, 0, enabledLength)));


        setTitle(json.getString(StringDecoder.decode("", (short) (SeedGenerator.seedInt() ^ 0xffff8440), (short) (SeedGenerator.seedInt() ^ 0xffffc349))));

        setName(json.getString(StringDecoder.decipher("", (short) (SeedGenerator2.nextInt() ^ 0x4631))));

        setLabel(json.getString(StringDecoder.unscramble("", (short) (RandomSource.nextInt() ^ 0xffff8819))));

        short subtitleShift = (short) (RandomSource2.nextRandomInt() ^ 0x11db);
        int[] subtitleChars = new int["".length()];
        CharReader subtitleReader = new CharReader("");
        int subtitleLength = 0;
        while (subtitleReader.hasNext()) {
            int nextChar = subtitleReader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(nextChar);
            // Subtitle key: the doubled shift plus the position is subtracted, so index 1 loses 2s
            // + 1.
            subtitleChars[subtitleLength] = unitType.decodeChar(unitType.cipherKey(nextChar) - (subtitleShift + subtitleShift + subtitleLength));
            subtitleLength++;
        }
        setSubtitle(json.getString(new String(subtitleChars, 0, subtitleLength)));

        short codeShift = (short) (RandomSource2.nextRandomInt() ^ 0xcae);
        int[] codeChars = new int["".length()];
        CharReader codeReader = new CharReader("");
        int codeLength = 0;
        while (codeReader.hasNext()) {
            int nextChar = codeReader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(nextChar);
            codeChars[codeLength] = unitType.decodeChar(codeShift + codeLength + unitType.cipherKey(nextChar));
            codeLength++;
        }
        setCode(json.getString(new String(codeChars, 0, codeLength)));

        short typeShift = (short) (RandomSource.nextInt() ^ 0xffffe457);
        int[] typeChars = new int["".length()];
        CharReader typeReader = new CharReader("");
        int typeLength = 0;
        while (typeReader.hasNext()) {
            int nextChar = typeReader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(nextChar);
            typeChars[typeLength] = unitType.decodeChar(unitType.cipherKey(nextChar) - (typeShift + typeLength));
            typeLength++;
        }
        setType(json.getString(new String(typeChars, 0, typeLength)));

        short itemsShift = (short) (RandomSource2.nextRandomInt() ^ 0x15d6);
        int[] itemsChars = new int["".length()];
        CharReader itemsReader = new CharReader("");
        int itemsLength = 0;
        while (itemsReader.hasNext()) {
            int nextChar = itemsReader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(nextChar);
            itemsChars[itemsLength] = unitType.decodeChar(itemsShift + itemsShift + itemsLength + unitType.cipherKey(nextChar));
            itemsLength++;
        }
        // parseItems is given whatever getArray returns; a null array becomes an empty list rather
        // than null.
        setItems(parseItems(json.getArray(new String(itemsChars, 0, itemsLength))));

        short mapShift = (short) (SeedGenerator2.nextInt() ^ 0x1a97);
        short mapOffset = (short) (SeedGenerator2.nextInt() ^ 0x5566);
        int[] mapChars = new int["".length()];
        CharReader mapReader = new CharReader("");
        int mapLength = 0;
        while (mapReader.hasNext()) {
            int nextChar = mapReader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(nextChar);
            mapChars[mapLength] = unitType.decodeChar(unitType.cipherKey(nextChar) - (mapShift + mapLength) - mapOffset);
            mapLength++;
        }
        // The table is built from a separate array whose elements each carry a key and a nested
        // item array.
        setMap(parseMap(json.getArray(new String(mapChars, 0, mapLength))));


        // Same two-parameter pattern as title, but through the unmask helper.
        setSelected(json.getBoolean(StringDecoder.unmask("", (short) (SeedGenerator2.nextInt() ^ 0x4800), (short) (SeedGenerator2.nextInt() ^ 0x5209))));

        short hrefShift = (short) (RandomSource2.nextRandomInt() ^ 0x29ae);
        short hrefOffset = (short) (RandomSource2.nextRandomInt() ^ 0x6ce5);
        int[] hrefChars = new int["".length()];
        CharReader hrefReader = new CharReader("");
        int hrefLength = 0;
        while (hrefReader.hasNext()) {
            int nextChar = hrefReader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(nextChar);
            hrefChars[hrefLength] = unitType.decodeChar(unitType.cipherKey(nextChar) - (hrefShift + hrefLength) + hrefOffset);
            hrefLength++;
        }
        // The href key uses subtracted shift plus position and an added offset, like the enabled
        // key.
        setHref(json.getString(new String(hrefChars, 0, hrefLength)));


    }

    private void setItems(ArrayList<AccountDetails3> items) {
        this.items = items;
    }


    private void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns a new list with one AccountDetails3 per element, in array order; e.g. an array of 3
     * objects gives a list of 3 where entry n comes from array.getObject(n). A null array gives an
     * empty list, so callers never receive null.
     */
    private ArrayList<AccountDetails3> parseItems(ConfigArray array) {
        int i;
        if (array != null) {
            i = array.size();
            // Capacity is set to the element count so the list does not grow while filling.
            ArrayList<AccountDetails3> itemsList = new ArrayList<>(
                    i);
            for (int n = 0; n < i; n++) {
                ConfigSource dc = array.getObject(n);
                AccountDetails3 item = new AccountDetails3(dc);
                itemsList.add(item);
            }
            return itemsList;
        } else {
            return new ArrayList<>();

        }

    }


    private void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Builds a table with one entry per element: the element's string value under the runtime key
     * becomes the table key and its nested array, via parseItems, becomes the value. When two
     * elements share a key, the later one replaces the earlier one. Hashtable rejects null keys
     * with NullPointerException, so an element whose key read returned null would stop the parse.
     * A null array gives an empty table.
     */
    private Hashtable parseMap(ConfigArray array) {

        if (array != null) {
            int i = array.size();
            Hashtable map = new Hashtable(
                    i);
            for (int n = 0; n < i; n++) {
                ConfigSource dc = array.getObject(n);

                // Both key strings are rebuilt on every pass of the outer loop rather than once
                // before it.
                short keyShift = (short) (SeedGenerator.seedInt() ^ 0xffff86d3);
                short keyOffset = (short) (SeedGenerator.seedInt() ^ 0xffff8ce0);
                int[] keyChars = new int["".length()];
                CharReader keyReader = new CharReader("");
                int keyLength = 0;
                while (keyReader.hasNext()) {
                    int nextChar = keyReader.nextChar();
                    CodeUnitType unitType = CodeUnitType.forCodePoint(nextChar);
                    // The shift and position are added and the fixed offset subtracted, e.g. index
                    // 2 gives s + 2 + cipherKey − o.
                    keyChars[keyLength] = unitType.decodeChar(keyShift + keyLength + unitType.cipherKey(nextChar) - keyOffset);
                    keyLength++;
                }
                String key = dc.getString(new String(keyChars, 0, keyLength));

                short entriesShift = (short) (RandomSource2.nextRandomInt() ^ 0xd20);
                int[] entriesChars = new int["".length()];
                CharReader entriesReader = new CharReader("");
                int entriesLength = 0;
                while (entriesReader.hasNext()) {
                    int nextChar = entriesReader.nextChar();
                    CodeUnitType unitType = CodeUnitType.forCodePoint(nextChar);
                    // The shift is counted three times before subtracting, so index 1 loses 3s +
                    // 1.
                    entriesChars[entriesLength] = unitType.decodeChar(unitType.cipherKey(nextChar) - (entriesShift + entriesShift + entriesShift + entriesLength));
                    entriesLength++;
                }
                ConfigArray entries = dc.getArray(new String(entriesChars, 0, entriesLength));
                // parseItems never returns null, so the value put into the Hashtable is always
                // non-null even when the nested array is missing.
                ArrayList<AccountDetails3> itemsList = parseItems(entries);
                map.put(key, itemsList);
            }
            return map;
        } else {
            return new Hashtable(0);
        }

    }

    private void setMap(Hashtable map) {
        this.map = map;
    }

    private void setHref(String href) {
        this.href = href;
    }

    private void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    private void setLabel(String label) {
        this.label = label;
    }

    private void setCode(String code) {
        this.code = code;
    }


    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }


    public String getHref() {
        return href;
    }

    /**
     * One of three public setters; it lets callers replace the name read from the ConfigSource.
     */
    public void setName(String name) {
        this.name = name;
    }


    public String getTitle() {
        return title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }


    public boolean isSelected() {
        return selected;
    }


    public String getSubtitle() {
        return subtitle;
    }

    public ArrayList<AccountDetails3> getItems() {
        // Returns the stored list itself, so changes made by the caller are seen by this object.
        return items;
    }


    public String getType() {
        return type;
    }


    public boolean isEnabled() {
        return enabled;
    }

    public void setType(String type) {
        this.type = type;
    }


    public Hashtable getMap() {
        // Returns the stored raw Hashtable; values must be cast to ArrayList of AccountDetails3 by
        // the caller.
        return map;
    }

    public String getCode() {
        return code;
    }
}
