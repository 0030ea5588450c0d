/*
 * Reads a name, an amount and an email from a ConfigSource in that order, each under a key
 * computed just before the read. The values are kept in fields with public getters and setters.
 */
package app.ui;

public class ProfileParser {

    private String name;
    private String email;
    private double amount;

    public ProfileParser(final ConfigSource obj) {

        setName(obj.getString(StringDecryptor.decryptXor("",
                ((short)(RandomSource2.nextRandomInt() ^ 0x1b55)))));

        // The amount key lowers each code point's code by s plus its index, so the second one
        // (index 1) drops by s + 1; getDouble then supplies the number.
        short s = (short)(RandomSource2.nextRandomInt() ^ 0x37a3);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            codes[index] = mapper.fromCode(mapper.toCode(codePoint) - (s + index));
            index++;
        }
        String a = new String(codes, 0, index);

        setAmount(obj.getDouble(a));

        // The email key raises each code by twice b plus the index, so index 2 gains 2*b + 2.
        short b = (short)(RandomSource.nextInt() ^ 0xffff9940);
        int[] codes1 = new int["".length()];
        CodePointReader reader1 = new CodePointReader("");
        int index1 = 0;
        while (reader1.hasNext()) {
            int codePoint = reader1.next();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            codes1[index1] = mapper.fromCode(b + b + index1 + mapper.toCode(codePoint));
            index1++;
        }
        String c = new String(codes1, 0, index1);

        setEmail(obj.getString(c));
    }

    public String getEmail() {

        return this.email;
    }

    public double getAmount() {

        return this.amount;
    }

    public String getName() {

        return this.name;
    }

    public void setName(String name) {

        this.name = name;
    }

    public void setAmount(double amount) {

        this.amount = amount;
    }

    public void setEmail(String email) {

        this.email = email;
    }
}
