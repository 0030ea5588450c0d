/*
 * Holds one payee record: account number, sort code, name, nickname, bank, currency, reference,
 * id, type, status, and verified and active flags. It is Parcelable, with writeToParcel and the
 * private Parcel constructor using the same field order, and the public constructor that takes a
 * BeneficiaryCreator delegates to that private one. Records sort by name ignoring case and are
 * equal when account number and name both match.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

public class Beneficiary implements ReadyCheck, Parcelable, Comparable<Beneficiary> {
    public static final Parcelable.Creator<Beneficiary> CREATOR = new BeneficiaryCreator();
    private String accountNumber;
    private boolean active;
    private String bankName;
    private String currency;
    private long id;
    private String name;
    private String nickname;
    private String reference;
    private String sortCode;
    private int status;
    private int type;
    private boolean verified;

    public int describeContents() {
        return 0;
    }

    /**
     * New records start unverified and active.
     */
    public Beneficiary() {
        this.verified = false;
        this.active = true;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other would misread every later field. Booleans come back from bytes, any nonzero value
     * meaning true.
     */
    private Beneficiary(Parcel in) {
        this.verified = false;
        this.active = true;
        this.id = in.readLong();
        this.sortCode = in.readString();
        this.name = in.readString();
        this.type = in.readInt();
        this.accountNumber = in.readString();
        this.reference = in.readString();
        this.bankName = in.readString();
        this.currency = in.readString();
        this.status = in.readInt();
        this.verified = in.readByte() != 0;
        this.nickname = in.readString();
        this.active = in.readByte() != 0;
    }

    /**
     * The creator argument is not used; the constructor only opens an accessible route to the
     * private Parcel constructor.
     */
    public Beneficiary(Parcel in, BeneficiaryCreator creator) {
        this(in);
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id2) {
        this.id = id2;
    }

    public void setSortCode(String sortCode2) {
        this.sortCode = sortCode2;
    }

    public String getSortCode() {
        return this.sortCode;
    }

    /**
     * Selection is stored in the active flag, so selecting and activating set the same state.
     */
    public void setSelected(boolean selected) {
        setActive(selected);
    }

    public void setActive(boolean active2) {
        this.active = active2;
    }

    public boolean isActive() {
        return this.active;
    }

    public void setName(String name2) {
        this.name = name2;
    }

    public String getName() {
        return this.name;
    }

    public void setType(int type2) {
        this.type = type2;
    }

    public int getType() {
        return this.type;
    }

    public void setNickname(String nickname2) {
        this.nickname = nickname2;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setBankName(String bankName2) {
        this.bankName = bankName2;
    }

    public String getBankName() {
        return this.bankName;
    }

    public void setReference(String reference2) {
        this.reference = reference2;
    }

    public String getReference() {
        return this.reference;
    }

    public void setAccountNumber(String accountNumber2) {
        this.accountNumber = accountNumber2;
    }

    public String getAccountNumber() {
        return this.accountNumber;
    }

    public void setVerified(boolean verified2) {
        this.verified = verified2;
    }

    public boolean isVerified() {
        return this.verified;
    }

    public void setCurrency(String currency2) {
        this.currency = currency2;
    }

    public String getCurrency() {
        return this.currency;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status2) {
        this.status = status2;
    }

    /**
     * Returns false for every record, whatever its fields hold.
     */
    public boolean isReady() {
        return false;
    }

    /**
     * Returns 0 when either name is null or blank or the other record is null, so such records get
     * no defined order; otherwise compares ignoring case, e.g. "alice" against "Bob" gives a
     * negative result.
     */
    public int compareTo(Beneficiary another) {
        if (StringUtils2.isNullOrBlank(this.name) || another == null || StringUtils2.isNullOrBlank(another.name)) {
            return 0;
        }
        return this.name.compareToIgnoreCase(another.name);
    }

    /**
     * Requires this record's account number and name to be non-blank and equal to the other's by
     * case-sensitive comparison; a record with a blank account number or name is not equal even to
     * itself.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        Beneficiary bf = (Beneficiary) obj;
        if (AppUtils2.isBlank(this.accountNumber) || AppUtils2.isBlank(this.name) || !this.accountNumber.equals(bf.accountNumber) || !this.name.equals(bf.name)) {
            return false;
        }
        return true;
    }

    /**
     * Field order here must match the Parcel constructor; booleans are written as 1 or 0 bytes.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.sortCode);
        dest.writeString(this.name);
        dest.writeInt(this.type);
        dest.writeString(this.accountNumber);
        dest.writeString(this.reference);
        dest.writeString(this.bankName);
        dest.writeString(this.currency);
        dest.writeInt(this.status);
        dest.writeByte((byte) (this.verified ? 1 : 0));
        dest.writeString(this.nickname);
        dest.writeByte((byte) (this.active ? 1 : 0));
    }
}
