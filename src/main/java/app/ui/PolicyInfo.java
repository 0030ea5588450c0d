/*
 * Plain holder for one policy record, filled either by the all-fields constructor or from a
 * ConfigSource. The ConfigSource constructor reads each field under a key name built at run time,
 * by inline loops or StringDecryptor calls seeded with masked random values. Strings come from
 * getString and flags from getBoolean, and setCurrency maps one run-time currency value, compared
 * ignoring case, to an empty string. The no-argument constructor leaves the strings null and the
 * flags false until setters fill them.
 */
package app.ui;

public class PolicyInfo {
    private boolean paid;
    private String status;
    private String policyNumber;
    private String currency;
    private String endDate;
    private boolean renewable;
    private boolean autoRenew;
    private String startDate;
    private boolean active;

    public PolicyInfo() {
    }

    /**
     * The argument order differs from the field order: number, start, end, status, currency, then
     * renewable, active, autoRenew, paid. Swapping two booleans still compiles, so callers must
     * keep exactly this order.
     */
    public PolicyInfo(String str, String str2, String str3, String str4, String str5, boolean z, boolean z2, boolean z3, boolean z4) {
        this.policyNumber = str;
        this.startDate = str2;
        this.endDate = str3;
        this.status = str4;
        // This constructor assigns currency directly, so setCurrency's mapping applies only to
        // values read from a ConfigSource.
        this.currency = str5;
        this.renewable = z;
        this.active = z2;
        this.autoRenew = z3;
        this.paid = z4;
    }

    /**
     * Reads in the order: number, end date, start date, renewable, paid, autoRenew, active,
     * status, currency. Every value goes through its setter, so currency gets the mapping in
     * setCurrency.
     */
    public PolicyInfo(ConfigSource configSource) {
        // Each inline loop builds a key the same way. Every code unit from the reader is shifted
        // by the masked values and its position, decoded through its CodeUnitType into an int
        // array, and turned into a String.
        short nextInt = (short) (RandomSource.nextInt() ^ 0xffffed57);
        short nextIntOffset = (short) (RandomSource.nextInt() ^ 0xffff9abc);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType codeUnitType = CodeUnitType.forCodePoint(nextChar);
            iArr[i] = codeUnitType.decodeChar(codeUnitType.cipherKey(nextChar) - (nextInt + i) + nextIntOffset);
            i++;
        }
        setPolicyNumber(configSource.getString(new String(iArr, 0, i)));
        short seedInt = (short) (SeedGenerator.seedInt() ^ 0xffff8cba);
        short seedInt2 = (short) (SeedGenerator.seedInt() ^ 0xffff8931);
        int[] iArr2 = new int["".length()];
        CharReader charReader2 = new CharReader("");
        int i2 = 0;
        while (charReader2.hasNext()) {
            int nextChar2 = charReader2.nextChar();
            CodeUnitType codeUnitType2 = CodeUnitType.forCodePoint(nextChar2);
            iArr2[i2] = codeUnitType2.decodeChar(seedInt + i2 + codeUnitType2.cipherKey(nextChar2) - seedInt2);
            i2++;
        }
        setEndDate(configSource.getString(new String(iArr2, 0, i2)));
        // These keys come from StringDecryptor helpers, each given the source string and one or
        // two masked seeds.
        setStartDate(configSource.getString(StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffff9f9f))));
        setRenewable(configSource.getBoolean(StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffffbb0e))));
        setPaid(configSource.getBoolean(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xffff9728))));
        setAutoRenew(configSource.getBoolean(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xfffff8c7))));
        short nextInt2 = (short) (RandomSource.nextInt() ^ 0xffffd9de);
        int[] iArr3 = new int["".length()];
        CharReader charReader3 = new CharReader("");
        int i3 = 0;
        while (charReader3.hasNext()) {
            int nextChar3 = charReader3.nextChar();
            CodeUnitType codeUnitType3 = CodeUnitType.forCodePoint(nextChar3);
            iArr3[i3] = codeUnitType3.decodeChar(codeUnitType3.cipherKey(nextChar3) - (nextInt2 + i3));
            i3++;
        }
        setActive(configSource.getBoolean(new String(iArr3, 0, i3)));
        // This loop adds the seed twice, plus the position, to each code unit's key.
        short nextInt3 = (short) (SeedGenerator2.nextInt() ^ 0x2cfb);
        int[] iArr4 = new int["".length()];
        CharReader charReader4 = new CharReader("");
        int i4 = 0;
        while (charReader4.hasNext()) {
            int nextChar4 = charReader4.nextChar();
            CodeUnitType codeUnitType4 = CodeUnitType.forCodePoint(nextChar4);
            iArr4[i4] = codeUnitType4.decodeChar(nextInt3 + nextInt3 + i4 + codeUnitType4.cipherKey(nextChar4));
            i4++;
        }
        setStatus(configSource.getString(new String(iArr4, 0, i4)));
        setCurrency(configSource.getString(StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x4454), (short) (RandomSource2.nextRandomInt() ^ 0x7d06))));
    }

    private void setCurrency(String str) {
        // The null check comes first, so a missing currency is stored as null instead of throwing.
        // A matching value in any letter case is stored as an empty string.
        if (str != null && str.equalsIgnoreCase(StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x2290), (short) (RandomSource2.nextRandomInt() ^ 0x7f45)))) {
            this.currency = "";
        } else {
            this.currency = str;
        }
    }

    public void setActive(boolean z) {
        this.active = z;
    }

    public boolean isPaid() {
        return this.paid;
    }

    public String getPolicyNumber() {
        return this.policyNumber;
    }

    public boolean isActive() {
        return this.active;
    }

    public String getStartDate() {
        return this.startDate;
    }

    public void setRenewable(boolean z) {
        this.renewable = z;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStartDate(String str) {
        this.startDate = str;
    }

    public void setAutoRenew(boolean z) {
        this.autoRenew = z;
    }

    public void setStatus(String str) {
        this.status = str;
    }

    public void setPolicyNumber(String str) {
        this.policyNumber = str;
    }

    public void setEndDate(String str) {
        this.endDate = str;
    }

    public String getCurrency() {
        return this.currency;
    }

    public void setPaid(boolean z) {
        this.paid = z;
    }

    public boolean isRenewable() {
        return this.renewable;
    }

    public String getEndDate() {
        return this.endDate;
    }

    public boolean isAutoRenew() {
        return this.autoRenew;
    }
}
