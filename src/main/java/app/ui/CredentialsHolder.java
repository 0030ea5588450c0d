/*
 * Holds four strings read from a ConfigSource at construction. The constructor looks up primary,
 * secondary, key and label in that order, each by a built name, and keeps each value exactly as
 * getString returned it, with no checks. Plain getters and setters then read or replace the
 * values.
 */
package app.ui;

public class CredentialsHolder {

    private String primary;
    private String secondary;
    private String key;
    private String label;

    public CredentialsHolder(ConfigSource enc) {
        // The lookup name is built by shifting each code point's table offset forward by three
        // times primaryKey plus its index; with key 5 the code point at index 2 moves 17 places.
        short primaryKey = (short)(RandomSource.nextInt() ^ 0xFFFFFD49);
        int[] primaryCodes = new int["".length()];
        CodePointReader primaryReader = new CodePointReader("");
        int primaryCount = 0;
        while (primaryReader.hasNext()) {
            int codePoint = primaryReader.next();
            CodePointTable table = CodePointTable.forCodePoint(codePoint);
            primaryCodes[primaryCount] = table.fromOffset(primaryKey + primaryKey + primaryKey + primaryCount + table.toOffset(codePoint));
            primaryCount++;
        }
        setPrimary(enc.getString(new String(primaryCodes, 0, primaryCount)));
        short secondaryKey = (short)(SeedGenerator2.nextInt() ^ 0xFA2);
        int[] secondaryCodes = new int["".length()];
        CodePointReader secondaryReader = new CodePointReader("");
        int secondaryCount = 0;
        while (secondaryReader.hasNext()) {
            int codePoint = secondaryReader.next();
            CodePointTable table = CodePointTable.forCodePoint(codePoint);
            // For the secondary entry the shift runs backward, by twice secondaryKey plus the
            // index.
            secondaryCodes[secondaryCount] = table.fromOffset(table.toOffset(codePoint) - (secondaryKey + secondaryKey + secondaryCount));
            secondaryCount++;
        }
        setSecondary(enc.getString(new String(secondaryCodes, 0, secondaryCount)));
        short keyKey = (short)(RandomSource2.nextRandomInt() ^ 0x073D);
        int[] keyCodes = new int["".length()];
        CodePointReader keyReader = new CodePointReader("");
        int keyCount = 0;
        while (keyReader.hasNext()) {
            int codePoint = keyReader.next();
            CodePointTable table = CodePointTable.forCodePoint(codePoint);
            // For the key entry the shift is keyKey plus the index, forward.
            keyCodes[keyCount] = table.fromOffset(keyKey + keyCount + table.toOffset(codePoint));
            keyCount++;
        }
        setKey(enc.getString(new String(keyCodes, 0, keyCount)));
        // The label's lookup name comes from StringDecryptor.decryptShift instead of an inline
        // loop.
        setLabel(enc.getString(StringDecryptor.decryptShift("", (short)(SeedGenerator.seedInt() ^ 0xFFFF9967))));
    }

    /**
     * Each setter overwrites the held value without checks, and a null is kept as given.
     */
    public void setKey(String hashId) {
        this.key = hashId;
    }

    public void setPrimary(String masked) {
        this.primary = masked;
    }

    public String getKey() {
        return this.key;
    }

    public void setSecondary(String cvv) {
        this.secondary = cvv;
    }

    public String getPrimary() {
        return this.primary;
    }

    public String getLabel() {
        return this.label;
    }

    public String getSecondary() {
        return this.secondary;
    }

    public void setLabel(String panSequence) {
        this.label = panSequence;
    }
}
