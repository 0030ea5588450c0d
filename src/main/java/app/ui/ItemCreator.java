package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

public final class ItemCreator implements Parcelable.Creator<ListEntry> {
    @Override // android.os.Parcelable.Creator
    public ListEntry createFromParcel(Parcel in) {
        return new ListEntry(in.readString(), in.readInt());
    }

    @Override // android.os.Parcelable.Creator
    public ListEntry[] newArray(int size) {
        return new ListEntry[size];
    }
}
