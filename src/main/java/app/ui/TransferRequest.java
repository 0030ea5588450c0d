/*
 * Holds one transfer's fields as strings, plus a validity flag and two lists. The ConfigSource
 * constructor reads each field under a key string computed at run time from a seed-derived 16-bit
 * value. It loads the flag and the lists only when the given filename matches another computed
 * string. buildRequest goes the other way and writes a subset of the fields into a fresh
 * ConfigSource under keys computed the same way. All other fields are set and read only through
 * their accessors.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Vector;

public class TransferRequest {
    private String account;
    private String amount;
    private String branch;
    private String code;
    private String currency;
    private String description;
    private String email;
    /**
     * Key-value pairs converted from a config list by Converters.toKeyValuePairs. The setter is
     * private, so this stays null unless the constructor's filename check passes.
     */
    private ArrayList<KeyValuePair> entries;
    private String extra;
    private String iban;
    private String label;
    private String message;
    private String name;
    private String note;
    private String phone;
    private String reference;
    /**
     * Raw Vector built by Converters.toVector from a config list. It is filled on the same
     * filename match as entries, and the ConfigSource constructor otherwise leaves it null.
     */
    private Vector records;
    private String status;
    private String title;
    private String token;
    /**
     * False by default. It is changed only through the private setValid, which is called only
     * inside the constructor's filename branch.
     */
    private boolean valid;
    // The columns of the exported statement that describe where and for what the transfer was made.
    private String category;
    private String group;
    private String owner;
    private String location;
    private String comment;
    // The invoice's copy address and its free-text details.
    private String cc;
    private String details;

    public String getEmail() {
        return this.email;
    }

    public String getReference() {
        return this.reference;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setRecords(Vector records) {
        this.records = records;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return this.name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    private void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<KeyValuePair> getEntries() {
        return this.entries;
    }

    private void setEntries(ArrayList<KeyValuePair> keyValueArrayList) {
        this.entries = keyValueArrayList;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return this.token;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getIban() {
        return this.iban;
    }

    public String getAmount() {
        return this.amount;
    }

    public String getStatus() {
        return this.status;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAccount() {
        return this.account;
    }

    public String getCode() {
        return this.code;
    }

    public String getBranch() {
        return this.branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getMessage() {
        return this.message;
    }

    public boolean isValid() {
        return this.valid;
    }

    public String getDescription() {
        return this.description;
    }

    /**
     * Leaves every field at its default of null or false, for callers that fill the request
     * through setters.
     */
    public TransferRequest() {
    }

    /**
     * Reads the fields from config in a fixed order of keys. filename is only compared, never
     * opened, and a null filename throws NullPointerException at the equals check.
     */
    public TransferRequest(String filename, ConfigSource config) {
        // The keys are stored obfuscated and decoded inline.
        setName(config.getString(StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffff8b20), (short) (SeedGenerator.seedInt() ^ 0xfffff5d0))));
        setToken(config.getString(StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffff80aa), (short) (RandomSource.nextInt() ^ 0xffff93f3))));
        // XORing the seed with a constant and casting to short keeps only the low 16 bits. The
        // loop below turns each code unit of its literal into one key character.
        short s = (short) (RandomSource2.nextRandomInt() ^ 0x52d4);
        int[] codes = new int["".length()];
        CharReader charReader = new CharReader("");
        int index = 0;
        while (charReader.hasNext()) {
            int c = charReader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(c);
            // Each unit is mapped by its CodeUnitType to an encoded value, lowered by three times
            // s plus its position, and mapped back. With s = 4, the unit at index 2 is lowered by
            // 14.
            codes[index] = type.decodeChar(type.encodeChar(c) - (s + s + s + index));
            index++;
        }
        // new String(codes, 0, index) keeps only the units the loop produced, so the key has one
        // character per unit read.
        setTitle(config.getString(new String(codes, 0, index)));
        short s2 = (short) (SeedGenerator2.nextInt() ^ 0x42b5);
        codes = new int["".length()];
        charReader = new CharReader("");
        index = 0;
        while (charReader.hasNext()) {
            int c = charReader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(c);
            // This loop uses the title key's scheme but adds the shift, three times s2 plus the
            // position. For s2 = 1, the first unit rises by 3.
            codes[index] = type.decodeChar(s2 + s2 + s2 + index + type.encodeChar(c));
            index++;
        }
        setStatus(config.getString(new String(codes, 0, index)));
        short s3 = (short) (RandomSource.nextInt() ^ 0xffffa955);
        codes = new int["".length()];
        charReader = new CharReader("");
        index = 0;
        while (charReader.hasNext()) {
            int c = charReader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(c);
            // The shift here is twice s3 plus the position, so with s3 = 5 the unit at index 3
            // drops by 13.
            codes[index] = type.decodeChar(type.encodeChar(c) - (s3 + s3 + index));
            index++;
        }
        setPhone(config.getString(new String(codes, 0, index)));
        short s4 = (short) (SeedGenerator.seedInt() ^ 0xffffd43d);
        codes = new int["".length()];
        charReader = new CharReader("");
        index = 0;
        while (charReader.hasNext()) {
            int c = charReader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(c);
            // A single s4 plus the position is added, so the shift grows by one per character.
            codes[index] = type.decodeChar(s4 + index + type.encodeChar(c));
            index++;
        }
        setDescription(config.getString(new String(codes, 0, index)));
        short s5 = (short) (RandomSource.nextInt() ^ 0xffffea5a);
        codes = new int["".length()];
        charReader = new CharReader("");
        index = 0;
        while (charReader.hasNext()) {
            int c = charReader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(c);
            // The unit is lowered by s5 plus the position, the inverse shape of the description
            // loop.
            codes[index] = type.decodeChar(type.encodeChar(c) - (s5 + index));
            index++;
        }
        setBranch(config.getString(new String(codes, 0, index)));
        // These three keys come from StringDecryptor helpers instead of an inline loop. Each
        // helper takes the literal and one or two seed-derived shorts.
        setReference(config.getString(StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffff9faa))));
        setIban(config.getString(StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffff8589), (short) (SeedGenerator.seedInt() ^ 0xffffaa21))));
        setAccount(config.getString(StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x6f17), (short) (RandomSource2.nextRandomInt() ^ 0x55b1))));
        short s6 = (short) (SeedGenerator.seedInt() ^ 0xffffdc3e);
        short s7 = (short) (SeedGenerator.seedInt() ^ 0xffffd449);
        codes = new int["".length()];
        charReader = new CharReader("");
        index = 0;
        while (charReader.hasNext()) {
            int c = charReader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(c);
            // Two seeds are combined here: the encoded unit is lowered by s6 plus the position and
            // raised by s7. With s6 = 10, s7 = 4 and index 1, the net change is -7.
            codes[index] = type.decodeChar(type.encodeChar(c) - (s6 + index) + s7);
            index++;
        }
        setAmount(config.getString(new String(codes, 0, index)));
        short s8 = (short) (SeedGenerator2.nextInt() ^ 0x72b9);
        short s9 = (short) (SeedGenerator2.nextInt() ^ 0x4fc2);
        codes = new int["".length()];
        charReader = new CharReader("");
        index = 0;
        while (charReader.hasNext()) {
            int c = charReader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(c);
            // s8 plus the position is added and s9 is subtracted. With s8 = 6, s9 = 2 and index 0,
            // the net change is +4.
            codes[index] = type.decodeChar(s8 + index + type.encodeChar(c) - s9);
            index++;
        }
        setCode(config.getString(new String(codes, 0, index)));
        short s10 = (short) (SeedGenerator2.nextInt() ^ 0x4713);
        codes = new int["".length()];
        charReader = new CharReader("");
        index = 0;
        while (charReader.hasNext()) {
            int c = charReader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(c);
            // Three times s10 plus the position is subtracted, the same shape as the title key but
            // with another seed.
            codes[index] = type.decodeChar(type.encodeChar(c) - (s10 + s10 + s10 + index));
            index++;
        }
        // One key is computed and reused, so message and email are read from the same config entry
        // and start out equal.
        String messageKey = new String(codes, 0, index);
        setMessage(config.getString(messageKey));
        setEmail(config.getString(messageKey));
        // This loop builds the filename to compare against, not a config key, by adding three
        // times s12 plus the position.
        short s12 = (short) (SeedGenerator.seedInt() ^ 0xfffff7fd);
        codes = new int["".length()];
        charReader = new CharReader("");
        index = 0;
        while (charReader.hasNext()) {
            int c = charReader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(c);
            codes[index] = type.decodeChar(s12 + s12 + s12 + index + type.encodeChar(c));
            index++;
        }
        // The validity flag, records and entries are read only on an exact, case-sensitive match.
        // Otherwise they keep their defaults of false and null.
        if (filename.equals(new String(codes, 0, index))) {
            // The flag is read with a boolean lookup, while every other field uses getString or
            // getList.
            setValid(config.getBoolean(StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffff8e0d))));
            short s13 = (short) (SeedGenerator.seedInt() ^ 0xffffaeb3);
            codes = new int["".length()];
            charReader = new CharReader("");
            index = 0;
            while (charReader.hasNext()) {
                int c = charReader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(c);
                codes[index] = type.decodeChar(s13 + index + type.encodeChar(c));
                index++;
            }
            setRecords(Converters.toVector(config.getList(new String(codes, 0, index))));
            short s14 = (short) (RandomSource2.nextRandomInt() ^ 0x78c5);
            codes = new int["".length()];
            charReader = new CharReader("");
            index = 0;
            while (charReader.hasNext()) {
                int c = charReader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(c);
                codes[index] = type.decodeChar(type.encodeChar(c) - (s14 + index));
                index++;
            }
            // The entries list comes from a second config list through Converters.toKeyValuePairs
            // and the private setter.
            setEntries(Converters.toKeyValuePairs(config.getList(new String(codes, 0, index))));
        }
    }

    /**
     * Builds a fresh ConfigSource from branch, reference, account, amount, code, email and iban,
     * plus three constant entries. Name, token, title, status, phone, description and message are
     * not written, and null fields are passed to putString as they are.
     */
    public ConfigSource buildRequest() {
        ConfigSource config = new ConfigSource();
        String branch = getBranch();
        config.putString(StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x2bd5)), branch);
        String reference = getReference();
        config.putString(StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xffffba70), (short) (RandomSource.nextInt() ^ 0xffff8ac8)), reference);
        String account = getAccount();
        config.putString(StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffffe369), (short) (RandomSource.nextInt() ^ 0xffff99cf)), account);
        String amount = getAmount();
        config.putString(StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xfffff22a), (short) (RandomSource.nextInt() ^ 0xffffe780)), amount);
        String code = getCode();
        config.putString(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffffc69f), (short) (SeedGenerator.seedInt() ^ 0xffff9fbb)), code);
        // This key and the next two receive a constant value instead of a field of this request.
        config.putString(StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x533d)), "");
        short s = (short) (SeedGenerator2.nextInt() ^ 0x7c14);
        int[] codes = new int["".length()];
        CharReader charReader = new CharReader("");
        int index = 0;
        while (charReader.hasNext()) {
            int c = charReader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(c);
            codes[index] = type.decodeChar(s + s + s + index + type.encodeChar(c));
            index++;
        }
        config.putString(new String(codes, 0, index), "");
        short s2 = (short) (RandomSource2.nextRandomInt() ^ 0x24c8);
        codes = new int["".length()];
        charReader = new CharReader("");
        index = 0;
        while (charReader.hasNext()) {
            int c = charReader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(c);
            codes[index] = type.decodeChar(type.encodeChar(c) - (s2 + s2 + index));
            index++;
        }
        config.putString(new String(codes, 0, index), "");
        // email is fetched before its key is computed. It is stored under the key from the s3
        // loop, which adds s3 plus the position.
        String email = getEmail();
        short s3 = (short) (SeedGenerator.seedInt() ^ 0xffff98cf);
        codes = new int["".length()];
        charReader = new CharReader("");
        index = 0;
        while (charReader.hasNext()) {
            int c = charReader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(c);
            codes[index] = type.decodeChar(s3 + index + type.encodeChar(c));
            index++;
        }
        config.putString(new String(codes, 0, index), email);
        String iban = getIban();
        // iban goes last, under a key from StringDecryptor.decryptShift with a single seed.
        config.putString(StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0xdf)), iban);
        return config;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getNote() {
        return note;
    }

    public String getCategory() {
        return this.category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getGroup() {
        return this.group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getOwner() {
        return this.owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getLocation() {
        return this.location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getComment() {
        return this.comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCc() {
        return this.cc;
    }

    public void setCc(String cc) {
        this.cc = cc;
    }

    public String getDetails() {
        return this.details;
    }

    public void setDetails(String details) {
        this.details = details;
    }
}
