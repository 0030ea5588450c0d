/*
 * A Parcelable creator that rebuilds DonationItem objects from a Parcel and allocates DonationItem
 * arrays of the requested size.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

public final class ModelCreator implements Parcelable.Creator<DonationItem> {

    @Override
    public DonationItem createFromParcel(Parcel in) {
        return new DonationItem(in, this);
    }

    @Override
    public DonationItem[] newArray(int size) {
        return new DonationItem[size];
    }
}
