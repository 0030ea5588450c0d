/*
 * Rebuilds Contact objects from a Parcel through Contact's Parcel constructor and creates typed
 * Contact arrays, as Parcelable.Creator requires.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A {@link Parcelable.Creator} for Contact
 */
public final class ParcelCreator4 implements Parcelable.Creator<Contact> {

    @Override
    public Contact[] newArray(final int size) {
        return new Contact[size];
    }

    @Override
    public Contact createFromParcel(final Parcel in) {
        return new Contact(in);
    }

}
