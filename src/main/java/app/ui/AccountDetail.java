/*
 * Holds one account's details for the UI, either read field by field from a ConfigSource by the
 * second constructor or filled through setters after the empty one. Reading runs in a fixed
 * sequence: primary flag, reference, name, number, code, amount and balance text turned into
 * BigDecimal, category, title, a sorted options list, then the visible and active flags.
 * Favourite, editable, cleared and currency code are never read and change only through their
 * setters. Several getters are aliases, so getType and getMessage both return the category while
 * getAccountId and getIdentifier both return the reference.
 */
package app.ui;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AccountDetail implements Serializable {
    private String title;
    /**
     * True only when parseAmount got non-blank text, so callers can tell a real zero from a
     * missing amount; setAmountSet changes it without touching amount.
     */
    private boolean amountSet;
    private String currencyCode;
    private boolean primary;
    private String category;
    private boolean active;
    private String number;
    /**
     * Null after the empty constructor until setAmount runs, and getAmountString calls toString on
     * it, so it must be set first.
     */
    private BigDecimal amount;
    private boolean favourite;
    private boolean visible;
    private boolean editable;
    private String reference;
    /**
     * Like amount, null after the empty constructor until setBalance runs; getBalanceString needs
     * it set.
     */
    private BigDecimal balance;
    private String code;
    private boolean cleared;
    private String name;
    /**
     * Created empty for every instance and filled only by readOptions; getOptions returns this
     * same list, so changes a caller makes through it show up in getCount, hasOptions and
     * getFirstOption.
     */
    final private List<String> options = new ArrayList();

    public AccountDetail() {
    }

    /**
     * Each value is fetched by key from reader in the order below, and any exception from reader
     * or from the BigDecimal parsing aborts construction.
     */
    public AccountDetail(ConfigSource reader) {
        setPrimary(reader.getBoolean(StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xfffff51f))));
        // decode the obfuscated string
        short key = (short) (SeedGenerator.seedInt() ^ 0xffffaa85);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.forChar(c);
            codes[count] = codec.encode(codec.decode(c) - (key + count));
            count++;
        }
        // The reference read here backs getReference, getAccountId and getIdentifier.
        setReference(reader.getString(new String(codes, 0, count)));
        setName(reader.getString(StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 12558))));
        setNumber(reader.getString(StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xfffffa46), (short) (RandomSource.nextInt() ^ 0xffff9898))));
        setCode(reader.getString(StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffffcc81), (short) (SeedGenerator.seedInt() ^ 0xffff9aad))));
        // decode the obfuscated string
        short key2 = (short) (SeedGenerator2.nextInt() ^ 25119);
        short offset2 = (short) (SeedGenerator2.nextInt() ^ 18031);
        int[] codes2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int count2 = 0;
        while (cursor2.hasNext()) {
            int c = cursor2.next();
            CharCodec codec = CharCodec.forChar(c);
            codes2[count2] = codec.encode(codec.decode(c) - (key2 + count2) + offset2);
            count2++;
        }
        String amountText = reader.getString(new String(codes2, 0, count2));
        // Blank text becomes zero with amountSet false; text that BigDecimal cannot parse throws
        // NumberFormatException out of the constructor.
        parseAmount(amountText);
        // decode the obfuscated string
        short key3 = (short) (RandomSource2.nextRandomInt() ^ 0x3a90);
        short offset3 = (short) (RandomSource2.nextRandomInt() ^ 0x46b4);
        int[] codes3 = new int["".length()];
        CharCursor cursor3 = new CharCursor("");
        int count3 = 0;
        while (cursor3.hasNext()) {
            int c = cursor3.next();
            CharCodec codec = CharCodec.forChar(c);
            codes3[count3] = codec.encode(key3 + count3 + codec.decode(c) - offset3);
            count3++;
        }
        // Balance follows the same rule as amount but keeps no flag, so a missing balance and a
        // zero one look alike.
        parseBalance(reader.getString(new String(codes3, 0, count3)));
        setCategory(reader.getString(StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x2a88))));
        // decode the obfuscated string
        short key4 = (short) (RandomSource2.nextRandomInt() ^ 0x4925);
        int[] codes4 = new int["".length()];
        CharCursor cursor4 = new CharCursor("");
        int count4 = 0;
        while (cursor4.hasNext()) {
            int c = cursor4.next();
            CharCodec codec = CharCodec.forChar(c);
            codes4[count4] = codec.encode(key4 + key4 + key4 + count4 + codec.decode(c));
            count4++;
        }
        // The key is held in a local because the title is read with it again after the options.
        String titleKey = new String(codes4, 0, count4);
        setTitle(reader.getString(titleKey));
        // decode the obfuscated string
        short key5 = (short) (RandomSource2.nextRandomInt() ^ 0x60a6);
        int[] codes5 = new int["".length()];
        CharCursor cursor5 = new CharCursor("");
        int count5 = 0;
        while (cursor5.hasNext()) {
            int c = cursor5.next();
            CharCodec codec = CharCodec.forChar(c);
            codes5[count5] = codec.encode(codec.decode(c) - (key5 + key5 + count5));
            count5++;
        }
        // A null or empty array leaves options empty; see readOptions.
        readOptions(reader.getArray(new String(codes5, 0, count5)));
        setTitle(reader.getString(titleKey));
        setVisible(reader.getBoolean(StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x26a0))));
        setActive(reader.getBoolean(StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xfffffd26))));
    }

    private void setTitle(String t) {
        title = t;
    }

    /**
     * For "12.50" this stores 12.50 and sets amountSet; when AppUtils2.isBlank reports the text
     * blank it stores new BigDecimal(0.0d), which is zero with scale 0 and prints as "0".
     */
    private void parseAmount(String text) {
        if (!AppUtils2.isBlank(text)) {
            amount = new BigDecimal(text);
            amountSet = true;
            return;
        }
        amount = new BigDecimal(0.0d);
        amountSet = false;
    }

    /**
     * Same parsing as parseAmount: "7" gives 7, blank text gives zero, and unparsable text throws
     * NumberFormatException.
     */
    private void parseBalance(String b) {
        if (!AppUtils2.isBlank(b)) {
            balance = new BigDecimal(b);
        } else {
            balance = new BigDecimal(0.0d);
        }
    }

    /**
     * Each element is cast to String, so a non-string element throws ClassCastException. New
     * entries are appended and then the whole list, including any entries already present, is
     * sorted with a NumberSuffixComparator built over this account, so option order follows that
     * comparator rather than the array.
     */
    private void readOptions(ConfigArray optionArray) {
        NumberSuffixComparator comparator = new NumberSuffixComparator(this);
        if (optionArray != null) {
            int len = optionArray.length();
            if (len > 0) {
                for (int i = 0; i < len; i++) {
                    String option = (String) optionArray.get(i);
                    options.add(option);
                }
                Collections.sort(options, comparator);
            }
        }
    }

    public boolean isActive() {
        return active;
    }

    public void setName(String value) {
        name = value;
    }

    public boolean isAmountSet() {
        return amountSet;
    }

    /**
     * True for two or more options, while hasOptions is true for one or more.
     */
    public boolean hasMultipleOptions() {
        return options.size() > 1;
    }

    public void setCleared(boolean d) {
        cleared = d;
    }

    public void setCode(String a) {
        code = a;
    }

    public String getName() {
        return name;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean a) {
        editable = a;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public int getCount() {
        return options.size();
    }

    public void setBalance(BigDecimal b) {
        balance = b;
    }

    public List<String> getOptions() {
        return options;
    }

    public String getAmountString() {
        // Uses BigDecimal.toString, so a value parsed from text such as "1E+3" comes back in
        // exponent form rather than as plain digits.
        return amount.toString();
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isPrimary() {
        return primary;
    }

    public void setReference(String r) {
        reference = r;
    }

    public void setFavourite(boolean f) {
        favourite = f;
    }

    public String getReference() {
        return reference;
    }

    /**
     * Returns the first option in the comparator's sort order, not the array's first element, or
     * null when there are none.
     */
    public String getFirstOption() {
        if (hasOptions()) {
            return options.get(0);
        }
        return null;
    }

    public String getTitle() {
        return title;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public boolean isCleared() {
        return cleared;
    }

    public String getCategory() {
        return category;
    }

    /** The account's type, which the server sends as its category. */
    public String getType() {
        return getCategory();
    }

    // Requests name the account by its reference.
    public String getAccountId() {
        return getReference();
    }

    public String getIdentifier() {
        return getReference();
    }

    /** The text shown when the account cannot be used, which the server sends as its category. */
    public String getMessage() {
        return getCategory();
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setVisible(boolean v) {
        visible = v;
    }

    public String getNumber() {
        return number;
    }

    public void setPrimary(boolean p) {
        primary = p;
    }

    public void setAmountSet(boolean s) {
        amountSet = s;
    }

    public String getCode() {
        return code;
    }

    public void setNumber(String a) {
        number = a;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public void setAmount(BigDecimal a) {
        amount = a;
    }

    public void setCurrencyCode(String c) {
        currencyCode = c;
    }

    public boolean hasOptions() {
        return options.size() > 0;
    }

    public void setActive(boolean a) {
        active = a;
    }

    /**
     * Calls toString on balance, so it needs the balance set by the reading constructor or
     * setBalance.
     */
    public String getBalanceString() {
        return balance.toString();
    }

    public void setCategory(String c) {
        category = c;
    }
}
