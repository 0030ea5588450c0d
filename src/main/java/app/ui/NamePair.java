/*
 * Holds two strings, either of which may be null, with value equality. equals compares each part
 * through MessageFormatter.equalValues, hashCode mixes both parts with null counted as 0, and
 * toString joins the parts with separators built at run time.
 */
package app.ui;

public final class NamePair {
    private final String first;
    private final String second;

    public NamePair(String str, String str2) {
        this.first = str;
        this.second = str2;
    }

    public String getFirst() {
        return this.first;
    }

    public String getSecond() {
        return this.second;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof NamePair)) {
            return false;
        }
        NamePair namePair = (NamePair) obj;
        // A pair never equals an object of another class or null; first is compared before second.
        return MessageFormatter.equalValues(this.first, namePair.first) && MessageFormatter.equalValues(this.second, namePair.second);
    }

    @Override
    public int hashCode() {
        int i = 0;
        // Example: first "a" (hash 97) and second null give (899 + 0) * 31 + 97 = 27966, so
        // second's hash is folded in before first's is added; large values wrap around in int
        // arithmetic.
        int hashCode = (899 + (this.second != null ? this.second.hashCode() : 0)) * 31;
        String str = this.first;
        if (str != null) {
            i = str.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        // A null part shows up as the text "null", since StringBuilder appends null that way.
        StringBuilder sb = new StringBuilder().append(this.first);
        // The text after each part comes from CharReader output, shifted by its position and a
        // pair of seeds.
        short nextInt = (short) (SeedGenerator2.nextInt() ^ 18997);
        short nextInt2 = (short) (SeedGenerator2.nextInt() ^ 18383);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            iArr[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (nextInt + i) + nextInt2);
            i++;
        }
        StringBuilder append = sb.append(new String(iArr, 0, i)).append(this.second);
        short nextInt3 = (short) (SeedGenerator2.nextInt() ^ 17160);
        short nextInt4 = (short) (SeedGenerator2.nextInt() ^ 25753);
        int[] iArr2 = new int["".length()];
        CharReader charReader2 = new CharReader("");
        int i2 = 0;
        while (charReader2.hasNext()) {
            int nextChar2 = charReader2.nextChar();
            CodeUnitType forCodePoint2 = CodeUnitType.forCodePoint(nextChar2);
            iArr2[i2] = forCodePoint2.decodeChar(((nextInt3 + i2) + forCodePoint2.cipherKey(nextChar2)) - nextInt4);
            i2++;
        }
        return append.append(new String(iArr2, 0, i2)).toString();
    }
}
