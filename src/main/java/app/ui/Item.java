/*
 * Holds five string fields for one list entry. An entry can start empty, be filled from a
 * ConfigSource whose keys are built at run time, or be read from a Parcel. writeToParcel and the
 * private Parcel constructor use the same order: title, sortKey, subtitle, source, url. Entries
 * sort by sortKey ignoring case, and isReady always reports false.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

public class Item implements ReadyCheck, Parcelable, Comparable<Item> {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel destination, int flags) {
        // The write order must match the private Parcel constructor exactly; swapping two writes
        // would put values into the wrong fields when read back.
        destination.writeString(title);
        destination.writeString(sortKey);
        destination.writeString(subtitle);
        destination.writeString(source);
        destination.writeString(url);
    }

    public static final Parcelable.Creator<Item> CREATOR = new ItemParcelCreator();

    private Item(Parcel source) {
        // Reads run in write order. The parameter shadows the source field, which is why the
        // fourth read assigns this.source.
        title = source.readString();
        sortKey = source.readString();
        subtitle = source.readString();
        this.source = source.readString();
        url = source.readString();
    }

    /**
     * The creator argument is not used; it only gives public access to the private Parcel
     * constructor.
     */
    public Item(Parcel parcel, ItemParcelCreator creator) {
        this(parcel);
    }

    private String title;
    private String sortKey;
    private String subtitle;
    private String source;
    private String url;

    public Item() {
    }

    public Item(ConfigSource c) {
        // A null source leaves every field null, as the no-argument constructor does.
        if (c != null) {
            setUrl(c.getString(StringCipher.decryptOffset("", (short) (0x2343 ^ RandomSource2.nextRandomInt()), (short) (0xc4b ^ RandomSource2.nextRandomInt())), null));
            setTitle(c.getString(StringCipher.decryptMask("", (short) (3833 ^ RandomSource2.nextRandomInt()), (short) (7876 ^ RandomSource2.nextRandomInt())), null));
            // the sort key name is decoded character by character
            short first = (short) (SeedGenerator.seedInt() ^ 0xffffb1c9);
            short second = (short) (SeedGenerator.seedInt() ^ 0xffffbd05);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                codes[index] = mapper.charAt(first + index + mapper.indexOf(codePoint) - second);
                index++;
            }
            // The key built in the loop above selects the value stored as the sort key.
            setSortKey(c.getString(new String(codes, 0, index), null));
            setSubtitle(c.getString(StringCipher.decryptMix("", (short) (2532 ^ SeedGenerator2.nextInt())), null));
            setSource(c.getString(StringCipher.decryptXorMix("", (short) (0xffffbe04 ^ RandomSource.nextInt())), null));
        }
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    @Override
    public int compareTo(Item o) {
        // Returns 0 (equal) when either key is null or blank or o is null, so such entries have no
        // defined order. Otherwise case is ignored: "apple" against "Banana" gives a negative
        // result.
        return StringUtil.isNullOrBlank(sortKey) || o == null || StringUtil.isNullOrBlank(o.sortKey) ? 0 :
                sortKey.compareToIgnoreCase(o.sortKey);
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    // For a payee the source holds the sort code and the url the account number.
    public String getSortCode() {
        return source;
    }

    /**
     * Reads the same field as getUrl, under its payee meaning.
     */
    public String getAccountNumber() {
        return url;
    }

    @Override
    public boolean isReady() {
        // Always false, whatever the fields hold.
        return false;
    }
}
