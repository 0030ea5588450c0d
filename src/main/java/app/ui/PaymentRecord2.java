/*
 * Holds one payment's string fields, filled either through setters or by the ResponseData
 * constructor, which reads each value under a string key built at run time. Every key and each of
 * the five static constants is made the same way. A 16-bit key comes from XOR-ing a value from
 * SeedProvider, MaskSource, RandomSource2 or KeyProvider3 with a constant. Then either a loop over
 * CharCursor and CharCodec shifts each code point by the key and its index, or a StringDecryptor
 * method is called with the keys. The class is Serializable and its instance state is only String
 * fields, so default Java serialization covers all of it.
 */
package app.ui;

import java.io.Serializable;

public class PaymentRecord2 implements Serializable {
    /**
     * Built once in the static block below; as static finals they are shared by all instances and
     * are not part of any serialized instance.
     */
    public static final String SHIFTED_VALUE;
    public static final String DOUBLE_SHIFTED_VALUE;
    public static final String SUBTRACT_DECODED_VALUE;
    public static final String ADD_DECODED_VALUE;
    public static final String MASK_DECODED_VALUE;

    private String time;
    private String status;
    private String type;
    private String description;
    private String payeeName;
    private String mode;
    private String code;
    private String date;
    private String amount;
    private String reference;
    private String expiry;
    private String token;
    private String name;
    private String message;

