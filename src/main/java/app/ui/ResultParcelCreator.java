/*
 * Rebuilds ExportResult objects from a Parcel through its Parcel constructor, and creates typed
 * arrays of them.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResultParcelCreator implements Parcelable.Creator<ExportResult> {
    @Override // android.os.Parcelable.Creator
    public ExportResult createFromParcel(Parcel parcel) {
        return new ExportResult(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public ExportResult[] newArray(int i) {
        // Every slot of the returned array starts out null.
        return new ExportResult[i];
    }
}
