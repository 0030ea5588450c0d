/*
 * Holds the display fields of a pending transfer: a label, title, subtitle, integer code and
 * ContactDetails. The second constructor copies each field out of a ConfigSource by key and wraps
 * the nested object in ContactDetails. The no-argument constructor leaves the fields null or zero.
 * Only the title has a public setter, so the other fields are fixed once the object is built.
 */
package app.ui;

public class PaymentSummary {
    private ContactDetails details;
    private int code;
    private String label;
    private String subtitle;
    private String title;

    public PaymentSummary() {
    }

    /**
     * Each field comes from one key lookup on the source, so what ConfigSource returns for an
     * absent key decides what ends up stored here.
     */
    public PaymentSummary(ConfigSource pendingTransferDetails) {
        setLabel(pendingTransferDetails.getString(StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0xd68), (short) (SeedGenerator2.nextInt() ^ 0x52cf))));
        // ContactDetails is built from whatever getObject returns, with no check here.
        setDetails(new ContactDetails(pendingTransferDetails.getObject(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x5690), (short) (SeedGenerator2.nextInt() ^ 0x3ecc)))));
        short nextInt = (short) (RandomSource.nextInt() ^ 0xffff939c);
        short nextInt2 = (short) (RandomSource.nextInt() ^ 0xffffae86);
        int[] iArr = new int["".length()];
        CharReader reader = new CharReader("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType codeUnit = CodeUnitType.forCodePoint(codePoint);
            iArr[i] = codeUnit.decodeChar(codeUnit.cipherKey(codePoint) - (i + nextInt) + nextInt2);
            i++;
        }
        setTitle(pendingTransferDetails.getString(new String(iArr, 0, i)));
        short nextInt3 = (short) (SeedGenerator2.nextInt() ^ 0x18d);
        short nextInt4 = (short) (SeedGenerator2.nextInt() ^ 0x6c0f);
        int[] iArr2 = new int["".length()];
        CharReader reader2 = new CharReader("");
        int i2 = 0;
        while (reader2.hasNext()) {
            int codePoint2 = reader2.nextChar();
            CodeUnitType codeUnit2 = CodeUnitType.forCodePoint(codePoint2);
            iArr2[i2] = codeUnit2.decodeChar(nextInt3 + i2 + codeUnit2.cipherKey(codePoint2) - nextInt4);
            i2++;
        }
        setSubtitle(pendingTransferDetails.getString(new String(iArr2, 0, i2)));
        // The code is read as an int; with the no-argument constructor it stays 0.
        setCode(pendingTransferDetails.getInt(StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x709d))));
    }

    /**
     * These setters are private, so only the constructor fills the fields.
     */
    private void setCode(int i) {
        this.code = i;
    }

    private void setLabel(String str) {
        this.label = str;
    }

    private void setSubtitle(String str) {
        this.subtitle = str;
    }

    private void setDetails(ContactDetails contactDetails) {
        this.details = contactDetails;
    }

    /**
     * setTitle is public, so callers can replace the title read from the source after
     * construction.
     */
    public void setTitle(String str) {
        this.title = str;
    }

    public ContactDetails getDetails() {
        return this.details;
    }

    public int getCode() {
        return this.code;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getTitle() {
        return this.title;
    }

    public String getLabel() {
        return this.label;
    }
}
