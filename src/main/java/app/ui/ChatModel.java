/*
 * Builds a settings model from a ConfigSource. The constructor reads an item array, a title string
 * and a nested object, and load then pulls from that object a settings object, a key/value table,
 * a flag and a count. The key and value tables are held in static Vectors. Each new instance
 * therefore replaces the tables that every other instance reads through getKey, getValue and the
 * two index lookups.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Vector;

public class ChatModel {
    /**
     * Static, so shared by every ChatModel. It is written only through setKeys in
     * loadKeysAndValues and stays null until the first instance has loaded.
     */
    private static Vector keys;
    /**
     * Kept parallel to keys: the value at index i belongs to the key at index i.
     */
    private static Vector values;
    private int size;
    private String title;
    private boolean enabled;
    private ArrayList<AccountDetails9> items;
    private ContactDetails settings;

    public ChatModel(ConfigSource parser) {
        // The two seeded shorts feed the loop below. It maps each code unit through its
        // CodeUnitType, shifted by those shorts and by the index j, and the result is the parser
        // key for the item array.
        short sv = (short) (RandomSource.nextInt() ^ 0xffffc61b);
        short sv2 = (short) (RandomSource.nextInt() ^ 0xffffdd87);
        String inst = "";
        int[] buffer1 = new int[inst.length()];
        CharReader cr = new CharReader(inst);
        int j = 0;
        while (cr.hasNext()) {
            int c = cr.nextChar();
            CodeUnitType cu = CodeUnitType.forCodePoint(c);
            buffer1[j] = cu.decodeChar((cu.cipherKey(c) - (sv + j)) + sv2);
            j++;
        }
        // Items are set before load runs. convertItems turns a missing array into an empty list,
        // so in that case getItems returns a list rather than null.
        setItems(convertItems(parser.getArray(new String(buffer1, 0, j))));
        setTitle(parser.getString(StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffffa8ee), (short) (RandomSource.nextInt() ^ 0xffffdab7))));
        load(parser.getObject(StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffffc7a4))));
    }

    private void setKeys(Vector vector) {
        keys = vector;
    }

    private void setValues(Vector vector) {
        values = vector;
    }

    /**
     * Wraps each array element as an AccountDetails9 and keeps array order; a null array gives an
     * empty list with capacity zero.
     */
    private ArrayList convertItems(ConfigArray array) {
        if (array == null) {
            return new ArrayList(0);
        }
        int size = array.length();
        ArrayList list = new ArrayList(size);
        for (int i = 0; i < size; i++) {
            list.add(new AccountDetails9(array.getObject(i)));
        }
        return list;
    }

    private void setSettings(ContactDetails details) {
        this.settings = details;
    }

    private ContactDetails createSettings(ConfigSource parser) {
        return new ContactDetails(parser);
    }

    /**
     * names() gives the keys, and toArray(keyArray) gives the values in that same order, so the
     * two Vectors stay index-aligned. The loop count comes from parser.length(), which must not
     * exceed the length of either array.
     */
    private void loadKeysAndValues(ConfigSource parser) throws WrappedException {
        ConfigArray keyArray = parser.names();
        ConfigArray valueArray = parser.toArray(keyArray);
        int size = parser.length();
        Vector keys = new Vector(size);
        Vector values = new Vector(size);
        for (int i = 0; i < size; i++) {
            keys.addElement(keyArray.get(i));
            values.addElement(valueArray.get(i));
        }
        // Both setters replace the static tables, so any table loaded by an earlier ChatModel is
        // discarded here.
        setValues(values);
        setKeys(keys);
    }

    private void setItems(ArrayList<AccountDetails9> arrayList) {
        this.items = arrayList;
    }

    /**
     * Reads four entries from the nested object in a fixed order: the settings object, the
     * key/value object, a boolean flag and an int size. Each key comes from a per-character loop
     * or a decryptor call fed by newly drawn seed values.
     */
    private void load(ConfigSource parser) {
        short sv = (short) (SeedGenerator.seedInt() ^ 0xfffffcf7);
        String inst = "";
        int[] buffer1 = new int[inst.length()];
        CharReader cr = new CharReader(inst);
        int j = 0;
        while (cr.hasNext()) {
            int c = cr.nextChar();
            CodeUnitType cu = CodeUnitType.forCodePoint(c);
            buffer1[j] = cu.decodeChar(cu.cipherKey(c) + sv + sv + sv + j);
            j++;
        }
        setSettings(createSettings(parser.getObject(new String(buffer1, 0, j))));
        loadKeysAndValues(parser.getObject(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x513d))));
        short sv2 = (short) (SeedGenerator2.nextInt() ^ 0x4d8d);
        String inst2 = "";
        int[] buffer12 = new int[inst2.length()];
        CharReader cr2 = new CharReader(inst2);
        int j2 = 0;
        while (cr2.hasNext()) {
            int c2 = cr2.nextChar();
            CodeUnitType cu2 = CodeUnitType.forCodePoint(c2);
            buffer12[j2] = cu2.decodeChar(sv2 + j2 + cu2.cipherKey(c2));
            j2++;
        }
        setEnabled(parser.getBoolean(new String(buffer12, 0, j2)));
        short sv3 = (short) (RandomSource.nextInt() ^ 0xfffff55e);
        String inst3 = "";
        int[] buffer13 = new int[inst3.length()];
        CharReader cr3 = new CharReader(inst3);
        int j3 = 0;
        while (cr3.hasNext()) {
            int c3 = cr3.nextChar();
            CodeUnitType cu3 = CodeUnitType.forCodePoint(c3);
            buffer13[j3] = cu3.decodeChar(cu3.cipherKey(c3) - (sv3 + j3));
            j3++;
        }
        setSize(parser.getInt(new String(buffer13, 0, j3)));
    }

    private void setSize(int i) {
        this.size = i;
    }

    private void setEnabled(boolean z) {
        this.enabled = z;
    }

    private void setTitle(String str) {
        this.title = str;
    }

    /**
     * Casts to String, so a non-String value at i throws ClassCastException. An index outside 0 to
     * size-1 throws ArrayIndexOutOfBoundsException from Vector.get.
     */
    public String getValue(int i) {
        return (String) values.get(i);
    }

    public Vector getValues() {
        return values;
    }

    public Vector getKeys() {
        return keys;
    }

    public String getKey(int i) {
        return (String) keys.get(i);
    }

    /**
     * Linear scan that returns the first matching index, or -1 when the key is absent. With keys
     * [a, b, a], indexOfKey(a) returns 0. A null element in keys throws NullPointerException,
     * because equals is called on the element.
     */
    public int indexOfKey(String keyToFind) {
        for (int i = 0; i < keys.size(); i++) {
            if (keys.get(i).equals(keyToFind)) {
                return i;
            }
        }
        return -1;
    }

    public ContactDetails getSettings() {
        return settings;
    }

    public int getSize() {
        return size;
    }

    /**
     * Same first-match scan over values; a result i can be passed to getKey(i) to get the paired
     * key.
     */
    public int indexOfValue(String dayStr) {
        for (int i = 0; i < values.size(); i++) {
            if (values.get(i).equals(dayStr)) {
                return i;
            }
        }
        return -1;
    }

    public ArrayList<AccountDetails9> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
