/*
 * Holds one list record that is built either from a server configuration object or restored from a
 * Parcel, and that sorts by rank. The config constructor fills most fields through its setters.
 * The parcel constructor and writeToParcel share one fixed field order. Several fields are exposed
 * under more than one getter name, and the meta array lives only in memory.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

public class TransferRecord implements Parcelable, Comparable<TransferRecord> {

    /**
     * Used by the Parcelable machinery to rebuild records from a Parcel.
     */
    public static final Creator<TransferRecord> CREATOR;

    static {
        CREATOR = new TransferRecordCreator();
    }

    private String name;
    private String url;
    private String tag;
    private String alias;
    private String code;
    private String label;
    private String date;
    private ConfigArray meta;
    private boolean enabled;
    private String icon;
    private String footer;
    private int rank;
    private ReportType category;
    private ItemKind kind;
    private boolean hidden;
    private int sequence;
    /**
     * Pair wrapping a nested config; getSourceAlias and getSourceId read its first and second
     * values.
     */
    private ParcelableValuePair source;

    /**
     * Set only through setFlagged; the config constructor leaves it false.
     */
    private boolean flagged;
    // Run-time state only: set once the card screen has prepared its request; not parcelled.
    private boolean active;

    public TransferRecord() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so changing either side alone
     * misaligns every later field. Enum fields come back from their ordinals, so reordering the
     * ReportType or ItemKind constants changes what existing parcels decode to.
     */
    private TransferRecord(Parcel parcel) {
        this.name = parcel.readString();
        this.url = parcel.readString();
        this.code = parcel.readString();
        this.label = parcel.readString();
        this.date = parcel.readString();
        // A null category was written as 0, so it comes back as the first ReportType constant
        // rather than null.
        this.category = ReportType.values()[parcel.readInt()];
        this.kind = ItemKind.values()[parcel.readInt()];
        this.rank = parcel.readInt();
        this.sequence = parcel.readInt();
        this.source = parcel.readParcelable(ParcelableValuePair.class.getClassLoader());
        this.flagged = parcel.readByte() != 0;
        this.tag = parcel.readString();
        this.alias = parcel.readString();
        this.enabled = parcel.readByte() != 0;
        this.icon = parcel.readString();
        this.footer = parcel.readString();
        this.hidden = parcel.readByte() != 0;
    }

    /**
     * Public overload that forwards to the parcel constructor; the second argument only picks this
     * signature.
     */
    public TransferRecord(Parcel parcel, TransferRecordCreator creator) {
        this(parcel);
    }

    /**
     * Reads each field from the config by key, building each key just before the read that uses
     * it. Missing keys follow the behaviour of ConfigSource's getString, getInt, getArray and
     * getBoolean; only the url lookup uses optString with a fallback.
     */
    public TransferRecord(ConfigSource mobileServerConfig) {
        short s = (short) (RandomSource.nextInt() ^ 0xfffff2ea);
        short s1 = (short) (RandomSource.nextInt() ^ 0xffffaa2a);
        int[] is = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int i1 = reader.next();
            CharMapper o = CharMapper.of(i1);
            is[i] = o.fromCode(o.toCode(i1) - (s + i) + s1);
            i++;
        }
        setName(mobileServerConfig.getString(new String(is, 0, i)));
        short s2 = (short) (RandomSource.nextInt() ^ 0xc4d);
        short s3 = (short) (RandomSource.nextInt() ^ 0x4193);
        int[] is1 = new int["".length()];
        CodePointReader reader1 = new CodePointReader("");
        int i1 = 0;
        while (reader1.hasNext()) {
            int i2 = reader1.next();
            CharMapper o = CharMapper.of(i2);
            is1[i1] = o.fromCode(s2 + i1 + o.toCode(i2) - s3);
            i1++;
        }
        // This value is read only to serve as the fallback for the url lookup below.
        String defaultUrl = mobileServerConfig.getString(new String(is1, 0, i1));
        short s5 = (short) (RandomSource.nextInt() ^ 0x30b4);
        int[] is2 = new int["".length()];
        CodePointReader reader2 = new CodePointReader("");
        int i2 = 0;
        while (reader2.hasNext()) {
            int i3 = reader2.next();
            CharMapper o = CharMapper.of(i3);
            is2[i2] = o.fromCode(o.toCode(i3) - (s5 + s5 + s5 + i2));
            i2++;
        }
        // optString returns defaultUrl when its key is absent, so the url comes from this key when
        // present and from the previous key otherwise.
        setUrl(mobileServerConfig.optString(new String(is2, 0, i2), defaultUrl));
        short s6 = (short) (RandomSource.nextInt() ^ 0xffffe7a3);
        int[] is3 = new int["".length()];
        CodePointReader reader3 = new CodePointReader("");
        int i3 = 0;
        while (reader3.hasNext()) {
            int i4 = reader3.next();
            CharMapper o = CharMapper.of(i4);
            is3[i3] = o.fromCode(s6 + s6 + s6 + i3 + o.toCode(i4));
            i3++;
        }
        // The nested config is wrapped in a ParcelableValuePair so it can travel in the parcel.
        initSource(mobileServerConfig.getConfig(new String(is3, 0, i3)));
        short s7 = (short) (RandomSource.nextInt() ^ 0xffffdd58);
        int[] is4 = new int["".length()];
        CodePointReader reader4 = new CodePointReader("");
        int i4 = 0;
        while (reader4.hasNext()) {
            int i5 = reader4.next();
            CharMapper o = CharMapper.of(i5);
            is4[i4] = o.fromCode(o.toCode(i5) - (s7 + s7 + i4));
            i4++;
        }
        // Category and kind are mapped from their string values by each enum's fromValue method.
        setCategory(ReportType.fromValue(mobileServerConfig.getString(new String(is4, 0, i4))));
        short s8 = (short) (RandomSource.nextInt() ^ 0xffffce51);
        int[] is5 = new int["".length()];
        CodePointReader reader5 = new CodePointReader("");
        int i5 = 0;
        while (reader5.hasNext()) {
            int i6 = reader5.next();
            CharMapper o = CharMapper.of(i6);
            is5[i5] = o.fromCode(s8 + i5 + o.toCode(i6));
            i5++;
        }
        setKind(ItemKind.fromValue(mobileServerConfig.getString(new String(is5, 0, i5))));
        short s9 = (short) (RandomSource.nextInt() ^ 0xffffb307);
        int[] is6 = new int["".length()];
        CodePointReader reader6 = new CodePointReader("");
        int i6 = 0;
        while (reader6.hasNext()) {
            int i7 = reader6.next();
            CharMapper o = CharMapper.of(i7);
            is6[i6] = o.fromCode(o.toCode(i7) - (s9 + i6));
            i6++;
        }
        // Rank drives compareTo ordering; sequence is stored but plays no part in ordering.
        setRank(mobileServerConfig.getInt(new String(is6, 0, i6)));
        short s10 = (short) (RandomSource.nextInt() ^ 0x24fb);
        int[] is7 = new int["".length()];
        CodePointReader reader7 = new CodePointReader("");
        int i7 = 0;
        while (reader7.hasNext()) {
            int i8 = reader7.next();
            CharMapper o = CharMapper.of(i8);
            is7[i7] = o.fromCode(s10 + s10 + i7 + o.toCode(i8));
            i7++;
        }
        setSequence(mobileServerConfig.getInt(new String(is7, 0, i7)));
        short s11 = (short) (RandomSource.nextInt() ^ 0x6a2);
        short s12 = (short) (RandomSource.nextInt() ^ 0x322e);
        int[] is8 = new int["".length()];
        CodePointReader reader8 = new CodePointReader("");
        int i8 = 0;
        while (reader8.hasNext()) {
            int i9 = reader8.next();
            CharMapper o = CharMapper.of(i9);
            is8[i8] = o.fromCode(o.toCode(i9) - (s11 + i8) - s12);
            i8++;
        }
        setCode(mobileServerConfig.getString(new String(is8, 0, i8)));
        setLabel(mobileServerConfig.getString(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x11e7), (short) (RandomSource.nextInt() ^ 0xf64))));
        short s13 = (short) (RandomSource.nextInt() ^ 0xffff85b0);
        short s14 = (short) (RandomSource.nextInt() ^ 0xffffcca9);
        int[] is9 = new int["".length()];
        CodePointReader reader9 = new CodePointReader("");
        int i9 = 0;
        while (reader9.hasNext()) {
            int i10 = reader9.next();
            CharMapper o = CharMapper.of(i10);
            is9[i9] = o.fromCode(o.toCode(i10) - (s13 + i9) + s14);
            i9++;
        }
        setDate(mobileServerConfig.getString(new String(is9, 0, i9)));
        // The array is kept in meta, and its first two elements become the tag and the alias.
        applyMeta(mobileServerConfig.getArray(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x5078), (short) (RandomSource.nextInt() ^ 0x4225))));
        setEnabled(mobileServerConfig.getBoolean(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x3982))));
        setIcon(mobileServerConfig.getString(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xfffff174))));
        setFooter(mobileServerConfig.getString(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffc837))));
    }

    private void applyMeta(ConfigArray jSONArray) {
        this.meta = jSONArray;
        // A null or empty array leaves tag and alias unset, so getRequestId and getStatusText
        // return null; otherwise element 0 is the tag and element 1 is the alias.
        if (jSONArray != null && jSONArray.length() > 0) {
            setTag(jSONArray.getString(0));
            setAlias(jSONArray.getString(1));
        }
    }

    private void setAlias(String str) {
        this.alias = str;
    }

    private void setCode(String str) {
        this.code = str;
    }

    private void setDate(String str) {
        this.date = str;
    }

    private void setLabel(String str) {
        this.label = str;
    }

    private void setName(String str) {
        // Names judged blank by StringUtils2.isBlank are stored as an empty string.
        if (StringUtils2.isBlank(str)) {
            str = "";
        }
        this.name = str;
    }

    private void setTag(String str) {
        this.tag = str;
    }

    public void setUrl(String str) {
        this.url = str;
    }

    private void setKind(ItemKind objectType) {
        this.kind = objectType;
    }

    private void setRank(int i) {
        this.rank = i;
    }

    private void setSequence(int i) {
        this.sequence = i;
    }

    public void setFooter(String str) {
        this.footer = str;
    }

    public void setHidden(boolean z) {
        this.hidden = z;
    }

    public void setCategory(ReportType tabCategoryType) {
        this.category = tabCategoryType;
    }

    private void initSource(ConfigSource mobileServerConfig) {
        this.source = new ParcelableValuePair(mobileServerConfig);
    }

    public void setFlagged(boolean z) {
        this.flagged = z;
    }

    public void setEnabled(boolean z) {
        this.enabled = z;
    }

    public void setIcon(String str) {
        this.icon = str;
    }

    public void setSource(ParcelableValuePair source) {
        this.source = source;
    }

    public ReportType getCategory() {
        return this.category;
    }

    public String getCode() {
        return this.code;
    }

    // The label names the service that requests for this record go to.
    public String getServiceName() {
        return this.label;
    }

    /**
     * Returns the same code field as getCode.
     */
    public String getCardId() {
        return this.code;
    }

    public String getDate() {
        return this.date;
    }

    public String getFooter() {
        return this.footer;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return this.label;
    }

    public ParcelableValuePair getSource() {
        return this.source;
    }

    public int getRank() {
        return this.rank;
    }

    public int getSequence() {
        return this.sequence;
    }

    public ItemKind getKind() {
        return this.kind;
    }

    /**
     * Returns the alias taken from the second meta element.
     */
    public String getStatusText() {
        return this.alias;
    }

    public boolean isFlagged() {
        return this.flagged;
    }

    /**
     * Returns the tag taken from the first meta element.
     */
    public String getRequestId() {
        return this.tag;
    }

    public String getUrl() {
        return this.url;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Second value of the source pair; source must first have been set by the config constructor,
     * the parcel or setSource.
     */
    public String getSourceId() {
        return this.source.getSecondValue();
    }

    public boolean isHidden() {
        return this.hidden;
    }

    public boolean isActive() {
        return this.active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getSourceAlias() {
        // First value of the source pair, under the same precondition as getSourceId.
        return this.source.getFirstValue();
    }

    public String getSourceName() {
        // Returns the same name field as getName.
        return this.name;
    }

    @Override
    public int compareTo(TransferRecord transferRecord) {
        // Ascending by rank, so rank 2 sorts before rank 5; Integer.compare avoids the overflow
        // that subtracting two ranks could cause at the int limits.
        return Integer.compare(getRank(), transferRecord.getRank());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order must match the parcel constructor field for field; meta is not written.
        parcel.writeString(this.name);
        parcel.writeString(this.url);
        parcel.writeString(this.code);
        parcel.writeString(this.label);
        parcel.writeString(this.date);
        // Null enums are written as ordinal 0, which reads back as the first constant.
        parcel.writeInt(this.category != null ? this.category.ordinal() : 0);
        parcel.writeInt(this.kind != null ? this.kind.ordinal() : 0);
        parcel.writeInt(this.rank);
        parcel.writeInt(this.sequence);
        parcel.writeParcelable(this.source, i);
        // Booleans are stored as a byte, 1 for true and 0 for false, and are read back as true
        // when non-zero.
        parcel.writeByte(this.flagged ? (byte) 1 : (byte) 0);
        parcel.writeString(this.tag);
        parcel.writeString(this.alias);
        parcel.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        parcel.writeString(this.icon);
        parcel.writeString(this.footer);
        parcel.writeByte(this.hidden ? (byte) 1 : (byte) 0);
    }
}
