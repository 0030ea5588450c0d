/*
 * Holds the user's profile and form answers as plain fields that presenters and stores read and
 * write. Most members are simple getters and setters. setResult strips marker strings before
 * storing, several setters are aliases that write a shared field, and getPersonName never returns
 * null. Boolean fields start false and the others start null, except selections, which exists from
 * construction.
 */
package app.ui;

public class ProfileData {
    private String token;
    private String userId;
    private String phone;
    private String email;
    private String address;
    private String region;
    private boolean verified;
    private boolean enabled;
    private boolean active;
    private String name;
    private boolean selected;
    private String mode;
    private String label;
    private String status;
    private String key;
    private String title;
    private boolean favourite;
    private String ref;
    private String code;
    private boolean locked;
    private String version;
    private boolean primary;
    private boolean hidden;
    private String url;
    private String text;
    /**
     * result never holds the raw value; setResult stores it with its marker strings removed.
     */
    private String result;
    private String payload;
    /**
     * handler is read through both getAccount and getHandler, and written only through setHandler.
     */
    private AppConfig2 handler;
    private String description;
    /**
     * listener is written by both setListener and setUserDetails, so the later call replaces the
     * value either one set; getListener reads it.
     */
    private SessionInfo5 listener;
    private String extra;
    private String note;
    /**
     * summary is written by setSummary, setCardSummary and setC, and getSummary returns whichever
     * value was written last.
     */
    private String summary;
    // Answers of the tax residency form: a US citizen, and resident in the UK for tax.
    private boolean usCitizen;
    // Surname and e-mail of the registration form (SignUpDetailsPresenter).
    private String details;
    private String optionalText;
    // Whether the account details were entered for the login type the form expects (PinPresenter).
    private boolean loginTypeMatched;
    private boolean ukTaxResident;
    // The balances of the group's primary accounts, marked when the group loads (GroupDataStore).
    private final AmountSelection selections = new AmountSelection();
    // The customer's name as the server splits it (first and last), for the delivery form.
    private PersonName personName;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }

    public String getRegion() {
        return region;
    }

    public boolean isVerified() {
        return verified;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isActive() {
        return active;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getMode() {
        return mode;
    }

    public String getLabel() {
        return label;
    }

    public String getStatus() {
        return status;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public String getRef() {
        return ref;
    }

    public String getCode() {
        return code;
    }

    public boolean isLocked() {
        return locked;
    }

    public String getVersion() {
        return version;
    }

    public boolean isPrimary() {
        return primary;
    }

    public boolean isHidden() {
        return hidden;
    }

    public String getUrl() {
        return url;
    }

    public String getText() {
        return text;
    }

    public String getResult() {
        return result;
    }

    public String getPayload() {
        return payload;
    }

    // The account and balance holder under the name the amount link reads it by.
    public AppConfig2 getAccount() {
        return handler;
    }

    public AppConfig2 getHandler() {
        return handler;
    }

    public String getDescription() {
        return description;
    }

    public SessionInfo5 getListener() {
        return listener;
    }

    public String getExtra() {
        return extra;
    }

    public String getNote() {
        return note;
    }

    public String getSummary() {
        return summary;
    }

    public void setToken(String value) {
        this.token = value;
    }

    public void setUserId(String value) {
        this.userId = value;
    }

    public void setPhone(String value) {
        this.phone = value;
    }

    public void setEmail(String value) {
        this.email = value;
    }

    public void setAddress(String value) {
        this.address = value;
    }

    public void setRegion(String value) {
        this.region = value;
    }

    public void setVerified(boolean value) {
        this.verified = value;
    }

    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    public void setActive(boolean value) {
        this.active = value;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setSelected(boolean value) {
        this.selected = value;
    }

    public void setMode(String value) {
        this.mode = value;
    }

    public void setLabel(String value) {
        this.label = value;
    }

    public void setStatus(String value) {
        this.status = value;
    }

    public void setKey(String value) {
        this.key = value;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public void setFavourite(boolean value) {
        this.favourite = value;
    }

    public void setRef(String value) {
        this.ref = value;
    }

    public void setCode(String value) {
        this.code = value;
    }

    public void setLocked(boolean value) {
        this.locked = value;
    }

    public void setVersion(String value) {
        this.version = value;
    }

    public void setPrimary(boolean value) {
        this.primary = value;
    }

    public void setHidden(boolean value) {
        this.hidden = value;
    }

    public void setUrl(String value) {
        this.url = value;
    }

    public void setText(String value) {
        this.text = value;
    }

    // Stores the value with the decoded marker strings removed.
    public void setResult(String value) {
        // Builds the first marker one character at a time: each source code point is mapped by its
        // CodeUnitType and shifted by its cipher key, minus the first key and the position, plus
        // the second key.
        short first = (short)(SeedGenerator2.nextInt() ^ 0x47a0);
        short second = (short)(SeedGenerator2.nextInt() ^ 0x427e);
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;

        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
            chars[index] = unit.decodeChar(unit.cipherKey(codePoint) - (first + index) + second);
            index++;
        }

        // The four markers are removed one after another with String.replace, which removes every
        // occurrence. Text joined by an earlier removal can still be matched by a later marker,
        // but not by an earlier one. A null value throws NullPointerException here.
        this.result = value.replace(new String(chars, 0, index), "").replace(StringDecryptor.decryptOrAnd("", (short)(RandomSource2.nextRandomInt() ^ 0x595b), (short)(RandomSource2.nextRandomInt() ^ 0x46ec)), "").replace(StringDecryptor.decryptMix("", (short)(SeedGenerator2.nextInt() ^ 0x5d79)), "").replace(StringDecryptor.decryptXorMix("", (short)(SeedGenerator2.nextInt() ^ 0x4e34)), "");
    }

    public void setPayload(String value) {
        this.payload = value;
    }

    public void setHandler(AppConfig2 value) {
        this.handler = value;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public void setListener(SessionInfo5 value) {
        this.listener = value;
    }

    public void setExtra(String value) {
        this.extra = value;
    }

    public void setNote(String value) {
        this.note = value;
    }

    public void setSummary(String value) {
        this.summary = value;
    }

    public void setFlagF(boolean value) {
        // setFlagF writes usCitizen and no other field.
        this.usCitizen = value;
    }

    public void setEnabledN(boolean value) {
        // Writes ukTaxResident, not the enabled field that setEnabled and isEnabled use.
        this.ukTaxResident = value;
    }

    // The address the user entered by hand travels as the profile's user details.
    public void setUserDetails(SessionInfo5 value) {
        this.listener = value;
    }

    // The registration form keeps the surname in the mode slot (SettingsStore7.setEmail).
    public String getLastName() {
        return mode;
    }

    // The summary of the chosen card, stored under the names the stores use for it.
    public void setCardSummary(String value) {
        setSummary(value);
    }

    public void setC(String value) {
        setSummary(value);
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String value) {
        this.details = value;
    }

    public String getOptionalText() {
        return optionalText;
    }

    public void setOptionalText(String value) {
        this.optionalText = value;
    }

    public void setFlagT(boolean value) {
        this.loginTypeMatched = value;
    }

    public AmountSelection getSelections() {
        // Returns the same AmountSelection every time, the one created with the profile; callers
        // change it in place and cannot replace it.
        return selections;
    }

    /** The customer's split name; before the server sent one, an empty name. */
    public PersonName getPersonName() {
        // When no name has been set, each call builds a new PersonName from an empty ConfigSource
        // and does not store it, so changes made to that object are lost; call setPersonName to
        // keep one.
        return personName != null ? personName : new PersonName(new ConfigSource());
    }

    public void setPersonName(PersonName personName) {
        this.personName = personName;
    }
}
