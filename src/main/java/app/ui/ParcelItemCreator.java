/*
 * Creator that Android's Parcelable machinery uses to rebuild SavedStateParcel objects from a
 * Parcel and to allocate typed arrays of them.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelItemCreator implements Parcelable.Creator<SavedStateParcel> {
    @Override
    public final SavedStateParcel createFromParcel(Parcel parcel) {
        return new SavedStateParcel(parcel, null);
    }

    @Override
    public final SavedStateParcel[] newArray(int size) {
        return new SavedStateParcel[size];
    }
}
