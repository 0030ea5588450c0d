/*
 * Reads one ConfigSource object into a flat record made of an enabled flag, three strings and a
 * Vector of AccountInfo5 entries built from a nested array. The constructor fills every field once
 * through private setters, using field names produced by StringDecoder helpers or an inline
 * code-point loop. After that the getters only return what was read, and the two find methods
 * build AccountInfo5 objects that point back to this reader.
 */
package app.ui;

import java.util.Vector;

public class ConfigReader {
    private boolean enabled;
    private String name;
    private String label;
    private String value;
    /**
     * Stays null when getArray yields null, because setEntries then returns before creating the
     * Vector.
     */
    private Vector entries;

    public ConfigReader(ConfigSource data) {
        // Entries are read first, so each AccountInfo5 is built while the other fields of this
        // reader are still unset.
        this.setEntries(data.getArray(StringDecoder.decodePair("", (short) (TextKeys.key() ^ 0x7f25), (short) (TextKeys.key() ^ 0x6f24))));
        this.setEnabled(data.getBoolean(StringDecoder.decodePairAlt("", (short) (DecodeKeys.key() ^ 0xffffe6b9), (short) (DecodeKeys.key() ^ 0xffffa22d))));
        this.setLabel(data.getString(StringDecoder.decodePairMixed("", (short) (CipherKeys.key() ^ 0xffffb366), (short) (CipherKeys.key() ^ 0xffffcf91))));
        // decode the embedded string
        short first = (short) (DecodeKeys.key() ^ 0xffff9753);
        short second = (short) (DecodeKeys.key() ^ 0xffff822c);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // The offset is the first short plus the index, minus the second short, added to each
            // mapped code point.
            codes[count] = mapper.fromValue(first + count + mapper.toValue(codePoint) - second);
            count++;
        }
        // getString receives the loop's output as the field name for name.
        this.setName(data.getString(new String(codes, 0, count)));
        this.setValue(data.getString(StringDecoder.decodeSingle("", (short) (StringKeys.key() ^ 0x4ce2))));
    }

    private void setName(String v) {
        this.name = v;
    }

    private void setLabel(String n) {
        this.label = n;
    }

    private void setEnabled(boolean v) {
        this.enabled = v;
    }

    private void setValue(String name) {
        this.value = name;
    }

    private void setEntries(ConfigArray array) {
        // A null array leaves entries null instead of empty, so callers of getEntries must check
        // for null.
        if (array == null) {
            return;
        }

        int len = array.size();
        // The Vector is sized to the array length, but null elements are skipped, so it may hold
        // fewer than len entries.
        this.entries = new Vector(len);
        for (int i = 0; i < len; ++i) {
            ConfigSource obj = array.getObject(i);
            if (obj != null) {
                // Each entry is built from this reader and its own object, so entries can refer
                // back to the reader that owns them.
                this.entries.addElement(new AccountInfo5(this, obj));
            }
        }
    }

    public String getValue() {
        return this.value;
    }

    /**
     * Returns the live Vector, not a copy, and null when no array was read.
     */
    public Vector getEntries() {
        return this.entries;
    }

    public String getName() {
        return this.name;
    }

    public String getLabel() {
        return this.label;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    // A probe entry that equals the listed entry with this id.
    public AccountInfo5 findEntry(String id) {
        return new AccountInfo5(this, id);
    }

    // A probe entry that equals the listed entry with this name.
    public AccountInfo5 findPrefixedEntry(String name) {
        return new AccountInfo5(this, null, name);
    }
}
