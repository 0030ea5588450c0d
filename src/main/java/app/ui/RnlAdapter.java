package app.ui;

public class RnlAdapter implements ResultHandle {
    private SettingsListener listener;
    public RnlAdapter(SettingsListener listener) {

        this.listener = listener;
    }
}
