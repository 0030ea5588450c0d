package app.ui;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class SavedStateParcel extends View.BaseSavedState {
    private Parcelable superState;

    public static final Parcelable.Creator<SavedStateParcel> CREATOR =
            new ParcelItemCreator();

    public SavedStateParcel(Parcelable superState, Parcelable saveAccount) {
        super(superState);
        this.superState = saveAccount;
    }

    private SavedStateParcel(Parcel savedAccount) {
        super(savedAccount);
        superState = savedAccount.readParcelable(null);
    }

    public SavedStateParcel(Parcel savedAccount, SavedStateAccess access) {
        this(savedAccount);
    }

    public static Parcelable getState(SavedStateParcel state) {
        return state.superState;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeParcelable(superState, flags);
    }
}
