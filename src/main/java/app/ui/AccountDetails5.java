/*
 * Holds one account holder's details (enabled flag, name, date of birth, address, email, phone,
 * account number and sort code) plus a phone-validity flag and a selection flag, and carries them
 * across Android Parcels. An instance is built in one of three ways: from a ConfigSource, with
 * each field read under a key produced at run time; from a Parcel through CREATOR; or empty
 * through the no-argument constructor. writeToParcel and the private Parcel constructor must keep
 * the same field order, because Parcel reads are positional. clone gives a field-by-field copy.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountDetails5 implements Parcelable, Cloneable {
    private boolean enabled;
    private String name, dateOfBirth, address, email, phone, accountNo, sortCode;
    /**
     * Starts false and becomes true only when setPhone receives a non-blank value.
     */
    private boolean phoneValid = false;
    /**
     * The ConfigSource constructor never sets this flag; it changes only through setSelected or
     * when restored from a parcel.
     */
    private boolean selected;

    /**
     * Android looks this static field up by name when it rebuilds an instance from a Parcel.
     */
    public final static Parcelable.Creator<AccountDetails5> CREATOR = new  ParcelCreator5();

    public AccountDetails5() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: one byte, seven strings, then two bytes,
     * with any non-zero byte meaning true. Adding or reordering a field means changing both
     * methods together.
     */
    private AccountDetails5(Parcel in) {
        this.enabled = in.readByte() != 0;
        this.name = in.readString();
        this.dateOfBirth = in.readString();
        this.address = in.readString();
        this.email = in.readString();
        this.phone = in.readString();
        this.accountNo = in.readString();
        this.sortCode = in.readString();
        this.phoneValid = in.readByte() != 0;
        this.selected = in.readByte() != 0;
    }

    /**
     * Public route into the private Parcel constructor for the creator; the creator argument
     * itself is ignored.
     */
    public AccountDetails5(Parcel in, ParcelCreator5 creator) {
        this(in);
    }

    /**
     * Every field comes from params under a key built at run time, either by a StringDecryptor
     * method or by an inline loop, from a seed XORed with a generator value. Phone and account
     * number go through setters that store "0" when the value is blank.
     */
    public AccountDetails5(ConfigSource params){
        String label = StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 14503));
        setEnabled(params.getBoolean(label));
        short seed = (short) (SeedGenerator2.nextInt() ^ 9576);
        // Each code unit picks its CodeUnitType and is passed to decodeChar with cipherKey plus
        // twice the seed plus its position. The array is sized to the source length, and delta
        // ends as the number of units written.
        int[] iArray = new int["".length()];
        CharReader charReader = new CharReader("");
        int delta = 0;
        while (charReader.hasNext()) {
            int a = charReader.nextChar();
            CodeUnitType codeType = CodeUnitType.forCodePoint(a);
            iArray[delta] = codeType.decodeChar(seed + seed + delta + codeType.cipherKey(a));
            ++delta;
        }
        setName(params.getString(new String(iArray, 0, delta)));
        setDateOfBirth(params.getString(StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 3204), (short) (SeedGenerator2.nextInt() ^ 15098))));
        // Same per-unit scheme as the name key, but the offset is seed1 plus seed2 plus the
        // position.
        short seed1 = (short) (RandomSource.nextInt() ^ -32163);
        short seed2 = (short) (RandomSource.nextInt() ^ -9364);
        int[]iArray1= new int["".length()];
        CharReader charReader1 = new CharReader("");
        int delta1 = 0;
        while (charReader1.hasNext()) {
            int a = charReader1.nextChar();
            CodeUnitType codeType = CodeUnitType.forCodePoint(a);
            iArray1[delta1] = codeType.decodeChar(seed1 + delta1 + codeType.cipherKey(a) + seed2);
            ++delta1;
        }
        setAddress(params.getString(new String(iArray1, 0, delta1)));
        setEmail(params.getString(StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ -18888), (short) (RandomSource.nextInt() ^ -10610))));
        setPhone(params.getString(StringDecryptor.decryptDualKey("", (short) (RandomSource.nextInt() ^ -17425), (short) (RandomSource.nextInt() ^ -28253))));
        setAccountNo(params.getString(StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ -7980))));
        setSortCode(params.getString(StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ -10400))));
    }

    private void setEnabled(boolean enabled){
        this.enabled = enabled;
    }

    private void setName(String name){
        this.name = name;
    }

    private void setSortCode(String sortCode) {
        this.sortCode = sortCode;
    }
    private void setAddress(String address) {
        this.address = address;
    }

    private void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    private void setEmail(String email) {
        this.email = email;
    }

    /**
     * A blank phone is stored as "0" and clears phoneValid, so callers should test isPhoneValid
     * rather than the string. For example, setPhone("") leaves "0" and false, and setPhone("0123")
     * stores "0123" and true.
     */
    public void setPhone(String phone) {
        if (!AppUtils2.isBlank(phone)) {
            this.phone = phone;
            this.phoneValid = true;
        } else {
            this.phone = Integer.toString(0);
            this.phoneValid = false;
        }
    }

    /**
     * A blank value is stored as "0", like phone, but no flag records that the substitution
     * happened.
     */
    private void setAccountNo(String accountNo) {
        if (!AppUtils2.isBlank(accountNo))
            this.accountNo = accountNo;
        else
            this.accountNo = Integer.toString(0);
    }

    public boolean isPhoneValid() {
        return phoneValid;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getSortCode() {
        return sortCode;
    }

    public String getName() {
        return name;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }


    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getAddress() {
        return address;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans go out as a single byte, 1 or 0, to match the != 0 test on read.
        dest.writeByte((byte) (this.enabled ? 1 : 0));
        dest.writeString(this.name);
        dest.writeString(this.dateOfBirth);
        dest.writeString(this.address);
        dest.writeString(this.email);
        dest.writeString(this.phone);
        dest.writeString(this.accountNo);
        dest.writeString(this.sortCode);
        dest.writeByte((byte) (this.phoneValid ? 1 : 0));
        dest.writeByte((byte) (this.selected ? 1 : 0));
    }

    @Override
    public AccountDetails5 clone() {
        try {
            return (AccountDetails5) super.clone();
        } catch (CloneNotSupportedException e) {
            LogUtil.reportException(e);
            return null;
        }
    }
}
