package app.ui;

// What the manual address screen reports to its presenter (AddressFormPresenter).
public interface PlaybackControls {
    void start();

    void onPostcodeChanged(String postcode);

    void setFullscreen(boolean fullscreen);

    void setMuted(boolean value);

    void setPosition(int position);

    void updateProgress(int progress, boolean complete);

    void onFieldsChanged(String houseNumber, String houseName, String townCity, String postcode);
}
