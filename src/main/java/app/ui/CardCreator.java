/*
 * Rebuilds TransferRecord objects from a Parcel and creates typed arrays of them, as Parcelable
 * creators must.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

public final class CardCreator implements Parcelable.Creator<TransferRecord> {
    @Override
    public TransferRecord createFromParcel(final Parcel parcel) {
        return new TransferRecord(parcel, null);
    }

    @Override
    public TransferRecord[] newArray(final int size) {
        return new TransferRecord[size];
    }
}
