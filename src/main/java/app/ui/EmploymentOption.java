package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

/** One choice in an option list screen (employment type, occupation, residential status): its title and code. */
public class EmploymentOption implements Parcelable {
    public final String title;
    public final int code;
    // The option list screen marks the chosen entry by this; it is the option's code.
    public final int id;

    public EmploymentOption(String title, int code) {
        this.title = title;
        this.code = code;
        this.id = code;
    }

    protected EmploymentOption(Parcel in) {
        this(in.readString(), in.readInt());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(code);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EmploymentOption> CREATOR = new Creator<EmploymentOption>() {
        @Override
        public EmploymentOption createFromParcel(Parcel in) {
            return new EmploymentOption(in);
        }

        @Override
        public EmploymentOption[] newArray(int size) {
            return new EmploymentOption[size];
        }
    };
}
