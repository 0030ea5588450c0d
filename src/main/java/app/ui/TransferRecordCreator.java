/*
 * Lets Parcelable rebuild TransferRecord objects through the constructor that takes a Parcel and a
 * null second argument, and sizes record arrays.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

public final class TransferRecordCreator implements Parcelable.Creator<TransferRecord> {
    @Override
    public TransferRecord[] newArray(int size) {
        return new TransferRecord[size];
    }

    @Override
    public TransferRecord createFromParcel(Parcel parcel) {
        return new TransferRecord(parcel, null);
    }
}
