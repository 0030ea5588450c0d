/*
 * Parcelable creator that delegates unparceling to BranchDetails.CREATOR and allocates arrays of
 * the requested length.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

public final class BranchDetailsCreator implements Parcelable.Creator<BranchDetails> {
    @Override
    public BranchDetails createFromParcel(Parcel parcel) {
        return BranchDetails.CREATOR.createFromParcel(parcel);
    }

    @Override
    public BranchDetails[] newArray(int i) {
        return new BranchDetails[i];
    }
}
