/*
 * Holds a bank branch's details as strings plus an integer level, and moves them between
 * components through Android's Parcel. The private Parcel constructor, reached through CREATOR,
 * reads the fields in the exact order writeToParcel writes them. Both directions also log a debug
 * line whose tag and text are decoded at run time. A second set of getters exposes some of the
 * same fields under role names for a scanned-item row.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

public class BranchDetails implements Parcelable {

    /**
     * Every field starts non-null, so an instance from the no-argument constructor can be read
     * without null checks. The Parcel and full constructors may still store null.
     */
    private String name = "", address = "";
    private String sortCode = "", accountNumber = "";
    private int level = 0;
    private String city = "", postcode = "", phone = "", email = "", country = "", website = "";

    /**
     * Called from CREATOR.createFromParcel when the framework rebuilds the object.
     */
    private BranchDetails(Parcel in) {

        // The tag is decoded by shifting each code point back by its seed plus its index and then
        // by a second offset. Both values come from SeedGenerator XORed with fixed masks.
        short tagSeed = (short)(SeedGenerator.seedInt() ^ 0xffffadc7);
        short tagOffset = (short)(SeedGenerator.seedInt() ^ 0xffff8864);
        int[] tagChars = new int["".length()];
        CodePointReader tagReader = new CodePointReader("");
        int tagLength = 0;
        while (tagReader.hasNext()) {
            int codePoint = tagReader.nextCodePoint();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            tagChars[tagLength] = mapper.fromOffset(mapper.toOffset(codePoint) - (tagSeed + tagLength) - tagOffset);
            tagLength++;
        }
        String TAG = new String(tagChars, 0, tagLength);

        // The message works in the opposite direction: seed, index and offset are added to each
        // code point's offset instead of subtracted.
        short messageSeed = (short)(RandomSource.nextInt() ^ 0xffffa378);
        short messageOffset = (short)(RandomSource.nextInt() ^ 0xffff9f61);
        int[] messageChars = new int["".length()];
        CodePointReader messageReader = new CodePointReader("");
        int messageLength = 0;
        while (messageReader.hasNext()) {
            int codePoint = messageReader.nextCodePoint();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            messageChars[messageLength] = mapper.fromOffset(messageSeed + messageLength + mapper.toOffset(codePoint) + messageOffset);
            messageLength++;
        }

        LogUtil.debug(TAG, new String(messageChars, 0, messageLength));

        // Reads must match writeToParcel field for field. Reordering either side, or adding a
        // field to only one side, shifts every later value into the wrong field, and the level
        // readInt would then consume string data.
        name = in.readString();
        address = in.readString();
        sortCode = in.readString();
        accountNumber = in.readString();
        level = in.readInt();
        city = in.readString();
        postcode = in.readString();
        phone = in.readString();
        email = in.readString();
        country = in.readString();
        website = in.readString();
    }

    /**
     * Leaves every field at its empty default and level at 0.
     */
    public BranchDetails(){}

    public BranchDetails(String name, String address, String sortCode, String accountNumber, int level, String city, String postcode, String phone, String email, String country, String website){
        this.name = name;
        this.address = address;
        this.sortCode = sortCode;
        this.accountNumber = accountNumber;
        this.level = level;
        this.city = city;
        this.postcode = postcode;
        this.phone = phone;
        this.email = email;
        this.country = country;
        this.website = website;
    }

    public int getLevel() {
        return level;
    }

    public void setSortCode(String sortCode) {

        this.sortCode = sortCode;

    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getCountry() {
        return country;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {

        return address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Parcelable requires this static field. The framework uses it to rebuild instances and to
     * allocate typed arrays.
     */
    public static final Creator<BranchDetails> CREATOR = new Creator<BranchDetails>() {

        @Override
        public BranchDetails createFromParcel(Parcel in) {
            return new BranchDetails(in);
        }

        @Override
        public BranchDetails[] newArray(int size) {
            return new BranchDetails[size];
        }
    };

    public String getName() {

        return name;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getSortCode() {

        return sortCode;

    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getCity() {
        return city;
    }

    public String getWebsite() {
        return website;
    }

    // A scanned basket row (RecordDatabase2.loadRecords) travels in this record; the scanned-items
    // screen reads its columns under the names of their roles.

    /** The channel the item was scanned through. */
    public String getType() {
        return postcode;
    }

    /** The detail the item was scanned with. */
    public String getCategory() {
        return email;
    }

    /** The product's id. */
    public String getCode() {
        return accountNumber;
    }

    /** The option chosen for the item. */
    public String getReference() {
        return country;
    }

    /** The item's price. */
    public String getValue() {
        return sortCode;
    }

    /** The description the basket groups the item under (DonationItem.getDescription). */
    public String getMerchantId() {
        return address;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {

        // The log text is a decoded prefix followed by the flags argument, appended as a decimal
        // number.
        String message = StringDecryptor.decryptMask("", (short)(RandomSource2.nextRandomInt() ^ 0x13e8), (short)(RandomSource2.nextRandomInt() ^ 0x5e69)) + i;

        short tagSeed = (short)(RandomSource.nextInt() ^ 0xffffae1d);
        short tagOffset = (short)(RandomSource.nextInt() ^ 0xfffff71c);
        int[] tagChars = new int["".length()];
        CodePointReader tagReader = new CodePointReader("");
        int tagLength = 0;
        while (tagReader.hasNext()) {
            int codePoint = tagReader.nextCodePoint();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            tagChars[tagLength] = mapper.fromOffset(tagSeed + tagLength + mapper.toOffset(codePoint) - tagOffset);
            tagLength++;
        }
        String TAG = new String(tagChars, 0, tagLength);

        LogUtil.debug(TAG, message);
        // This order defines the parcel layout that the Parcel constructor reads back: name,
        // address, sort code, account number, level, city, postcode, phone, email, country,
        // website.
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(sortCode);
        dest.writeString(accountNumber);
        dest.writeInt(level);
        dest.writeString(city);
        dest.writeString(postcode);
        dest.writeString(phone);
        dest.writeString(email);
        dest.writeString(country);
        dest.writeString(website);
    }

}
