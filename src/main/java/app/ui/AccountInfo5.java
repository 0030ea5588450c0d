/*
 * Holds a name, title and id for one account entry, filled either from a ConfigSource or directly
 * from the given id and name. Two entries are equal by id when both have one, and otherwise by
 * name. The hash is constant, so the fallback to names can never make equal entries hash
 * differently.
 */
package app.ui;

public class AccountInfo5 {
    private String name;
    private String title;
    private String id;
    public final ConfigReader parent;

    public AccountInfo5(ConfigReader configReader, ConfigSource source) {
        this.parent = configReader;
        // With a null source all three fields stay null, so equals on this entry returns false,
        // even against another entry whose fields are also null.
        if (source == null) {
            return;
        }
        // Each field is read from the source under a key that is built when the call runs.
        setTitle(source.getString(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xffffb38a))));
        setId(source.getString(StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffffd1e0))));
        setName(source.getString(StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0xde))));
    }

    public AccountInfo5(ConfigReader configReader, String str) {
        this.parent = configReader;
        setId(str);
    }

    public AccountInfo5(ConfigReader configReader, String str, String str2) {
        this.parent = configReader;
        setId(str);
        setName(str2);
    }

    public String getTitle() {
        return this.title;
    }

    public void setId(String str) {
        this.id = str;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AccountInfo5)) {
            return false;
        }
        AccountInfo5 accountInfo5 = (AccountInfo5) obj;
        // If either id is null, the names decide: ids "7" and null with names "A" and "A" give
        // true, but a null name on either side gives false.
        if (accountInfo5.getId() == null || getId() == null) {
            return (accountInfo5.getName() == null || getName() == null) ? false : accountInfo5.getName().equals(getName());
        }
        return accountInfo5.getId().equals(getId());
    }

    // equals falls back to the name when either id is missing, so entries of any id or name can be
    // equal: only a hash that ignores both stays consistent with it
    @Override
    public int hashCode() {
        return 0;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    @Override
    public String toString() {
        // The text is the title, the id and the name, each followed by a single quote, then a
        // closing brace. The labels come before each field, and the one before the name is
        // produced by the loop below.
        StringBuilder sb = new StringBuilder().append(StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffff9fa7)))
                .append(this.title).append('\'')
                .append(StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x6d92), (short) (SeedGenerator2.nextInt() ^ 0x2ca9)))
                .append(this.id).append('\'');
        short keyA = (short) (SeedGenerator.seedInt() ^ 0xffff8381);
        short keyB = (short) (SeedGenerator.seedInt() ^ 0xffffbe45);
        int[] decoded = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            // Each code point's offset is shifted by both keys plus its position i, so the same
            // input character decodes differently at different positions.
            decoded[i] = forCodePoint.decodeChar(keyA + i + forCodePoint.cipherKey(nextChar) + keyB);
            i++;
        }
        return sb.append(new String(decoded, 0, i)).append(this.name).append('\'').append('}').toString();
    }

    public String getId() {
        return this.id;
    }
}
