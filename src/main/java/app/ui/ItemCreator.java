package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

// Rebuilds an EmploymentOption (title, code) from a parcel.
public final class ItemCreator implements Parcelable.Creator<EmploymentOption> {
    @Override // android.os.Parcelable.Creator
    public EmploymentOption createFromParcel(Parcel in) {
        return new EmploymentOption(in.readString(), in.readInt());
    }

    @Override // android.os.Parcelable.Creator
    public EmploymentOption[] newArray(int size) {
        return new EmploymentOption[size];
    }
}
