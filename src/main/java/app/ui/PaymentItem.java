/*
 * Holds one payment or page record read from a ConfigSource, with an optional list of ServiceInfo
 * entries, and orders records by a rank that only setRank sets. Both constructors read the same
 * fields, with each key built at run time by a short arithmetic loop or a StringDecryptor call;
 * the second constructor also stores a bitmap. Money values arrive as doubles and become
 * BigDecimal at DECIMAL64 precision. The image is transient, so a serialized copy comes back
 * without it. A set of alias getters lets fundraising screens read the same fields under their own
 * names.
 */
package app.ui;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;

public class PaymentItem implements Serializable, Comparable<PaymentItem> {
    // Keys of the page's link and creation date; like the other keys they are hidden strings,
    // empty at run time.
    private static final String LINK_KEY = "";
    private static final String CREATED_ON_KEY = "";

    /**
     * Sort position for compareTo; no constructor reads it from the source, so it stays 0 unless
     * setRank is called.
     */
    private int rank;
    /**
     * Transient, so Java serialization skips it and a deserialized item has a null image; only the
     * bitmap constructor sets it.
     */
    private transient Bitmap image;
    private String name;
    private String status;
    private String category;
    private String reference;
    private String accountNumber;
    private String label;
    private String subtitle;
    private String tag;
    private String type;
    private String currency;
    private int count;
    /**
     * Null unless the source holds an array under the items key; setItems can replace it.
     */
    private ArrayList<ServiceInfo> items;
    /**
     * Built from a double, so the value is the double's binary expansion rounded to 16 significant
     * digits: 0.1 from the source becomes 0.1000000000000000.
     */
    private BigDecimal amount;
    private BigDecimal limit;
    private boolean verified;
    private boolean active;
    private String link;
    private String createdOn;

    /**
     * Leaves every field at its Java default, for callers that fill the item through the setters.
     */
    public PaymentItem() {
    }

