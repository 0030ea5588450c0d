/*
 * Rebuilds Beneficiary objects from a Parcel and allocates typed arrays of them, as Android's
 * Parcelable mechanism requires of a creator.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creates Beneficiary instances from a Parcel.
 */
public final class BeneficiaryCreator implements Parcelable.Creator<Beneficiary> {
    @Override
    public Beneficiary createFromParcel(Parcel source) {
        return new Beneficiary(source, null);
    }

    @Override
    public Beneficiary[] newArray(int size) {
        return new Beneficiary[size];
    }
}
