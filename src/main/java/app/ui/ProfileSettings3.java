package app.ui;

public class ProfileSettings3 {

    private boolean active;
    private int count;
    private String cardNumber;
    private String accountName;
    private String sortCode;
    private String branchCode;
    private int limit;
    private boolean enabled;
    private boolean locked;
    private boolean verified;
    private boolean confirmed;
    private String label;

    public ProfileSettings3(ConfigSource ti) {

        short activeShift = (short) (RandomSource2.nextRandomInt() ^ 0x2e51);
        int[] activeCodes = new int["".length()];
        CodePointReader activeReader = new CodePointReader("");
        int activeLength = 0;
        while (activeReader.hasNext()) {
            int codePoint = activeReader.next();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            activeCodes[activeLength] = transform.fromValue(transform.toValue(codePoint) - (activeShift + activeLength));
            activeLength++;
        }
        setActive(ti.getBoolean(new String(activeCodes, 0, activeLength)));

        setCount(ti.getInt(StringDecryptor.decryptMask(
                "",
                (short) (SeedGenerator.seedInt() ^ 0xfffff5ab)
        )));
        setBranchCode(ti.getString(StringDecryptor.decryptSubtract(
                "",
                (short) (SeedGenerator.seedInt() ^ 0xffffcf2a),
                (short) (SeedGenerator.seedInt() ^ 0xfffff1fe)
        )));

        short limitShift = (short) (KeyProvider3.nextInt() ^ 0x30c4);
        short limitShift2 = (short) (KeyProvider3.nextInt() ^ 0x4843);
        int[] limitCodes = new int["".length()];
        CodePointReader limitReader = new CodePointReader("");
        int limitLength = 0;
        while (limitReader.hasNext()) {
            int codePoint = limitReader.next();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            limitCodes[limitLength] = transform.fromValue(limitShift + limitLength + transform.toValue(codePoint) + limitShift2);
            limitLength++;
        }
        setLimit(ti.getInt(new String(limitCodes, 0, limitLength)));
        setConfirmed(ti.getBoolean(StringDecryptor.decryptAndOr(
                "",
                (short) (RandomSource2.nextRandomInt() ^ 0x54e6),
                (short) (RandomSource2.nextRandomInt() ^ 0x5c3)
        )));
        setLocked(ti.getBoolean(StringDecryptor.decryptXorAnd(
                "",
                (short) (RandomSource2.nextRandomInt() ^ 0x6257),
                (short) (RandomSource2.nextRandomInt() ^ 0x3e28)
        )));

        setLabel(ti.getString(StringDecryptor.decryptAdd(
                "",
                (short) (KeyProvider3.nextInt() ^ 0x4dad)
        )));

        setEnabled(ti.getBoolean(StringDecryptor.decryptXor(
                "",
                (short) (KeyStream.nextKey() ^ 0xffffffbb)
        )));

        short sortCodeShift = (short) (KeyProvider3.nextInt() ^ 0x2b21);
        int[] sortCodeCodes = new int["".length()];
        CodePointReader sortCodeReader = new CodePointReader("");
        int sortCodeLength = 0;
        while (sortCodeReader.hasNext()) {
            int codePoint = sortCodeReader.next();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            sortCodeCodes[sortCodeLength] = transform.fromValue(transform.toValue(codePoint) - (sortCodeShift + sortCodeShift + sortCodeLength));
            sortCodeLength++;
        }
        setSortCode(ti.getString(new String(sortCodeCodes, 0, sortCodeLength)));

        short accountShift = (short) (KeyStream.nextKey() ^ 0xffffab12);
        int[] accountCodes = new int["".length()];
        CodePointReader accountReader = new CodePointReader("");
        int accountLength = 0;
        while (accountReader.hasNext()) {
            int codePoint = accountReader.next();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            accountCodes[accountLength] = transform.fromValue(accountShift + accountLength + transform.toValue(codePoint));
            accountLength++;
        }
        setAccountName(ti.getString(new String(accountCodes, 0, accountLength)));


        short verifiedShift = (short) (KeyProvider3.nextInt() ^ 0x6a2c);
        int[] verifiedCodes = new int["".length()];
        CodePointReader verifiedReader = new CodePointReader("");
        int verifiedLength = 0;
        while (verifiedReader.hasNext()) {
            int codePoint = verifiedReader.next();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            verifiedCodes[verifiedLength] = transform.fromValue(transform.toValue(codePoint) - (verifiedShift + verifiedLength));
            verifiedLength++;
        }
        setVerified(ti.getBoolean(new String(verifiedCodes, 0, verifiedLength)));
    }

    private void setVerified(boolean verified) {
        this.verified = verified;
    }

    private void setEnabled(boolean b) {
        this.enabled = b;
    }

    private void setAccountName(String v) {
        this.branchCode = v;
    }

    private void setSortCode(String v) {
        this.sortCode = v;
    }

    private void setLocked(boolean b) {
        this.locked = b;
    }

    private void setBranchCode(String cardSecret) {
        if (cardSecret == null) {
            return;
        }
        this.setCardNumber(cardSecret.substring(0, 6));
        this.setAccountNameValue(cardSecret.substring(6));
    }

    private void setLimit(int v) {
        this.limit = v;
    }

    private void setConfirmed(boolean b) {
        this.confirmed = b;
    }

    private void setCount(int count) {
        this.count = count;
    }

    private void setActive(boolean v) {
        this.active = v;
    }

    private void setLabel(String label) {
        this.label = label;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getLabel() {
        return label;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public boolean isActive() {
        return active;
    }

    public String getCardNumber() {
        return this.cardNumber;
    }

    public int getCount() {
        return count;
    }

    public void setAccountNameValue(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountName() {
        return this.accountName;
    }

    public int getLimit() {
        return limit;
    }

    public String getSortCode() {
        return sortCode;
    }

    public String getAccountNameField() {
        return branchCode;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public boolean isVerified() {
        return verified;
    }

    public boolean isLocked() {
        return locked;
    }
}
