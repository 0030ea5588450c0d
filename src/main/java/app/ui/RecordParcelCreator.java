/*
 * Parcelable.Creator for BookRecord: rebuilds one through BookRecord's Parcel constructor and
 * allocates arrays of the requested size.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

public final class RecordParcelCreator implements Parcelable.Creator<BookRecord> {
    @Override
    public BookRecord createFromParcel(Parcel parcel) {
        return new BookRecord(parcel);
    }

    @Override
    public BookRecord[] newArray(int size) {
        return new BookRecord[size];
    }
}
