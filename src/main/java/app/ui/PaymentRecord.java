/*
 * Holds one payment read from a ConfigSource: the constructor hands a nested object to readFields
 * for currency, description, amount text, owner, note, details, history and status, then reads the
 * items array and the reference from the top level. Items and history become lists of
 * AccountDetail and ConfigLoader built from each array element, and stay null when their array is
 * absent. Date and payer are never read and change only through setters. The last getters are
 * aliases used by the payment-flow presenters, two of them reaching into status.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

public class PaymentRecord {
    private String reference;
    /**
     * Set only by the reading constructor; getTitle and getStatusText dereference it, so they need
     * such an instance.
     */
    private BookInfo status;
    private String currency;
    private String amountText;
    private SessionLoader details;
    /**
     * Read by getDate and getInputText but filled only through setDate.
     */
    private String date;
    private List<AccountDetail> items;
    private String ownerName;
    private List<ConfigLoader> history;
    private String description;
    private ActionType payer;
    private String note;

    public PaymentRecord() {
    }

    public PaymentRecord(ConfigSource reader) {
        readFields(reader.getObject(StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffffb08e))));
        // decode the obfuscated string
        short key = (short) (SeedGenerator.seedInt() ^ 0xffffacc7);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.forChar(c);
            codes[count] = codec.encode(codec.decode(c) - (key + count));
            count++;
        }
        readItems(reader.getArray(new String(codes, 0, count)));
        // decode the obfuscated string
        short key2 = (short) (SeedGenerator.seedInt() ^ 0xffffa687);
        int[] codes2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int count2 = 0;
        while (cursor2.hasNext()) {
            int c = cursor2.next();
            CharCodec codec = CharCodec.forChar(c);
            codes2[count2] = codec.encode(key2 + key2 + count2 + codec.decode(c));
            count2++;
        }
        setReference(reader.getString(new String(codes2, 0, count2)));
    }

    /**
     * A null object leaves details null, so getDetails returns null.
     */
    private void readDetails(ConfigSource reader) {
        if (reader != null) {
            details = new SessionLoader(reader);
        }
    }

    /**
     * Unlike readDetails, this has no null check and passes reader straight to BookInfo.
     */
    private void readStatus(ConfigSource reader) {
        status = new BookInfo(reader);
    }

    private void setAmountText(String a) {
        amountText = a;
    }

    private void setDescription(String d) {
        description = d;
    }

    /**
     * A null array leaves items untouched; otherwise a new list replaces the old one, so an empty
     * array yields an empty list rather than null, and two elements yield two AccountDetail
     * objects in array order.
     */
    private void readItems(ConfigArray array) {
        AccountDetail account;

        if (array == null) {
            return;
        }
        items = new ArrayList();

        int len = array.length();
        for (int i = 0; i < len; i++) {
            // Each element goes through AccountDetail's reading constructor, whose exceptions
            // abort the whole record.
            account = new AccountDetail(array.getObject(i));
            items.add(account);
        }
    }

    /**
     * Plain string fields are read first and the sub-objects last, so details, history and status
     * are built after the strings.
     */
    private void readFields(ConfigSource reader) {
        setCurrency(reader.getString(StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x2560), (short) (RandomSource2.nextRandomInt() ^ 0x7c1b))));
        // decode the obfuscated string
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x11ec);
        short offset = (short) (RandomSource2.nextRandomInt() ^ 0x13ce);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.forChar(c);
            codes[count] = codec.encode(key + count + codec.decode(c) + offset);
            count++;
        }
        setDescription(reader.getString(new String(codes, 0, count)));
        setAmountText(reader.getString(StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffffcc8c), (short) (RandomSource.nextInt() ^ 0xffffa25b))));
        setOwnerName(reader.getString(StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xfffff365), (short) (RandomSource.nextInt() ^ 0xffffeb84))));
        // decode the obfuscated string
        short key2 = (short) (SeedGenerator.seedInt() ^ 0xffffad04);
        int[] codes2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int count2 = 0;
        while (cursor2.hasNext()) {
            int c = cursor2.next();
            CharCodec codec = CharCodec.forChar(c);
            codes2[count2] = codec.encode(codec.decode(c) - (key2 + key2 + key2 + count2));
            count2++;
        }
        setNote(reader.getString(new String(codes2, 0, count2)));
        readDetails(reader.getObject(StringDecryptor.decryptAlternate("", (short) (SeedGenerator.seedInt() ^ 0xffffbf16))));
        // decode the obfuscated string
        short key3 = (short) (RandomSource.nextInt() ^ 0xffff80d4);
        int[] codes3 = new int["".length()];
        CharCursor cursor3 = new CharCursor("");
        int count3 = 0;
        while (cursor3.hasNext()) {
            int c = cursor3.next();
            CharCodec codec = CharCodec.forChar(c);
            codes3[count3] = codec.encode(codec.decode(c) - (key3 + key3 + count3));
            count3++;
        }
        readHistory(reader.getArray(new String(codes3, 0, count3)));
        readStatus(reader.getObject(StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x3286))));
    }

    private void setOwnerName(String n) {
        ownerName = n;
    }

    private void setReference(String r) {
        reference = r;
    }

    public String getDate() {
        return date;
    }

    public String getCurrency() {
        return currency;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String n) {
        note = n;
    }

    public List<ConfigLoader> getHistory() {
        return history;
    }

    public void setCurrency(String a) {
        currency = a;
    }

    public void setPayer(ActionType t) {
        payer = t;
    }

    public List<AccountDetail> getItems() {
        return items;
    }

    public SessionLoader getDetails() {
        return details;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setItems(List<AccountDetail> a) {
        items = a;
    }

    public void setDate(String d) {
        date = d;
    }

    public String getAmountText() {
        return amountText;
    }

    /**
     * Same pattern as readItems but over getEntry, and public, so a later call replaces history
     * with a fresh list.
     */
    public void readHistory(ConfigArray array) {
        ConfigLoader metadata;
        if (array == null) {
            return;
        }
        history = new ArrayList();

        int len = array.length();
        for (int i = 0; i < len; i++) {
            metadata = new ConfigLoader(array.getEntry(i));
            history.add(metadata);
        }
    }

    public ActionType getPayer() {
        return payer;
    }

    public String getDescription() {
        return description;
    }

    // The payment-flow presenters read the record under these names.
    public String getSelection() {
        return reference;
    }

    /**
     * Returns the title held in status, not a field of this record.
     */
    public String getTitle() {
        return status.getTitle();
    }

    public String getStatusText() {
        return status.getPages();
    }

    /**
     * Returns date under the name the presenters use.
     */
    public String getInputText() {
        return date;
    }

    /**
     * Returns the same list object as getItems, null when no items array was read.
     */
    public List<AccountDetail> getOptions() {
        return items;
    }
}