    static {
        // The cast to short keeps only the low 16 bits of the XOR, giving a signed key; the loop
        // then lowers each code point's codec value by key plus index, so with key 5 the code
        // point at index 2 drops by 7.
        short shiftKey = (short) (MaskSource.value() ^ 0xfffffff8);
        // The array is sized by the input's char count, which is never below its code-point count,
        // so each write stays in bounds; only the first length entries become the string.
        int[] shiftCodes = new int["".length()];
        CharCursor shiftCursor = new CharCursor("");
        int shiftLength = 0;
        while (shiftCursor.hasNext()) {
            int codePoint = shiftCursor.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            shiftCodes[shiftLength] = codec.fromValue(codec.toValue(codePoint) - (shiftKey + shiftLength));
            shiftLength++;
        }
        SHIFTED_VALUE = new String(shiftCodes, 0, shiftLength);
        // Same loop shape, but adding twice the key plus the index: key 4 at index 1 raises the
        // value by 9.
        short doubleKey = (short) (RandomSource2.nextRandomInt() ^ 0x5de9);
        int[] doubleCodes = new int["".length()];
        CharCursor doubleCursor = new CharCursor("");
        int doubleLength = 0;
        while (doubleCursor.hasNext()) {
            int codePoint = doubleCursor.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            doubleCodes[doubleLength] = codec.fromValue(doubleKey + doubleKey + doubleLength + codec.toValue(codePoint));
            doubleLength++;
        }
        DOUBLE_SHIFTED_VALUE = new String(doubleCodes, 0, doubleLength);
        // The other three constants come from StringDecryptor, using the subtract, add and mask
        // variants in turn, each with two 16-bit keys.
        SUBTRACT_DECODED_VALUE = StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x4787), (short) (RandomSource2.nextRandomInt() ^ 0x133e));
        ADD_DECODED_VALUE = StringDecryptor.decryptAdd("", (short) (SeedProvider.value() ^ 0xfffffb9a), (short) (SeedProvider.value() ^ 0xffff8399));
        MASK_DECODED_VALUE = StringDecryptor.decryptMask("", (short) (SeedProvider.value() ^ 0xffff9d78), (short) (SeedProvider.value() ^ 0xffff87cb));
    }

    /**
     * Copies thirteen fields out of the response, each with mr.getString under a key built just
     * before that call. payeeName is not read here and is set only through setPayeeName. A null mr
     * throws NullPointerException at the first getString call.
     */
    public PaymentRecord2(ResponseData mr) {
        setToken(mr.getString(StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x77d), (short) (RandomSource2.nextRandomInt() ^ 0x6ede))));
        // Reference key: each code point is lowered by three times the key plus its index, so key
        // 2 at index 0 subtracts 6.
        short referenceKey = (short) (RandomSource2.nextRandomInt() ^ 0x7cf8);
        int[] referenceCodes = new int["".length()];
        CharCursor referenceCursor = new CharCursor("");
        int referenceLength = 0;
        while (referenceCursor.hasNext()) {
            int codePoint = referenceCursor.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            referenceCodes[referenceLength] = codec.fromValue(codec.toValue(codePoint) - (referenceKey + referenceKey + referenceKey + referenceLength));
            referenceLength++;
        }
        setReference(mr.getString(new String(referenceCodes, 0, referenceLength)));
        // Name key goes the other way, adding three times the key plus the index; key 2 at index 1
        // adds 7.
        short nameKey = (short) (SeedProvider.value() ^ 0xffff9202);
        int[] nameCodes = new int["".length()];
        CharCursor nameCursor = new CharCursor("");
        int nameLength = 0;
        while (nameCursor.hasNext()) {
            int codePoint = nameCursor.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            nameCodes[nameLength] = codec.fromValue(nameKey + nameKey + nameKey + nameLength + codec.toValue(codePoint));
            nameLength++;
        }
        setName(mr.getString(new String(nameCodes, 0, nameLength)));
        // Status key comes from StringDecryptor.decryptShiftSub with a single 16-bit key.
        setStatus(mr.getString(StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x76ef))));
        // Description key adds only the key plus the index, so key 3 at index 4 adds 7.
        short descriptionKey = (short) (SeedProvider.value() ^ 0xffffc781);
        int[] descriptionCodes = new int["".length()];
        CharCursor descriptionCursor = new CharCursor("");
        int descriptionLength = 0;
        while (descriptionCursor.hasNext()) {
            int codePoint = descriptionCursor.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            descriptionCodes[descriptionLength] = codec.fromValue(descriptionKey + descriptionLength + codec.toValue(codePoint));
            descriptionLength++;
        }
        setDescription(mr.getString(new String(descriptionCodes, 0, descriptionLength)));
        setMessage(mr.getString(StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x75f6))));
        // Amount key adds twice the key plus the index; its key is derived from
        // KeyProvider3.value().
        short amountKey = (short) (KeyProvider3.value() ^ 0x2b18);
        int[] amountCodes = new int["".length()];
        CharCursor amountCursor = new CharCursor("");
        int amountLength = 0;
        while (amountCursor.hasNext()) {
            int codePoint = amountCursor.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            amountCodes[amountLength] = codec.fromValue(amountKey + amountKey + amountLength + codec.toValue(codePoint));
            amountLength++;
        }
        setAmount(mr.getString(new String(amountCodes, 0, amountLength)));
        setTime(mr.getString(StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x28f3), (short) (RandomSource2.nextRandomInt() ^ 0x2d80))));
        // Type key uses two shorts, and each value gains key, index and offset, so key 1 and
        // offset 10 at index 2 add 13.
        short typeKey = (short) (MaskSource.value() ^ 0xffffee9b);
        short typeOffset = (short) (MaskSource.value() ^ 0xffffda5b);
        int[] typeCodes = new int["".length()];
        CharCursor typeCursor = new CharCursor("");
        int typeLength = 0;
        while (typeCursor.hasNext()) {
            int codePoint = typeCursor.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            typeCodes[typeLength] = codec.fromValue(typeKey + typeLength + codec.toValue(codePoint) + typeOffset);
            typeLength++;
        }
        setType(mr.getString(new String(typeCodes, 0, typeLength)));
        setExpiry(mr.getString(StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x44c2), (short) (RandomSource2.nextRandomInt() ^ 0x4e86))));
        // Date key is like the type key but subtracts the offset: key 10 and offset 4 at index 1
        // give a net +7.
        short dateKey = (short) (RandomSource2.nextRandomInt() ^ 0x7cc6);
        short dateOffset = (short) (RandomSource2.nextRandomInt() ^ 0x565);
        int[] dateCodes = new int["".length()];
        CharCursor dateCursor = new CharCursor("");
        int dateLength = 0;
        while (dateCursor.hasNext()) {
            int codePoint = dateCursor.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            dateCodes[dateLength] = codec.fromValue(dateKey + dateLength + codec.toValue(codePoint) - dateOffset);
            dateLength++;
        }
        setDate(mr.getString(new String(dateCodes, 0, dateLength)));
        // Mode key repeats the reference formula, subtracting three times the key plus the index.
        short modeKey = (short) (MaskSource.value() ^ 0xffffc2de);
        int[] modeCodes = new int["".length()];
        CharCursor modeCursor = new CharCursor("");
        int modeLength = 0;
        while (modeCursor.hasNext()) {
            int codePoint = modeCursor.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            modeCodes[modeLength] = codec.fromValue(codec.toValue(codePoint) - (modeKey + modeKey + modeKey + modeLength));
            modeLength++;
        }
        setMode(mr.getString(new String(modeCodes, 0, modeLength)));
        // Code key repeats the name formula, adding three times the key plus the index.
        short codeKey = (short) (RandomSource2.nextRandomInt() ^ 0x272f);
        int[] codeCodes = new int["".length()];
        CharCursor codeCursor = new CharCursor("");
        int codeLength = 0;
        while (codeCursor.hasNext()) {
            int codePoint = codeCursor.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codeCodes[codeLength] = codec.fromValue(codeKey + codeKey + codeKey + codeLength + codec.toValue(codePoint));
            codeLength++;
        }
        setCode(mr.getString(new String(codeCodes, 0, codeLength)));
    }

    /**
     * Leaves every field null; code, mode and name have only private setters, so on an instance
     * built here those three stay null.
     */
    public PaymentRecord2() {

    }


    private void setCode(String proofToken) {
        this.code = proofToken;
    }

    private void setMode(String accessToken) {
        this.mode = accessToken;
    }

    private void setName(String s) {
        this.name = s;
    }

    // Getters and setters
    public String getType() {
        return type;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDate() {
        return date;
    }

    public String getToken() {
        return token;
    }


    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public String getMessage() {
        return message;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStatus() {
        return status;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCode() {
        return code;
    }

    public void setType(String neutral) {
        this.type = neutral;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public String getReference() {
        return reference;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public void setReference(String number) {
        this.reference = number;
    }

    public String getTime() {
        return time;
    }

    public String getMode() {
        return mode;
    }


    public void setStatus(String status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getExpiry() {
        return expiry;
    }

    public String getAmount() {
        return amount;
    }


    public void setTime(String pending) {
        this.time = pending;
    }


}
