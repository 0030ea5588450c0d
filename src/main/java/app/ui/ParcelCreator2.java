/*
 * Rebuilds ProfileData2 instances from a Parcel for Android's Parcelable machinery and allocates
 * typed arrays of the requested size.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * ProfileData2 Parcel creator.
 */
public final class ParcelCreator2 implements Parcelable.Creator<ProfileData2> {

    @Override
    public ProfileData2[] newArray(int size) {
        return new ProfileData2[size];
    }

    @Override
    public ProfileData2 createFromParcel(Parcel dest) {
        return new ProfileData2(dest, null);
    }

}
