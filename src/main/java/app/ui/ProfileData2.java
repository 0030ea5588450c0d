/*
 * Carries eleven string fields of a user profile between Android components as a Parcelable. It is
 * filled either from a ConfigSource, where each field is looked up under its own key, or from a
 * Parcel written by writeToParcel. The Parcel constructor and writeToParcel must handle the fields
 * in exactly the same order. The private setters are used only by the ConfigSource constructor.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

public class ProfileData2 implements Parcelable {

    /**
     * Android finds the Parcelable factory through this public static CREATOR field when it reads
     * the object back from a Parcel.
     */
    public static final Parcelable.Creator<ProfileData2> CREATOR = new ParcelCreator2();

    private String userId;
    private String userName;
    private String deviceId;
    private String sessionKey;
    private String region;
    private String locale;
    private String avatarUrl;
    private String email;
    private String phone;
    private String country;
    private String timezone;

    /**
     * Calls config.resolveValue once per field, in field order, with a key string built at run
     * time, and stores each result unchanged. A null or missing value is not rejected, so any
     * field may end up null.
     */
    public ProfileData2(ConfigSource config) {
        {
            short k1 = (short)(SeedGenerator.seedInt() ^ 0xfffff0e7);
            short k2 = (short)(SeedGenerator.seedInt() ^ 0xffffb302);
            int[] b = new int["".length()];
            int b_ = 0;
            for (CharReader r = new CharReader(""); r.hasNext();) {
                int e = r.nextChar();
                b[b_] = ((CodeUnitType.forCodePoint(e).decodeChar(k1 + b_ + CodeUnitType.forCodePoint(e).cipherKey(e) + k2)));
                b_ += 1;
            }
            setUserId(config.resolveValue(new String(b, 0, b_)));
        }
        {
            short k1 = (short)(SeedGenerator2.nextInt() ^ 0x14e0);
            short k2 = (short)(SeedGenerator2.nextInt() ^ 0x2085);
            int[] b = new int["".length()];
            int b_ = 0;
            for (CharReader r = new CharReader(""); r.hasNext();) {
                int g = r.nextChar();
                b[b_] = ((CodeUnitType.forCodePoint(g).decodeChar(CodeUnitType.forCodePoint(g).cipherKey(g) - (k1 + b_) + k2)));
                b_ += 1;
            }
            setUserName(config.resolveValue(new String(b, 0, b_)));
        }
        setDeviceId(config.resolveValue(StringDecryptor.decryptOrAnd("", (short)(SeedGenerator2.nextInt() ^ 0x722d), (short)(SeedGenerator2.nextInt() ^ 0x1837))));
        {
            short k = (short)(RandomSource2.nextRandomInt() ^ 0x41d8);
            int[] i = new int["".length()];
            int i_ = 0;
            for (CharReader k_ = new CharReader(""); k_.hasNext();) {
                int n = k_.nextChar();
                i[i_] = ((CodeUnitType.forCodePoint(n).decodeChar(CodeUnitType.forCodePoint(n).cipherKey(n) - (k + k + k + i_))));
                i_ += 1;
            }
            setSessionKey(config.resolveValue(new String(i, 0, i_)));
        }
        setRegion(config.resolveValue(StringDecryptor.decryptXorMix("", (short)(RandomSource2.nextRandomInt() ^ 0x451a))));
        setLocale(config.resolveValue(StringDecryptor.decryptShiftSub("", (short)(RandomSource.nextInt() ^ 0xffff9a7e))));
        setAvatarUrl(config.resolveValue(StringDecryptor.decryptXor("", (short)(SeedGenerator2.nextInt() ^ 0x500))));
        setEmail(config.resolveValue(StringDecryptor.decryptShift("", (short)(RandomSource.nextInt() ^ 0xffff8622))));
        setPhone(config.resolveValue(StringDecryptor.decryptAndOr("", (short)(RandomSource.nextInt() ^ 0xffff8adf))));
        setCountry(config.resolveValue(StringDecryptor.decryptSubtract("", (short)(SeedGenerator2.nextInt() ^ 0x6b2d), (short)(SeedGenerator2.nextInt() ^ 0x6da))));
        {
            short k1 = (short)(RandomSource.nextInt() ^ 0xfffffe6d);
            short k2 = (short)(RandomSource.nextInt() ^ 0xffffeff1);
            int[] j = new int["".length()];
            int j_ = 0;
            for (CharReader i = new CharReader(""); i.hasNext();) {
                int e = i.nextChar();
                j[j_] = ((CodeUnitType.forCodePoint(e).decodeChar((k1 + j_ + CodeUnitType.forCodePoint(e).cipherKey(e)) + k2)));
                j_ += 1;
            }
            setTimezone(config.resolveValue(new String(j, 0, j_)));
        }
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; adding or moving a field on
     * only one side shifts every later value into the wrong field.
     */
    private ProfileData2(Parcel parcel) {
        this.userId = parcel.readString();
        this.userName = parcel.readString();
        this.deviceId = parcel.readString();
        this.sessionKey = parcel.readString();
        this.region = parcel.readString();
        this.locale = parcel.readString();
        this.avatarUrl = parcel.readString();
        this.email = parcel.readString();
        this.phone = parcel.readString();
        this.country = parcel.readString();
        this.timezone = parcel.readString();
    }

    /**
     * The creator argument is never read; this public constructor only gives outside code access
     * to the private Parcel reader.
     */
    public ProfileData2(Parcel parcel, ParcelCreator2 creator) {
        this(parcel);
    }

    /**
     * Each private setter stores its argument as is, with no checks or trimming.
     */
    private void setRegion(String country) {
        this.region = country;
    }

    private void setDeviceId(String instanceId) {
        this.deviceId = instanceId;
    }

    private void setSessionKey(String token) {
        this.sessionKey = token;
    }

    private void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    private void setLocale(String language) {
        this.locale = language;
    }

    private void setCountry(String countryCallingCode) {
        this.country = countryCallingCode;
    }

    private void setPhone(String mobile) {
        this.phone = mobile;
    }

    private void setUserId(String id) {
        this.userId = id;
    }

    private void setAvatarUrl(String image) {
        this.avatarUrl = image;
    }

    private void setUserName(String username) {
        this.userName = username;
    }

    private void setEmail(String email) {
        this.email = email;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Parcel.writeString accepts null, and readString returns it as null, so fields left null
        // by the config constructor survive the round trip.
        parcel.writeString(this.userId);
        parcel.writeString(this.userName);
        parcel.writeString(this.deviceId);
        parcel.writeString(this.sessionKey);
        parcel.writeString(this.region);
        parcel.writeString(this.locale);
        parcel.writeString(this.avatarUrl);
        parcel.writeString(this.email);
        parcel.writeString(this.phone);
        parcel.writeString(this.country);
        parcel.writeString(this.timezone);
    }
}
