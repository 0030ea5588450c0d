package app.ui;

public class ProfileInfo {

    private String name;

    private String profileUrl;

    private String accessToken;

    private String digitalId;

    public void setDigitalId(String id) {
            this.digitalId = id;
    }

    public void setAccessToken(
            String userAccessToken) {
        this.accessToken = userAccessToken;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getName() {
            return name;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public String getDigitalId() {
        return digitalId;
    }

    public void setName(String name) {
        this.name = name;
    }

    // Callers name the same values after what they hold for the session.
    public String getUserName() {
        return getName();
    }

    public void setUserName(String userName) {
        setName(userName);
    }

    public String getSessionToken() {
        return getAccessToken();
    }

    public void setSessionToken(String sessionToken) {
        setAccessToken(sessionToken);
    }

    public String getAvatarUrl() {
        return getProfileUrl();
    }

    public void setAvatarUrl(String avatarUrl) {
        setProfileUrl(avatarUrl);
    }

    public void setDeviceId(String deviceId) {
        setDigitalId(deviceId);
    }
}
