package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator3 implements Parcelable.Creator<ParcelableValuePair> {

    @Override
    public ParcelableValuePair[] newArray(int size) {
        return new ParcelableValuePair[size];
    }

    @Override
    public ParcelableValuePair createFromParcel(Parcel in) {
        return new ParcelableValuePair(in);
    }
}
