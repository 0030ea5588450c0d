/*
 * Lets Android rebuild Item objects from a Parcel through Item's (Parcel, null) constructor.
 * newArray returns an array of nulls of the requested size.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

public final class ItemParcelCreator implements Parcelable.Creator<Item> {



    @Override
    public Item createFromParcel(Parcel source) {
        return new Item(source,null);



    }



    @Override
    public Item[] newArray(int size)

    {



        return new Item[size];



    }



}
