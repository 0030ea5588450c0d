/*
 * Holds two strings that can be passed between Android components in a Parcel. The Parcel
 * constructor reads first then second, the same order writeToParcel writes them, so the two must
 * stay matched. The ConfigSource constructor fills both values by looking up two keys in the
 * source, and it builds each key code point by code point from a key and offset taken from
 * SeedGenerator2.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableValuePair implements Parcelable {

    private String  firstValue;
    private String secondValue;

    /**
     * Android finds the creator through the CREATOR field name, so nothing in this code refers to
     * it.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<ParcelableValuePair> CREATOR	= new ParcelCreator3();

    public ParcelableValuePair(final Parcel partialActivityParcel)
    {
        this.firstValue  = partialActivityParcel.readString();
        this.secondValue = partialActivityParcel.readString();
    }
    public ParcelableValuePair(ConfigSource state) {
        super();
        // With a null state, both values stay null.
        if (state != null) {
            // Decode the key of the first value
            short firstKey = (short) (SeedGenerator2.nextInt() ^ 0x48d2);
            short firstOffset = (short) (SeedGenerator2.nextInt() ^ 0x2635);
            int[] firstCodes = new int["".length()];
            CodePointCursor firstCursor = new CodePointCursor("");
            int firstLength = 0;
            while (firstCursor.hasNext()) {
                int codePoint = firstCursor.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                // Each code point's ordinal is moved back by the running key plus its position,
                // then adjusted by the offset, and mapped back through the same GlyphCodec.
                firstCodes[firstLength] = codec.fromOrdinal(codec.toOrdinal(codePoint) - (firstKey + firstLength) - firstOffset);
                firstLength++;
            }
            setFirstValue(state.getValue(new String(firstCodes, 0, firstLength)));
            // Decode the key of the second value
            short secondKey = (short) (SeedGenerator2.nextInt() ^ 0x5edc);
            short secondOffset = (short) (SeedGenerator2.nextInt() ^ 0x3cdb);
            int[] secondCodes = new int["".length()];
            CodePointCursor secondCursor = new CodePointCursor("");
            int secondLength = 0;
            while (secondCursor.hasNext()) {
                int codePoint = secondCursor.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                // This loop moves forward instead: key, position and offset are all added to the
                // ordinal.
                secondCodes[secondLength] = codec.fromOrdinal(secondKey + secondLength + codec.toOrdinal(codePoint) + secondOffset);
                secondLength++;
            }
            setSecondValue(state.getValue(new String(secondCodes, 0, secondLength)));
        }
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    public String getFirstValue() {
        return firstValue;
    }

    public String getSecondValue() {
        return secondValue;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order must match the reads in the Parcel constructor.
        parcel.writeString(firstValue);
        parcel.writeString(secondValue);
    }

    public void setFirstValue(String value) {
        this.firstValue = value;
    }

    public void setSecondValue(String value) {
        this.secondValue = value;
    }
}
