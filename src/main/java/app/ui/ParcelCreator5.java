/*
 * Parcelable creator for AccountDetails5. It passes the parcel and this creator to the
 * constructor, and allocates arrays of the requested size.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator5 implements Parcelable.Creator<AccountDetails5> {

    @Override public AccountDetails5[] newArray(int size) {
        return new AccountDetails5[size];
    }

    @Override public AccountDetails5 createFromParcel(Parcel in) {
        return new AccountDetails5(in, this);
    }
}
