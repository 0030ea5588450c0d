/*
 * Lets Android's Parcelable machinery rebuild PageDetails through its Parcel constructor and
 * allocate arrays of the requested size.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.Creator<PageDetails> {
    @Override
    public PageDetails createFromParcel(Parcel in) {
        return new PageDetails(in);
    }

    @Override
    public PageDetails[] newArray(int size) {
        return new PageDetails[size];
    }
}
