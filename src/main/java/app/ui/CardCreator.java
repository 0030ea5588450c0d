package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

public final class CardCreator implements Parcelable.Creator<CardEntity> {
    @Override
    public CardEntity createFromParcel(final Parcel parcel) {
        return new CardEntity(parcel, null);
    }

    @Override
    public CardEntity[] newArray(final int size) {
        return new CardEntity[size];
    }
}