    /**
     * Reads each field in turn. Type, link and creation date use getOptionalString and verified
     * uses getBooleanOrDefault; the remaining fields use the plain readers, and no image is
     * stored.
     */
    public PaymentItem(ConfigSource payment) {
        this.name = payment.getString(StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffffcc38), (short) (SeedGenerator.seedInt() ^ 0xffffedb1)));
        // Each loop below decodes the key of the next value
        short referenceBase = (short) (SeedGenerator2.nextInt() ^ 0x2cb4);
        short referenceShift = (short) (SeedGenerator2.nextInt() ^ 0x2ebd);
        int[] referenceCodes = new int["".length()];
        CharCursor referenceCursor = new CharCursor("");
        int referenceLength = 0;
        while (referenceCursor.hasNext()) {
            int code = referenceCursor.next();
            CharMapper mapper = CharMapper.of(code);
            // Each code moves by the shift less the base and its index, so with base 10 and shift
            // 4 the code at index 3 moves by 4 - 13 = -9.
            referenceCodes[referenceLength] = mapper.fromCode(mapper.toCode(code) - (referenceBase + referenceLength) + referenceShift);
            referenceLength++;
        }
        this.reference = payment.getString(new String(referenceCodes, 0, referenceLength));
        this.label = payment.getString(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffffe249), (short) (SeedGenerator.seedInt() ^ 0xffffabd1)));
        this.category = payment.getString(StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xfffffb3d)));
        short activeKey = (short) (RandomSource2.nextRandomInt() ^ 0x5b85);
        int[] activeCodes = new int["".length()];
        CharCursor activeCursor = new CharCursor("");
        int activeLength = 0;
        while (activeCursor.hasNext()) {
            int code = activeCursor.next();
            CharMapper mapper = CharMapper.of(code);
            // Here the key is added three times plus the index: key 2 at index 1 raises the code
            // by 7.
            activeCodes[activeLength] = mapper.fromCode(activeKey + activeKey + activeKey + activeLength + mapper.toCode(code));
            activeLength++;
        }
        this.active = payment.getBoolean(new String(activeCodes, 0, activeLength));
        short amountKey = (short) (SeedGenerator2.nextInt() ^ 0x7f0f);
        int[] amountCodes = new int["".length()];
        CharCursor amountCursor = new CharCursor("");
        int amountLength = 0;
        while (amountCursor.hasNext()) {
            int code = amountCursor.next();
            CharMapper mapper = CharMapper.of(code);
            // Subtracts twice the key plus the index: key 5 at index 0 lowers the code by 10.
            amountCodes[amountLength] = mapper.fromCode(mapper.toCode(code) - (amountKey + amountKey + amountLength));
            amountLength++;
        }
        this.amount = new BigDecimal(payment.getDouble(new String(amountCodes, 0, amountLength)), MathContext.DECIMAL64);
        short currencyKey = (short) (SeedGenerator.seedInt() ^ 0xffff9af6);
        int[] currencyCodes = new int["".length()];
        CharCursor currencyCursor = new CharCursor("");
        int currencyLength = 0;
        while (currencyCursor.hasNext()) {
            int code = currencyCursor.next();
            CharMapper mapper = CharMapper.of(code);
            // Adds the key plus the index: key 3 at index 2 raises the code by 5.
            currencyCodes[currencyLength] = mapper.fromCode(currencyKey + currencyLength + mapper.toCode(code));
            currencyLength++;
        }
        this.currency = payment.getString(new String(currencyCodes, 0, currencyLength));
        short limitKey = (short) (SeedGenerator.seedInt() ^ 0xffffde69);
        int[] limitCodes = new int["".length()];
        CharCursor limitCursor = new CharCursor("");
        int limitLength = 0;
        while (limitCursor.hasNext()) {
            int code = limitCursor.next();
            CharMapper mapper = CharMapper.of(code);
            // Subtracts the key plus the index: key 4 at index 1 lowers the code by 5.
            limitCodes[limitLength] = mapper.fromCode(mapper.toCode(code) - (limitKey + limitLength));
            limitLength++;
        }
        this.limit = new BigDecimal(payment.getDouble(new String(limitCodes, 0, limitLength)), MathContext.DECIMAL64);
        this.accountNumber = payment.getString(StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffffc68e)));
        short countBase = (short) (SeedGenerator.seedInt() ^ 0xffff9289);
        short countShift = (short) (SeedGenerator.seedInt() ^ 0xffffab21);
        int[] countCodes = new int["".length()];
        CharCursor countCursor = new CharCursor("");
        int countLength = 0;
        while (countCursor.hasNext()) {
            int code = countCursor.next();
            CharMapper mapper = CharMapper.of(code);
            // Subtracts both the base plus index and the shift: base 2, shift 3 at index 1 lowers
            // the code by 6.
            countCodes[countLength] = mapper.fromCode(mapper.toCode(code) - (countBase + countLength) - countShift);
            countLength++;
        }
        this.count = payment.getInt(new String(countCodes, 0, countLength));
        this.subtitle = payment.getString(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x3916), (short) (SeedGenerator2.nextInt() ^ 0x6a3c)));
        short tagBase = (short) (SeedGenerator.seedInt() ^ 0xffffc029);
        short tagShift = (short) (SeedGenerator.seedInt() ^ 0xffff8d34);
        int[] tagCodes = new int["".length()];
        CharCursor tagCursor = new CharCursor("");
        int tagLength = 0;
        while (tagCursor.hasNext()) {
            int code = tagCursor.next();
            CharMapper mapper = CharMapper.of(code);
            // Same pattern as the reference key: base 6 and shift 2 at index 0 move the code by 2
            // - 6 = -4.
            tagCodes[tagLength] = mapper.fromCode(mapper.toCode(code) - (tagBase + tagLength) + tagShift);
            tagLength++;
        }
        this.tag = payment.getString(new String(tagCodes, 0, tagLength));
        this.status = payment.getString(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xfffff6c8), (short) (SeedGenerator.seedInt() ^ 0xfffff831)));
        short typeKey = (short) (RandomSource2.nextRandomInt() ^ 0x6842);
        int[] typeCodes = new int["".length()];
        CharCursor typeCursor = new CharCursor("");
        int typeLength = 0;
        while (typeCursor.hasNext()) {
            int code = typeCursor.next();
            CharMapper mapper = CharMapper.of(code);
            // Subtracts three times the key plus the index: key 1 at index 4 lowers the code by 7.
            typeCodes[typeLength] = mapper.fromCode(mapper.toCode(code) - (typeKey + typeKey + typeKey + typeLength));
            typeLength++;
        }
        this.type = payment.getOptionalString(new String(typeCodes, 0, typeLength));
        short verifiedKey = (short) (SeedGenerator2.nextInt() ^ 0x1925);
        int[] verifiedCodes = new int["".length()];
        CharCursor verifiedCursor = new CharCursor("");
        int verifiedLength = 0;
        while (verifiedCursor.hasNext()) {
            int code = verifiedCursor.next();
            CharMapper mapper = CharMapper.of(code);
            // Adds three times the key plus the index: key 2 at index 0 raises the code by 6.
            verifiedCodes[verifiedLength] = mapper.fromCode(verifiedKey + verifiedKey + verifiedKey + verifiedLength + mapper.toCode(code));
            verifiedLength++;
        }
        this.verified = payment.getBooleanOrDefault(new String(verifiedCodes, 0, verifiedLength));
        String itemsKey = StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x2fe1));
        // The array is looked up twice, once to test for null and once to convert; when it is
        // absent, items stays null.
        if (payment.getArray(itemsKey) != null)
            this.items = toItems(payment.getArray(itemsKey));
        this.link = payment.getOptionalString(LINK_KEY);
        this.createdOn = payment.getOptionalString(CREATED_ON_KEY);
    }

    /**
     * Reads the same fields as the constructor above, with keys built by different arithmetic, and
     * also keeps the given bitmap; here items is built from readArray after getArray passes the
     * null test.
     */
    public PaymentItem(ConfigSource payment, Bitmap image) {
        this.name = payment.getString(StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x4a94)));
        this.reference = payment.getString(StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xfffffaaa)));
        // Each loop below decodes the key of the next value
        short labelKey = (short) (RandomSource2.nextRandomInt() ^ 0x7e8c);
        int[] labelCodes = new int["".length()];
        CharCursor labelCursor = new CharCursor("");
        int labelLength = 0;
        while (labelCursor.hasNext()) {
            int code = labelCursor.next();
            CharMapper mapper = CharMapper.of(code);
            // Adds twice the key plus the index: key 3 at index 1 raises the code by 7.
            labelCodes[labelLength] = mapper.fromCode(labelKey + labelKey + labelLength + mapper.toCode(code));
            labelLength++;
        }
        this.label = payment.getString(new String(labelCodes, 0, labelLength));
        this.category = payment.getString(StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x24f2), (short) (SeedGenerator2.nextInt() ^ 0x720d)));
        short activeBase = (short) (SeedGenerator2.nextInt() ^ 0x65bf);
        short activeShift = (short) (SeedGenerator2.nextInt() ^ 0x3abb);
        int[] activeCodes = new int["".length()];
        CharCursor activeCursor = new CharCursor("");
        int activeLength = 0;
        while (activeCursor.hasNext()) {
            int code = activeCursor.next();
            CharMapper mapper = CharMapper.of(code);
            // Adds base, index and shift: base 1, shift 2 at index 3 raise the code by 6.
            activeCodes[activeLength] = mapper.fromCode(activeBase + activeLength + mapper.toCode(code) + activeShift);
            activeLength++;
        }
        this.active = payment.getBoolean(new String(activeCodes, 0, activeLength));
        short amountBase = (short) (SeedGenerator2.nextInt() ^ 0x184b);
        short amountShift = (short) (SeedGenerator2.nextInt() ^ 0x50c1);
        int[] amountCodes = new int["".length()];
        CharCursor amountCursor = new CharCursor("");
        int amountLength = 0;
        while (amountCursor.hasNext()) {
            int code = amountCursor.next();
            CharMapper mapper = CharMapper.of(code);
            // Moves each code by the shift less the base and its index: base 5, shift 1 at index 2
            // give 1 - 7 = -6.
            amountCodes[amountLength] = mapper.fromCode(mapper.toCode(code) - (amountBase + amountLength) + amountShift);
            amountLength++;
        }
        this.amount = new BigDecimal(payment.getDouble(new String(amountCodes, 0, amountLength)), MathContext.DECIMAL64);
        short currencyBase = (short) (RandomSource2.nextRandomInt() ^ 0x39c8);
        short currencyShift = (short) (RandomSource2.nextRandomInt() ^ 0x6e82);
        int[] currencyCodes = new int["".length()];
        CharCursor currencyCursor = new CharCursor("");
        int currencyLength = 0;
        while (currencyCursor.hasNext()) {
            int code = currencyCursor.next();
            CharMapper mapper = CharMapper.of(code);
            // Adds base and index and subtracts the shift: base 4, shift 6 at index 1 give -1.
            currencyCodes[currencyLength] = mapper.fromCode(currencyBase + currencyLength + mapper.toCode(code) - currencyShift);
            currencyLength++;
        }
        this.currency = payment.getString(new String(currencyCodes, 0, currencyLength));
        short limitKey = (short) (SeedGenerator.seedInt() ^ 0xffffd80d);
        int[] limitCodes = new int["".length()];
        CharCursor limitCursor = new CharCursor("");
        int limitLength = 0;
        while (limitCursor.hasNext()) {
            int code = limitCursor.next();
            CharMapper mapper = CharMapper.of(code);
            // Subtracts three times the key plus the index: key 2 at index 1 lowers the code by 7.
            limitCodes[limitLength] = mapper.fromCode(mapper.toCode(code) - (limitKey + limitKey + limitKey + limitLength));
            limitLength++;
        }
        this.limit = new BigDecimal(payment.getDouble(new String(limitCodes, 0, limitLength)), MathContext.DECIMAL64);
        this.accountNumber = payment.getString(StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x73ed)));
        this.count = payment.getInt(StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x2037)));
        short subtitleKey = (short) (SeedGenerator2.nextInt() ^ 0x12ad);
        int[] subtitleCodes = new int["".length()];
        CharCursor subtitleCursor = new CharCursor("");
        int subtitleLength = 0;
        while (subtitleCursor.hasNext()) {
            int code = subtitleCursor.next();
            CharMapper mapper = CharMapper.of(code);
            // Adds the key plus the index: key 1 at index 5 raises the code by 6.
            subtitleCodes[subtitleLength] = mapper.fromCode(subtitleKey + subtitleLength + mapper.toCode(code));
            subtitleLength++;
        }
        this.subtitle = payment.getString(new String(subtitleCodes, 0, subtitleLength));
        this.tag = payment.getString(StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffff8a85)));
        short statusKey = (short) (RandomSource2.nextRandomInt() ^ 0x73c2);
        int[] statusCodes = new int["".length()];
        CharCursor statusCursor = new CharCursor("");
        int statusLength = 0;
        while (statusCursor.hasNext()) {
            int code = statusCursor.next();
            CharMapper mapper = CharMapper.of(code);
            // Adds twice the key plus the index: key 4 at index 0 raises the code by 8.
            statusCodes[statusLength] = mapper.fromCode(statusKey + statusKey + statusLength + mapper.toCode(code));
            statusLength++;
        }
        this.status = payment.getString(new String(statusCodes, 0, statusLength));
        this.type = payment.getOptionalString(StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x4a6d), (short) (RandomSource2.nextRandomInt() ^ 0x61b1)));
        short verifiedBase = (short) (SeedGenerator2.nextInt() ^ 0x71f9);
        short verifiedShift = (short) (SeedGenerator2.nextInt() ^ 0x3d94);
        int[] verifiedCodes = new int["".length()];
        CharCursor verifiedCursor = new CharCursor("");
        int verifiedLength = 0;
        while (verifiedCursor.hasNext()) {
            int code = verifiedCursor.next();
            CharMapper mapper = CharMapper.of(code);
            // Adds base, index and shift: base 3, shift 3 at index 2 raise the code by 8.
            verifiedCodes[verifiedLength] = mapper.fromCode(verifiedBase + verifiedLength + mapper.toCode(code) + verifiedShift);
            verifiedLength++;
        }
        this.verified = payment.getBooleanOrDefault(new String(verifiedCodes, 0, verifiedLength));
        this.image = image;
        short itemsBase = (short) (RandomSource2.nextRandomInt() ^ 0x213);
        short itemsShift = (short) (RandomSource2.nextRandomInt() ^ 0x12b);
        int[] itemsCodes = new int["".length()];
        CharCursor itemsCursor = new CharCursor("");
        int itemsLength = 0;
        while (itemsCursor.hasNext()) {
            int code = itemsCursor.next();
            CharMapper mapper = CharMapper.of(code);
            // Moves each code by the shift less the base and its index: base 2, shift 5 at index 0
            // give +3.
            itemsCodes[itemsLength] = mapper.fromCode(mapper.toCode(code) - (itemsBase + itemsLength) + itemsShift);
            itemsLength++;
        }
        String itemsKey = new String(itemsCodes, 0, itemsLength);
        // The null test uses getArray while the list is built from readArray with the same key.
        if (payment.getArray(itemsKey) != null)
            this.items = toItems(payment.readArray(itemsKey));
        this.link = payment.getOptionalString(LINK_KEY);
        this.createdOn = payment.getOptionalString(CREATED_ON_KEY);
    }

    /**
     * Private, so the rank is read only inside compareTo.
     */
    private int getRank() {
        return rank;
    }

    /**
     * Builds one ServiceInfo per array object in index order; an empty array gives an empty list,
     * not null.
     */
    private ArrayList<ServiceInfo> toItems(ConfigArray array) {
        ArrayList<ServiceInfo> list = new ArrayList<>();

        for (int i = 0; i < array.length(); i++)
            list.add(new ServiceInfo(array.getObject(i)));
        return list;
    }

    public ArrayList<ServiceInfo> getItems() {
        return items;
    }

    public String getCurrency() {
        return currency;
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public int compareTo(PaymentItem o) {
        // Returns -1, 0 or +1 by rank, so sorting puts lower ranks first: ranks 2 and 5 give -1.
        // Equal ranks give 0, while equals is not overridden and stays identity-based, so a
        // TreeSet keeps only one of two items with the same rank.
        return getRank() < o.getRank() ? -1 : (getRank() > o.getRank() ? +1 : (getRank() == o.getRank() ? 0 : 0));
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public String getCategory() {
        return category;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public Bitmap getImage() {
        return image;
    }

    public String getLabel() {
        return label;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setItems(ArrayList<ServiceInfo> items) {
        this.items = items;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public String getStatus() {
        return status;
    }

    /**
     * getTargetAmount reads this same field, so it changes too.
     */
    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getTag() {
        return tag;
    }

    public String getName() {
        return name;
    }

    public BigDecimal getLimit() {
        return limit;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public boolean isVerified() {
        return verified;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getReference() {
        return reference;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    // A fundraising page reads its fields under these names: the amount is the page's target,
    // the limit what it has raised so far (as the pages list draws its progress ring).
    public BigDecimal getTargetAmount() {
        return getAmount();
    }

    public BigDecimal getRaisedAmount() {
        return getLimit();
    }

    /**
     * Title reads the label and description reads the category, so setLabel and setCategory change
     * what these return.
     */
    public String getTitle() {
        return getLabel();
    }

    public String getDescription() {
        return getCategory();
    }

    /**
     * Returns the same list object as getItems: changes through either show in both, and it is
     * null whenever items is.
     */
    public ArrayList<ServiceInfo> getDonations() {
        return getItems();
    }

    public String getStatusMessage() {
        return getStatus();
    }

    public String getCharityNumber() {
        return getAccountNumber();
    }

    public String getLink() {
        return link;
    }

    public String getPageLink() {
        return getLink();
    }

    public String getCreatedOn() {
        return createdOn;
    }

    // The gift aid line names the charity the page collects for.
    public String getFormatted() {
        return getName();
    }
}
