/*
 * Holds an account's profile values (user name, avatar link, reference, flag, mobile, branch,
 * birth date, code word) and two nested records, a ContactRecord and a ParsedResponse. The
 * ConfigSource constructor fills all of them from one bundle by key: it reads eight strings, one
 * boolean and two sub-sections. The sub-sections are wrapped through setLocationFrom and
 * setSettingsFrom. The no-argument constructor leaves every reference field null and the flag
 * false, so a caller fills the fields through the setters. Getters and setters store and return
 * values as given, with no checks.
 */
package app.ui;

public class AccountInfo4 {
    private String userName;
    private String avatarUrl;
    private String reference;
    private boolean flagged;
    private String mobile;
    private ContactRecord location;
    private String branch;
    private ParsedResponse settings;
    private String birthDate;
    private String codeWord;



    public AccountInfo4(){}
    /**
     * Each key is built at run time, either by a StringDecryptor call seeded from a generator
     * value XOR a constant or by one of the two character loops below, and is then looked up in
     * the bundle. The setters are called in the order written, and any lookup that throws stops
     * construction partway through.
     */
    public AccountInfo4(ConfigSource bundle) {
        setReference(bundle.getString(StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xffffea91))));
        setMobile(bundle.getString(StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffffe02e))));
        setUserName(bundle.getString(StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffffaa6c))));
        setBirthDate(bundle.getString(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffa843))));
        setCodeWord(bundle.getString(StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 4436))));
        setAvatarUrl(bundle.getString(StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffffd1a1))));
        // These two shorts offset every code point in the loop that follows. The loop writes the
        // key for the boolean flag into iArr, and i ends as the number of characters written.
        short nextInt = (short) (SeedGenerator2.nextInt() ^ 4420);
        short nextInt2 = (short) (SeedGenerator2.nextInt() ^ 19324);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            iArr[i] = forCodePoint.decodeChar((forCodePoint.cipherKey(nextChar) - (nextInt + i)) - nextInt2);
            i++;
        }
        // The key string is built from only the first i entries of iArr, so it holds exactly the
        // characters the loop produced.
        setFlagged(bundle.getBoolean(new String(iArr, 0, i)));
        setBranch(bundle.getString(StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xfffff44b), (short) (SeedGenerator.seedInt() ^ 0xffffbdd7))));
        // The location sub-section is wrapped in a new ContactRecord, not stored as a raw bundle.
        setLocationFrom(bundle.getSection(StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 12167), (short) (RandomSource2.nextRandomInt() ^ 12858))));
        // A second loop with its own pair of offsets builds the key for the settings sub-section.
        // Unlike the first loop, it adds nextInt3 and the position before subtracting nextInt4.
        short nextInt3 = (short) (SeedGenerator.seedInt() ^ 0xffffeded);
        short nextInt4 = (short) (SeedGenerator.seedInt() ^ 0xffff821e);
        int[] iArr2 = new int["".length()];
        CharReader charReader2 = new CharReader("");
        int i2 = 0;
        while (charReader2.hasNext()) {
            int nextChar2 = charReader2.nextChar();
            CodeUnitType forCodePoint2 = CodeUnitType.forCodePoint(nextChar2);
            iArr2[i2] = forCodePoint2.decodeChar((nextInt3 + i2 + forCodePoint2.cipherKey(nextChar2)) - nextInt4);
            i2++;
        }
        setSettingsFrom(bundle.getSection(new String(iArr2, 0, i2)));
    }

    public ContactRecord getLocation() {
        return this.location;
    }

    public void setBirthDate(String birthDate2) {
        this.birthDate = birthDate2;
    }

    public void setReference(String ref) {
        this.reference = ref;
    }

    public String getMobile() {
        return this.mobile;
    }

    /**
     * Builds a new ParsedResponse from the bundle and replaces any earlier one. setSettings below
     * stores an already-built instance instead.
     */
    public void setSettingsFrom(ConfigSource bundle) {
        this.settings = new ParsedResponse(bundle);
    }

    public void setBranch(String branch2) {
        this.branch = branch2;
    }

    public String getBranch() {
        return this.branch;
    }

    public void setSettings(ParsedResponse settings2) {
        this.settings = settings2;
    }

    public boolean isFlagged() {
        return this.flagged;
    }

    public void setCodeWord(String codeWord2) {
        this.codeWord = codeWord2;
    }

    public void setAvatarUrl(String avatarUrl2) {
        this.avatarUrl = avatarUrl2;
    }

    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    public void setMobile(String phone) {
        this.mobile = phone;
    }




    public void setFlagged(boolean flagged2) {
        this.flagged = flagged2;
    }

    public String getCodeWord() {
        return this.codeWord;
    }

    /**
     * Replaces the location with a ContactRecord parsed from the given section. There is no setter
     * that takes a ready-made ContactRecord.
     */
    public void setLocationFrom(ConfigSource bundle) {
        this.location = new ContactRecord(bundle);
    }

    public String getUserName() {
        return this.userName;
    }

    public String getBirthDate() {
        return this.birthDate;
    }



    public void setUserName(String userName2) {
        this.userName = userName2;
    }

    public ParsedResponse getSettings() {
        return this.settings;
    }

    public String getReference() {
        return this.reference;
    }
}
