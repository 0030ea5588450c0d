/*
 * Holds three consent switches, read once from a ConfigSource when the object is built, each under
 * a key name produced at run time. Marketing and analytics use getBoolean and functional uses
 * optBoolean. Afterwards only functional can be changed from outside, because the other two
 * setters are private.
 */
package app.ui;

public class ConsentFlags {
    private boolean analytics;
    private boolean functional;
    private boolean marketing;

    public ConsentFlags(ConfigSource configSource) {
        // This key comes from StringDecryptor with one masked seed; analytics below uses two.
        setMarketing(configSource.getBoolean(StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffff9b29))));
        setAnalytics(configSource.getBoolean(StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffffe7ab), (short) (SeedGenerator.seedInt() ^ 0xffffa3dc))));
        // The key for the functional flag is built inline: each code unit is shifted by both
        // masked seeds and its position, then decoded.
        short seedInt = (short) (SeedGenerator.seedInt() ^ 0xffffa5b7);
        short seedInt2 = (short) (SeedGenerator.seedInt() ^ 0xffff8331);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType codeUnitType = CodeUnitType.forCodePoint(nextChar);
            iArr[i] = codeUnitType.decodeChar(seedInt + i + codeUnitType.cipherKey(nextChar) + seedInt2);
            i++;
        }
        // Unlike the two flags above, this one is read with optBoolean instead of getBoolean.
        setFunctional(configSource.optBoolean(new String(iArr, 0, i)));
    }

    private void setAnalytics(boolean z) {
        this.analytics = z;
    }

    private void setMarketing(boolean z) {
        this.marketing = z;
    }

    public boolean isMarketing() {
        return this.marketing;
    }

    public boolean isAnalytics() {
        return this.analytics;
    }

    public boolean isFunctional() {
        return this.functional;
    }

    public void setFunctional(boolean z) {
        this.functional = z;
    }
}
