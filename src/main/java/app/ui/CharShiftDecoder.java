/*
 * Decodes a string by reading each code unit, mapping it through its CodeTable, and adding twice
 * the key plus the unit's position before mapping back. For example, key 2 at position 3 adds 7.
 */
package app.ui;

public class CharShiftDecoder extends StringTransformer2 {

    @Override
    public String decode(String val, char key) {
        int[] cps = new int[val.length()];
        CharCodeReader reader = new CharCodeReader(val);
        int i = 0;
        while (reader.hasRemaining()) {
            int cp = reader.nextCodeUnit();
            CodeTable kind = CodeTable.forWidth(cp);
            int encoded = kind.encodedWidth(cp);
            cps[i] = kind.decodedWidth(encoded + key + key + i);
            i++;
        }
        return new String(cps, 0, i);
    }
}
