package app.ui;

public class DonationsPresenter implements ResultHandle {
    private SettingsListener listener;
    public DonationsPresenter(SettingsListener listener) {

        this.listener = listener;
    }
}
