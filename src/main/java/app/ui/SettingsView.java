/*
 * Callbacks a settings screen provides for loading and empty states, errors, form reset, enabling
 * input and navigating back.
 */
package app.ui;

public interface SettingsView extends ResultCallback25<PlaybackControl5> {

    public void showLoading();

    public void hideLoading();

    public void showError();

    public void clearForm();

    public void setEnabled(boolean enabled);

    public void goBack();

    public void onBackPressed();

    public void showEmpty();
}
