/*
 * Holds one transfer record and moves it in two ways: it is built from a ConfigSource tree and
 * passed between components as a Parcelable. The ConfigSource constructor reads the top-level
 * entries for sender, note and items. It then pulls the remaining values out of nested objects,
 * setting each field only when its parent object exists. writeToParcel and the private parcel
 * constructor must list the same fields in the same order, and CREATOR reaches that constructor
 * through the public two-argument form. Most setters are private and used only while parsing, so
 * readers use the getters.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class TransferInfo implements Parcelable {

    /**
     * Null unless a sender object was present, since setSender skips a null node.
     */
    private PageDetails sender;
    private String note;
    /**
     * Empty rather than null after ConfigSource parsing; it is null only via setItems(null), the
     * no-argument constructor or a parcel whose flag byte was not 1.
     */
    private ArrayList<BookRecord> items;
    private String reference;
    private String subtitle;
    private boolean accepted;
    private String currency;
    private String detail;
    private String status;
    private String title;
    /**
     * Stays 0 when the count object is absent.
     */
    private int count;
    private boolean enabled;
    private String date;
    private ProfileData2 metadata;

    /**
     * Reads values in exactly the order writeToParcel writes them; status, title, count, date and
     * metadata are not in the parcel and stay at their defaults here.
     */
    private TransferInfo(Parcel source) {
        this.sender = (PageDetails) source.readValue(PageDetails.class.getClassLoader());
        this.note = source.readString();
        // The flag byte tells a null list from an empty one: only the value 1 means a list
        // follows, and any other value leaves items null.
        byte hasItems = source.readByte();
        if (hasItems == 1) {
            this.items = new ArrayList<BookRecord>();
            source.readList(this.items, BookRecord.class.getClassLoader());
        } else {
            this.items = null;
        }
        this.reference = source.readString();
        this.subtitle = source.readString();
        // Booleans travel as bytes, and any nonzero byte reads as true.
        this.accepted = source.readByte() != 0;
        this.currency = source.readString();
        this.detail = source.readString();
        this.enabled = source.readByte() != 0;
    }

    // Lets TransferInfoCreator reach the private parcel constructor.
    public TransferInfo(Parcel source, TransferInfoCreator creator) {
        this(source);
    }

    /**
     * Each lookup key is rebuilt first by a loop that maps every code point into CodeUnitType's
     * key space, shifts it by a short key plus the character's index, and maps it back. Some steps
     * double or triple the key or add a second offset. The keys come from the random and seed
     * sources XORed with a constant and cut to 16 bits.
     */
    public TransferInfo(ConfigSource source) {
        // Each lookup key is decoded from an obfuscated literal before use.
        short key1 = (short) (RandomSource2.nextRandomInt() ^ 0x1e31);
        int[] codes1 = new int["".length()];
        CharReader reader1 = new CharReader("");
        int count1 = 0;
        while (reader1.hasNext()) {
            int codePoint = reader1.next();
            CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
            // Subtracts twice key1 plus the index: with key1 = 5, the character at index 3 is
            // lowered by 13.
            codes1[count1] = unit.fromCipherKey(unit.cipherKey(codePoint) - (key1 + key1 + count1));
            count1++;
        }
        setSender(source.getObject(new String(codes1, 0, count1)));

        short key2 = (short) (RandomSource2.nextRandomInt() ^ 0x2fcc);
        int[] codes2 = new int["".length()];
        CharReader reader2 = new CharReader("");
        int count2 = 0;
        while (reader2.hasNext()) {
            int codePoint = reader2.next();
            CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
            // Adds rather than subtracts: key2 plus the index, so index 0 is raised by key2 alone.
            codes2[count2] = unit.fromCipherKey(key2 + count2 + unit.cipherKey(codePoint));
            count2++;
        }
        setNote(source.getString(new String(codes2, 0, count2)));

        short key3 = (short) (RandomSource2.nextRandomInt() ^ 0x4d7b);
        int[] codes3 = new int["".length()];
        CharReader reader3 = new CharReader("");
        int count3 = 0;
        while (reader3.hasNext()) {
            int codePoint = reader3.next();
            CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
            codes3[count3] = unit.fromCipherKey(unit.cipherKey(codePoint) - (key3 + count3));
            count3++;
        }
        // readItems turns a missing array into an empty list.
        readItems(source.getArray(new String(codes3, 0, count3)));

        short key4 = (short) (RandomSource.nextInt() ^ 0xffffbca2);
        int[] codes4 = new int["".length()];
        CharReader reader4 = new CharReader("");
        int count4 = 0;
        while (reader4.hasNext()) {
            int codePoint = reader4.next();
            CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
            codes4[count4] = unit.fromCipherKey(key4 + key4 + count4 + unit.cipherKey(codePoint));
            count4++;
        }
        ConfigSource statusNode = source.getObject(new String(codes4, 0, count4));
        // Status lives in a nested object; when that object is absent, status stays null.
        if (statusNode != null) {
            short key5 = (short) (SeedGenerator.seedInt() ^ 0xffffe640);
            short offset5 = (short) (SeedGenerator.seedInt() ^ 0xffffdf4c);
            int[] codes5 = new int["".length()];
            CharReader reader5 = new CharReader("");
            int count5 = 0;
            while (reader5.hasNext()) {
                int codePoint = reader5.next();
                CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
                // Two shifts: with key5 = 2, offset5 = 3 and index 1, the value drops by 6.
                codes5[count5] = unit.fromCipherKey(unit.cipherKey(codePoint) - (key5 + count5) - offset5);
                count5++;
            }
            setStatus(statusNode.getString(new String(codes5, 0, count5)));
        }
        short key6 = (short) (SeedGenerator2.nextInt() ^ 0x1169);
        short offset6 = (short) (SeedGenerator2.nextInt() ^ 0x2b5d);
        int[] codes6 = new int["".length()];
        CharReader reader6 = new CharReader("");
        int count6 = 0;
        while (reader6.hasNext()) {
            int codePoint = reader6.next();
            CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
            codes6[count6] = unit.fromCipherKey(key6 + count6 + unit.cipherKey(codePoint) + offset6);
            count6++;
        }
        ConfigSource referenceNode = source.getObject(new String(codes6, 0, count6));
        // Reference, subtitle and accepted all come from this one nested object, so without it all
        // three stay null or false.
        if (referenceNode != null) {
            short key7 = (short) (RandomSource.nextInt() ^ 0xffffb8b0);
            short offset7 = (short) (RandomSource.nextInt() ^ 0xffffc9f8);
            int[] codes7 = new int["".length()];
            CharReader reader7 = new CharReader("");
            int count7 = 0;
            while (reader7.hasNext()) {
                int codePoint = reader7.next();
                CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
                codes7[count7] = unit.fromCipherKey(unit.cipherKey(codePoint) - (key7 + count7) + offset7);
                count7++;
            }
            setReference(referenceNode.getString(new String(codes7, 0, count7)));
            // These two keys go through StringDecryptor helpers instead of an inline loop; the
            // shorts passed in are their key arguments.
            setSubtitle(referenceNode.getString(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffffc7e5), (short) (SeedGenerator.seedInt() ^ 0xffffcd3b))));
            setAccepted(referenceNode.getBoolean(StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x105f))));
        }
        short key8 = (short) (RandomSource2.nextRandomInt() ^ 0x733a);
        int[] codes8 = new int["".length()];
        CharReader reader8 = new CharReader("");
        int count8 = 0;
        while (reader8.hasNext()) {
            int codePoint = reader8.next();
            CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
            codes8[count8] = unit.fromCipherKey(key8 + key8 + key8 + count8 + unit.cipherKey(codePoint));
            count8++;
        }
        ConfigSource currencyNode = source.getObject(new String(codes8, 0, count8));
        // Currency and detail share this nested object.
        if (currencyNode != null) {
            short key9 = (short) (SeedGenerator.seedInt() ^ 0xffffa55d);
            int[] codes9 = new int["".length()];
            CharReader reader9 = new CharReader("");
            int count9 = 0;
            while (reader9.hasNext()) {
                int codePoint = reader9.next();
                CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
                codes9[count9] = unit.fromCipherKey(unit.cipherKey(codePoint) - (key9 + key9 + count9));
                count9++;
            }
            setCurrency(currencyNode.getString(new String(codes9, 0, count9)));
            short key10 = (short) (SeedGenerator.seedInt() ^ 0xffffbab8);
            int[] codes10 = new int["".length()];
            CharReader reader10 = new CharReader("");
            int count10 = 0;
            while (reader10.hasNext()) {
                int codePoint = reader10.next();
                CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
                codes10[count10] = unit.fromCipherKey(key10 + count10 + unit.cipherKey(codePoint));
                count10++;
            }
            setDetail(currencyNode.getString(new String(codes10, 0, count10)));
        }
        short key11 = (short) (RandomSource.nextInt() ^ 0xffffbf6f);
        int[] codes11 = new int["".length()];
        CharReader reader11 = new CharReader("");
        int count11 = 0;
        while (reader11.hasNext()) {
            int codePoint = reader11.next();
            CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
            codes11[count11] = unit.fromCipherKey(unit.cipherKey(codePoint) - (key11 + count11));
            count11++;
        }
        ConfigSource enabledNode = source.getObject(new String(codes11, 0, count11));
        // Enabled and date are both read from this nested object.
        if (enabledNode != null) {
            short key12 = (short) (RandomSource2.nextRandomInt() ^ 0x5e54);
            int[] codes12 = new int["".length()];
            CharReader reader12 = new CharReader("");
            int count12 = 0;
            while (reader12.hasNext()) {
                int codePoint = reader12.next();
                CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
                codes12[count12] = unit.fromCipherKey(key12 + key12 + count12 + unit.cipherKey(codePoint));
                count12++;
            }
            setEnabled(enabledNode.getBoolean(new String(codes12, 0, count12)));
            short key13 = (short) (RandomSource.nextInt() ^ 0xffffe8c3);
            short offset13 = (short) (RandomSource.nextInt() ^ 0xfffffce4);
            int[] codes13 = new int["".length()];
            CharReader reader13 = new CharReader("");
            int count13 = 0;
            while (reader13.hasNext()) {
                int codePoint = reader13.next();
                CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
                codes13[count13] = unit.fromCipherKey(unit.cipherKey(codePoint) - (key13 + count13) - offset13);
                count13++;
            }
            setDate(enabledNode.getString(new String(codes13, 0, count13)));
        }
        ConfigSource titleNode = source.getObject(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x5414), (short) (SeedGenerator2.nextInt() ^ 0x525b)));
        if (titleNode != null) {
            setTitle(titleNode.getString(StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xfffff515), (short) (RandomSource.nextInt() ^ 0xffffb9f3))));
        }
        ConfigSource countNode = source.getObject(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x755e), (short) (SeedGenerator2.nextInt() ^ 0x6262)));
        if (countNode != null) {
            setCount(countNode.getInt(StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xffff8ed2))));
        }
        short key14 = (short) (SeedGenerator.seedInt() ^ 0xffffb28c);
        int[] codes14 = new int["".length()];
        CharReader reader14 = new CharReader("");
        int count14 = 0;
        while (reader14.hasNext()) {
            int codePoint = reader14.next();
            CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
            codes14[count14] = unit.fromCipherKey(key14 + key14 + key14 + count14 + unit.cipherKey(codePoint));
            count14++;
        }
        // Metadata is read last and wrapped in ProfileData2 only when the object exists.
        setMetadata(source.getObject(new String(codes14, 0, count14)));
    }

    private void setDate(String date2) {
        this.date = date2;
    }

    private void setCurrency(String currency2) {
        this.currency = currency2;
    }

    private void setCount(int count2) {
        this.count = count2;
    }

    private void setEnabled(boolean enabled2) {
        this.enabled = enabled2;
    }

    private void setStatus(String status2) {
        this.status = status2;
    }

    private void setTitle(String title2) {
        this.title = title2;
    }

    private void setDetail(String detail2) {
        this.detail = detail2;
    }

    /**
     * A null node is ignored, so the field keeps its earlier value instead of being cleared.
     */
    private void setMetadata(ConfigSource metadataJson) {
        if (metadataJson != null) {
            this.metadata = new ProfileData2(metadataJson);
        }
    }

    private void setSubtitle(String subtitle2) {
        this.subtitle = subtitle2;
    }

    private void setAccepted(boolean accepted2) {
        this.accepted = accepted2;
    }

    private void setReference(String reference2) {
        this.reference = reference2;
    }

    public boolean isAccepted() {
        return this.accepted;
    }

    public String getStatus() {
        return this.status;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public String getTitle() {
        return this.title;
    }

    public PageDetails getSender() {
        return this.sender;
    }

    /**
     * Like setMetadata, this ignores a null node rather than clearing sender.
     */
    public void setSender(ConfigSource senderJson) {
        if (senderJson != null) {
            this.sender = new PageDetails(senderJson);
        }
    }

    public void setNote(String note2) {
        this.note = note2;
    }

    public String getNote() {
        return this.note;
    }

    public int getCount() {
        return this.count;
    }

    public String getReference() {
        return this.reference;
    }

    // The server knows a request by its reference.
    public String getId() {
        // Returns the same field as getReference.
        return this.reference;
    }

    public ArrayList<BookRecord> getItems() {
        return this.items;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public String getDetail() {
        return this.detail;
    }

    /**
     * Leaves every field at its default: objects null, booleans false, count 0.
     */
    public TransferInfo() {
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getCurrency() {
        return this.currency;
    }

    public String getDate() {
        return this.date;
    }

    /**
     * The list is sized to the array length up front and filled in index order, with one
     * BookRecord per element.
     */
    public void readItems(ConfigArray jsonArray) {
        if (jsonArray == null) {
            this.items = new ArrayList<>(0);
            return;
        }
        int size = jsonArray.length();
        this.items = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            this.items.add(new BookRecord(jsonArray.getObject(i)));
        }
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show here.
     */
    public void setItems(ArrayList<BookRecord> items2) {
        this.items = items2;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags its data with a type, so a null sender comes back as null.
        dest.writeValue(this.sender);
        dest.writeString(this.note);
        // Must stay in step with the flag check in the parcel constructor.
        if (this.items == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(this.items);
        }
        dest.writeString(this.reference);
        dest.writeString(this.subtitle);
        dest.writeByte((byte) (this.accepted ? 1 : 0));
        dest.writeString(this.currency);
        dest.writeString(this.detail);
        dest.writeByte((byte) (this.enabled ? 1 : 0));
    }

    /**
     * Parcelable requires this public static field named CREATOR; the framework uses it to rebuild
     * instances from a parcel.
     */
    public static final Parcelable.Creator<TransferInfo> CREATOR = new TransferInfoCreator();
}
