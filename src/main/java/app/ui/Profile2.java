/*
 * Builds a read-only profile of name, email and id from a ConfigSource in its constructor, and the
 * private setters are called only there. Each key name is rebuilt just before its lookup. Two keys
 * come from inline loops that shift code points by offsets derived from KeyTable.seed(). The third
 * comes from StringDecoder.decrypt with two offsets derived from ShiftSource.shift().
 */
package app.ui;

public class Profile2 {
    private String name;
    private String email;
    private String id;

    public Profile2(ConfigSource json) {
        // Key names are stored encoded and decoded at runtime.
        short s = (short) (KeyTable.seed() ^ 0xffffe9e5);
        int[] is = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int c = reader.next();
            CharCodec codec = CharCodec.of(c);
            // Adds twice s plus the position i to each code point's code.
            is[i] = codec.toChar(s + s + i + codec.toCode(c));
            i++;
        }
        setName(json.getString(new String(is, 0, i)));
        // The (short) casts keep the low 16 bits of each XOR, sign-extended, so both offsets fall
        // between -32768 and 32767.
        short s1 = (short) (KeyTable.seed() ^ 0xffff828a);
        short s2 = (short) (KeyTable.seed() ^ 0xffffaa00);
        int[] is1 = new int["".length()];
        CodePointReader reader1 = new CodePointReader("");
        int i1 = 0;
        while (reader1.hasNext()) {
            int c1 = reader1.next();
            CharCodec codec = CharCodec.of(c1);
            // Subtracts s1 plus the position, then s2, from each code.
            is1[i1] = codec.toChar(codec.toCode(c1) - (s1 + i1) - s2);
            i1++;
        }
        setEmail(json.getString(new String(is1, 0, i1)));
        setId(json.getString(StringDecoder.decrypt("", (short) (ShiftSource.shift() ^ 0x6cd4), (short) (ShiftSource.shift() ^ 0x3d07))));
    }

    private void setId(String id) {
        this.id = id;
    }

    private void setName(String name) {
        this.name = name;
    }

    private void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }
}
