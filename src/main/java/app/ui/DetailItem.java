/*
 * Holds a code, a title and a subtitle, each read from a ConfigSource by a derived key name. The
 * one-argument constructor also hands the source to the AppSettings superclass. The two-argument
 * constructor uses only the implicit superclass constructor. The no-argument constructor leaves
 * all three fields null, and because the setters are private the values cannot change after
 * construction.
 */
package app.ui;

/**
 * Model holding a code, title and subtitle read from a config source.
 */
public class DetailItem extends AppSettings {


    public DetailItem() {

    }

    public DetailItem(ConfigSource memberInfo2) {
        super(memberInfo2);

        // Fields are read in the order code, subtitle, title, and each derived key is built just
        // before its read.
        setCode(memberInfo2.getString(StringDecryptor.decryptShiftSub("", (short) (0x6e68 ^ SeedGenerator2.nextInt()))));
        // The subtitle key is built by shifting each code point up by the key plus its position.
        short key = (short) (0xa8dd ^ RandomSource.nextInt());
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharMapper mapper = CharMapper.of(codePoint);
            codes[index] = mapper.fromCode(key + index + mapper.toCode(codePoint));
            index++;
        }
        setSubtitle(memberInfo2.getString(new String(codes, 0, index)));
        setTitle(memberInfo2.getString(StringDecryptor.decryptShift("", (short) (0xeae6 ^ SeedGenerator.seedInt()))));

    }

    public DetailItem(ConfigSource listInfo, String prefix) {
        // This constructor reads the same three fields but through different decoding calls, and
        // it never passes listInfo to the superclass.
        setCode(listInfo.getString(StringDecryptor.decryptAndOr("", (short) (0xfad6 ^ RandomSource.nextInt()))));
        setSubtitle(listInfo.getString(StringDecryptor.decryptSubtract("", (short) (0x56c ^ SeedGenerator2.nextInt()), (short) (0xa97 ^ SeedGenerator2.nextInt()))));
        setTitle(listInfo.getString(StringDecryptor.decryptOffset("", (short) (0x5442 ^ SeedGenerator2.nextInt()), (short) (0x75c7 ^ SeedGenerator2.nextInt()))));

    }

    private void setTitle(String title) {
        this.title = title;
    }
    private void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    private void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }

    private String code;
    public String getSubtitle() {
        return subtitle;
    }

    private String subtitle;
    private String title;

}
