/*
 * Parcelable contact record with an id, a name, an email and an optional Beneficiary. It is
 * written to and read from a Parcel in the order id, name, email, extra. Equality compares names
 * when both are non-empty and otherwise falls back to email.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

public class Contact implements Parcelable {
    /**
     * The framework looks up this CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator<Contact> CREATOR = new ParcelCreator4();
    private int id;
    private Beneficiary extra;
    private String name;
    private String email;

    public Contact() {
        this.id = 0;
        this.name = "";
        this.email = "";
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing one side without the
     * other misaligns every later field.
     */
    protected Contact(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.email = in.readString();
        // Uses Beneficiary's class loader so the nested Parcelable can be resolved.
        this.extra = (Beneficiary) in.readParcelable(Beneficiary.class.getClassLoader());
    }

    public int getId() {
        return this.id;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String str) {
        this.email = str;
    }

    public void setName(String str) {
        this.name = str;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Contact) {
            Contact d = (Contact) obj;
            // Example: names "Ann" and "Ann" are equal whatever the emails are. If either name is
            // null or empty, the emails decide, and a missing email on either side gives false, so
            // two blank contacts are never equal.
            if (!(d.getName() == null || getName() == null || d.getName().equals("") || getName().equals(""))) {
                return d.getName().equals(getName());
            }
            if (d.getEmail() == null || getEmail() == null || d.getEmail().equals("") || getEmail().equals("")) {
                return false;
            }
            return d.getEmail().equals(getEmail());
        }
        return false;
    }

    public String getName() {
        return this.name;
    }

    public void setId(int i) {
        this.id = i;
    }

    public void setExtra(Beneficiary beneficiary) {
        this.extra = beneficiary;
    }

    public Beneficiary getExtra() {
        return this.extra;
    }

    @Override
    public String toString() {
        // Joins email, name and id, using separators produced by StringDecryptor.
        return this.email + StringDecryptor.decryptWithKey("", (short) (SeedGenerator2.nextInt() ^ 0x1113)) + this.name + StringDecryptor.decryptWithSeed("?", (short) (SeedGenerator2.nextInt() ^ 0x6b43)) + this.id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.email);
        dest.writeParcelable(this.extra, flags);
    }
}
