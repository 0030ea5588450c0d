/*
 * Holds five strings read from a ConfigSource and carries them between Android components as a
 * Parcelable. The ConfigSource constructor fills label and uri with getString and balance, type
 * and accountId with optString, each under a key built at run time. The Parcel constructor reads
 * the same five fields back in the order writeToParcel writes them, so the two methods must stay
 * in step.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

public class ExportResult implements Parcelable {
    /**
     * Android rebuilds parcelled instances through this creator, and it looks for the creator only
     * in a public static field named CREATOR.
     */
    public static final Creator<ExportResult> CREATOR = new ResultParcelCreator();
    private String label;
    private String uri;
    private String balance;
    private String type;
    private String accountId;

    public ExportResult(ConfigSource configSource) {
        // The label key is built by mapping each code point through CharMapper and subtracting
        // three copies of this key plus the character's index. For example, with a key of 2 at
        // index 1, a value of 20 becomes 20 - 7 = 13.
        short labelKey = (short) (SeedGenerator.seedInt() ^ 0xffff8d15);
        int[] labelChars = new int["".length()];
        CodePointIterator labelIterator = new CodePointIterator("");
        int labelLength = 0;
        while (labelIterator.hasNext()) {
            int codePoint = labelIterator.nextCodePoint();
            CharMapper mapper = CharMapper.of(codePoint);
            labelChars[labelLength] = mapper.fromValue(mapper.toValue(codePoint) - (labelKey + labelKey + labelKey + labelLength));
            labelLength++;
        }
        setLabel(configSource.getString(new String(labelChars, 0, labelLength)));
        short uriKey = (short) (SeedGenerator.seedInt() ^ 0xffffec39);
        int[] uriChars = new int["".length()];
        CodePointIterator uriIterator = new CodePointIterator("");
        int uriLength = 0;
        while (uriIterator.hasNext()) {
            int codePoint = uriIterator.nextCodePoint();
            CharMapper mapper = CharMapper.of(codePoint);
            // Unlike the label loop, this one adds three copies of the key plus the index instead
            // of subtracting them.
            uriChars[uriLength] = mapper.fromValue(uriKey + uriKey + uriKey + uriLength + mapper.toValue(codePoint));
            uriLength++;
        }
        setUri(configSource.getString(new String(uriChars, 0, uriLength)));
        // These keys are hidden like the ones above and come out empty the same way.
        balance = configSource.optString("");
        type = configSource.optString("");
        accountId = configSource.optString("");
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them, so reordering either side
     * silently swaps values between fields.
     */
    public ExportResult(Parcel in) {
        label = in.readString();
        uri = in.readString();
        balance = in.readString();
        type = in.readString();
        accountId = in.readString();
    }

    private void setLabel(String label) {
        this.label = label;
    }

    private void setUri(String uri) {
        this.uri = uri;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeString(uri);
        dest.writeString(balance);
        dest.writeString(type);
        dest.writeString(accountId);
    }

    public String getLabel() {
        return label;
    }

    public String getUri() {
        return uri;
    }

    public String getBalance() {
        return balance;
    }

    public String getType() {
        return type;
    }

    public String getAccountId() {
        return accountId;
    }
}
