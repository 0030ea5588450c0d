package app.ui;

// The secure image settings screen as AddressLookupPresenter drives it.
public interface SettingsView4 extends ResultCallback25<OutputView> {

    void hideNameView();

    void bindListeners();

    void showPhoto(String filePath);

    void bindViews();

    void setName(String name);

    void clearPhoto();
}
