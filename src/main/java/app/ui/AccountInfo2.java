/*
 * Builds an account record from a ConfigSource in its constructor: one int and four strings are
 * read under keys built at run time, and an array is turned into a list of ConfigSettings. Each
 * key comes from a loop that passes every code point from a CharReader through its CodeUnitType,
 * shifted by two seed values and by the code point's position. After construction the object is a
 * plain holder, and every field has a public setter, so any value can be replaced later.
 */
package app.ui;

import java.util.ArrayList;

public class AccountInfo2 {
    private String address;
    /**
     * The constructor sets this to a list, never null, because parseAccounts returns an empty list
     * when the source has no array.
     */
    private ArrayList<ConfigSettings> accounts;
    private int code;
    private String label;
    private String token;
    private String ref;

    public AccountInfo2(ConfigSource configSource) {
        setCode(configSource.getInt(StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x50d0))));
        setLabel(configSource.getString(StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x5c5d))));
        short nextInt = (short) (RandomSource.nextInt() ^ 0xffffa5a1);
        short nextInt2 = (short) (RandomSource.nextInt() ^ 0xffffc2bf);
        // The array is sized to the source string's length. i counts only the slots actually
        // written, and new String(iArr, 0, i) reads just those.
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            iArr[i] = forCodePoint.decodeChar((forCodePoint.cipherKey(nextChar) - (nextInt + i)) - nextInt2);
            i++;
        }
        setAddress(configSource.getString(new String(iArr, 0, i)));
        short nextInt3 = (short) (RandomSource.nextInt() ^ 0xffffd9a7);
        short nextInt4 = (short) (RandomSource.nextInt() ^ 0xfffff3de);
        int[] iArr2 = new int["".length()];
        CharReader charReader2 = new CharReader("");
        int i2 = 0;
        while (charReader2.hasNext()) {
            int nextChar2 = charReader2.nextChar();
            CodeUnitType forCodePoint2 = CodeUnitType.forCodePoint(nextChar2);
            iArr2[i2] = forCodePoint2.decodeChar((nextInt3 + i2) + forCodePoint2.cipherKey(nextChar2) + nextInt4);
            i2++;
        }
        setToken(configSource.getString(new String(iArr2, 0, i2)));
        short nextRandomInt = (short) (RandomSource2.nextRandomInt() ^ 16012);
        short nextRandomInt2 = (short) (RandomSource2.nextRandomInt() ^ 5632);
        int[] iArr3 = new int["".length()];
        CharReader charReader3 = new CharReader("");
        int i3 = 0;
        while (charReader3.hasNext()) {
            int nextChar3 = charReader3.nextChar();
            CodeUnitType forCodePoint3 = CodeUnitType.forCodePoint(nextChar3);
            iArr3[i3] = forCodePoint3.decodeChar((forCodePoint3.cipherKey(nextChar3) - (nextRandomInt + i3)) + nextRandomInt2);
            i3++;
        }
        setRef(configSource.getString(new String(iArr3, 0, i3)));
        short seedInt = (short) (SeedGenerator.seedInt() ^ 0xffffad03);
        short seedInt2 = (short) (SeedGenerator.seedInt() ^ 0xffffc6ad);
        int[] iArr4 = new int["".length()];
        CharReader charReader4 = new CharReader("");
        int i4 = 0;
        while (charReader4.hasNext()) {
            int nextChar4 = charReader4.nextChar();
            CodeUnitType forCodePoint4 = CodeUnitType.forCodePoint(nextChar4);
            iArr4[i4] = forCodePoint4.decodeChar((seedInt + i4 + forCodePoint4.cipherKey(nextChar4)) - seedInt2);
            i4++;
        }
        // getArray may give null here; parseAccounts turns that into an empty list.
        setAccounts(parseAccounts(configSource.getArray(new String(iArr4, 0, i4))));
    }

    /**
     * Wraps each element of the array, in index order, in a ConfigSettings. For example, an array
     * of 3 objects gives a list of size 3 whose entry 0 wraps getObject(0). A null array gives a
     * new empty list, so callers of getAccounts can iterate right after construction without a
     * null check.
     */
    private ArrayList<ConfigSettings> parseAccounts(ConfigArray jsonArray) {
        int i = 0;
        if (jsonArray == null) {
            return new ArrayList<>(0);
        }
        int size = jsonArray.size();
        ArrayList<ConfigSettings> arrayList = new ArrayList<>(size);
        while (i < size) {
            arrayList.add(new ConfigSettings(jsonArray.getObject(i)));
            i++;
        }
        return arrayList;
    }

    public String getLabel() {
        return this.label;
    }

    public ArrayList<ConfigSettings> getAccounts() {
        return this.accounts;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAccounts(ArrayList<ConfigSettings> arrayList) {
        this.accounts = arrayList;
    }

    public void setLabel(String str) {
        this.label = str;
    }

    public void setCode(int i) {
        this.code = i;
    }

    public void setToken(String str) {
        this.token = str;
    }

    public String getRef() {
        return this.ref;
    }

    public void setRef(String str) {
        this.ref = str;
    }

    public int getCode() {
        return this.code;
    }

    public void setAddress(String str) {
        this.address = str;
    }

    public String getToken() {
        return this.token;
    }
}
