/*
 * Rebuilds TransferInfo objects from a Parcel through TransferInfo's two-argument constructor,
 * passing null as the second argument, and creates arrays of the requested size.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

public final class TransferInfoCreator implements Parcelable.Creator<TransferInfo> {
    @Override
    public TransferInfo createFromParcel(Parcel in) {
        return new TransferInfo(in, null);
    }

    @Override
    public TransferInfo[] newArray(int size) {
        return new TransferInfo[size];
    }
}
