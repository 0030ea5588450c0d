/*
 * A parcelable record of title, author and code strings. It can be built from a parcel, from two
 * given strings, or from a config source whose lookup keys are computed at runtime. CREATOR lets
 * the platform rebuild a record from a parcel that writeToParcel filled.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

public class BookRecord implements Parcelable {

    public static final Parcelable.Creator<BookRecord> CREATOR = new RecordParcelCreator();

    private String title;

    private String author;

    private String code;

    /**
     * The read order (title, author, code) must match the write order in writeToParcel, or the
     * fields come back swapped.
     */
    public BookRecord(Parcel parcel) {
        this.title = parcel.readString();
        this.author = parcel.readString();
        this.code = parcel.readString();
    }

    /**
     * code stays null here; Parcel.writeString accepts null, so such a record still parcels.
     */
    public BookRecord(String str, String str2) {
        this.title = str;
        this.author = str2;
    }

    public BookRecord(ConfigSource config) {
        setTitle(config.getString(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x3a17))));
        setAuthor(config.getString(StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x7913))));
        // decode the code key one code point at a time
        short key = (short) (RandomSource.nextInt() ^ 0xffffd9fd);
        int[] codes = new int["".length()];
        CodePointCursor cursor = new CodePointCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharMapper charMapper = CharMapper.of(ch);
            // Each character's mapped index is lowered by the key plus its position.
            codes[count] = charMapper.fromIndex(charMapper.toIndex(ch) - (key + count));
            count++;
        }
        setCode(config.getString(new String(codes, 0, count)));
    }

    private void setCode(String str) {
        this.code = str;
    }

    private void setTitle(String str) {
        this.title = str;
    }

    private void setAuthor(String str) {
        this.author = str;
    }

    public String getCode() {
        return this.code;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    public String getAuthor() {
        return this.author;
    }

    public String getTitle() {
        return this.title;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.title);
        parcel.writeString(this.author);
        parcel.writeString(this.code);
    }
}
