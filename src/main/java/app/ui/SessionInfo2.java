/*
 * Holds one account or session entry. Its fields are set once in the constructor; only the checked
 * flag, used for selection, can change later. toJson writes only five fields: name, photo URL,
 * email, location and images. putOpt skips null values, so a missing field produces no key. Token,
 * subtitle, description, source URL and the boolean flags are not written.
 */
package app.ui;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SessionInfo2 implements Validatable2 {
    private String name;
    private boolean checked;
    private String photoUrl;
    private String token;
    private boolean verified;
    /**
     * The JSONArray is kept and returned as the same reference, so changes a caller makes to it
     * also appear in toJson.
     */
    private JSONArray images;
    private String description;
    private String location;
    private String subtitle;
    private String sourceUrl;
    private boolean privateFlag;
    private String email;

    /**
     * The constructor does not take checked; it starts false and changes only through setChecked.
     */
    public SessionInfo2(String name,String token,String subtitle,String email,String photoUrl,JSONArray images,String location,String description,String sourceUrl,boolean verified,boolean privateFlag)
    {
        this.name = name;
        this.token = token;
        this.subtitle = subtitle;
        this.email = email;

        this.photoUrl = photoUrl;
        this.images = images;
        this.location = location;
        this.description = description;
        this.sourceUrl = sourceUrl;
        this.verified = verified;
        this.privateFlag = privateFlag;
    }

    public JSONObject toJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.putOpt(StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x6e40), (short) (RandomSource2.nextRandomInt() ^ 0x7e4b)), name);
            jsonObject.putOpt(StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x7c42)), photoUrl);
            jsonObject.putOpt(StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x5dee)), email);
            jsonObject.putOpt(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xfffff684)), location);
            jsonObject.putOpt(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffaf6d)), images);

            return jsonObject;
        } catch (JSONException e) {
            LogUtil.reportException(e);
            return null;
        }
    }

    public String getName() {
        return name;
    }

    public String getToken() {
        return token;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public JSONArray getImages()
    {
        return images;
    }

    @Override
    public boolean isValid() {
        return false;
    }

    public String getDescription() {
        return description;
    }

    public String getEmail() {
        return email;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isVerified() {
        return verified;
    }

    public boolean isPrivate() { return privateFlag; }
}
