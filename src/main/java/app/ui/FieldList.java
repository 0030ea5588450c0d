/*
 * Turns a ConfigArray into a list of StringPair2 entries, one per array element, filled once by
 * the constructor and exposed through getFields. For each element two strings are read from its
 * ConfigSource under keys computed at runtime, then paired in that order.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

public class FieldList {

    /**
     * Returns the backing list itself, so changes a caller makes are seen by this object.
     */
    public List<StringPair2> getFields() {
        return fields;
    }

    private final List<StringPair2> fields = new ArrayList<StringPair2>();

    public FieldList(ConfigArray fields) {
        // A null array leaves the list empty instead of throwing.
        if (fields != null) {
            loadFields(fields);
        }
    }

    /**
     * Loads the fields into the list.
     * @param fields The fields to read.
     */
    private void loadFields(ConfigArray fields) {
        if (fields != null) {
            // Clearing first means a repeated load replaces entries rather than appending to them.
            this.fields.clear();
            final int length = fields.length();
            for (int i = 0; i < length; i++) {
                final ConfigSource field = fields.get(i);
                // Each lookup key is assembled code point by code point from this runtime key
                // taken three times, the position and the unit type's cipher value.
                short key = (short) (RandomSource2.nextRandomInt() ^ 32340);
                int[] chars = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int cp = reader.nextChar();
                    CodeUnitType unitType = CodeUnitType.forCodePoint(cp);
                    chars[index] = unitType.decodeChar(key + key + key + index + unitType.cipherKey(cp));
                    index++;
                }
                String firstValue = field.getString(new String(chars, 0, index));
                // The second key comes from StringDecryptor with its own runtime key.
                String secondValue = field.getString(StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 2256)));

                this.fields.add(new StringPair2(firstValue, secondValue));
            }
        }
    }
}
