/*
 * Parcelable value for one donation entry, holding a title, an amount, a description and a url.
 * The parcel constructor and writeToParcel each log a message first. They then read or write the
 * four fields in one fixed order: title, amount, description, url. CREATOR is a ModelCreator that
 * rebuilds items from parcels.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

public class DonationItem implements Parcelable {
    private String title, description, url;
    private int amount;

    public DonationItem() {
         // Empty strings and zero as defaults keep the getters from returning null for a blank
         // item.
         this.title = "";
         this.amount = 0;
         this.description = "";
         this.url = "";
    }

    private DonationItem(Parcel in) {
        short key = (short) (SeedGenerator2.nextInt() ^ 0x68f4);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int code = cursor.nextCode();
            CharTransform transform = CharTransform.forCode(code);
            // Each character is shifted back by key plus its index, and the loop runs once per
            // character of the source text.
            codes[count] = transform.encode(transform.decode(code) - (key + count));
            count++;
        }
        LogUtil.debug(new String(codes, 0, count), StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffffc8ed)));
        // The reads must follow writeToParcel's order exactly. Swapping two readString calls would
        // silently swap those fields.
        title = in.readString();
        amount = in.readInt();
        description = in.readString();
        url = in.readString();
    }

    /**
     * Gives code outside the class a way into the private parcel constructor. The creator argument
     * is not used.
     */
    public DonationItem(Parcel in, ModelCreator creator) {
        this(in);
    }

    public static final Creator<DonationItem> CREATOR = new ModelCreator();

    /**
     * Only title, copies (stored as amount), description and url are kept. Link, image and id are
     * dropped.
     */
    public DonationItem(String link, String image, String title, String description, int copies, int id, String url) {
        this.title = title;
        this.amount = copies;
        this.description = description;
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        StringBuilder builder = new StringBuilder();
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x7989);
        short offset = (short) (RandomSource2.nextRandomInt() ^ 0x3d05);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int code = cursor.nextCode();
            CharTransform transform = CharTransform.forCode(code);
            // The same per-character shift as in the parcel constructor, with an extra offset
            // subtracted. The flags value is appended before logging.
            codes[count] = transform.encode(transform.decode(code) - (key + count) - offset);
            count++;
        }
        String message = builder.append(new String(codes, 0, count)).append(flags).toString();
        LogUtil.debug(StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x128e), (short) (RandomSource2.nextRandomInt() ^ 0x3d3f)), message);

        // This write order is the contract that the parcel constructor reads back.
        dest.writeString(title);
        dest.writeInt(amount);
        dest.writeString(description);
        dest.writeString(url);
    }

    public String getTitle() {
        return title;
    }

}
