package app.ui;

public interface SettingsListener extends Callback6<ResultHandle> {
}
