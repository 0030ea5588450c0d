/*
 * Screen contract for an on/off toggle with busy and idle states, extending ResultCallback25 typed
 * on MediaControl2.
 */
package app.ui;

public interface ToggleScreen extends ResultCallback25<MediaControl2> {

    void showOn();

    void enableToggle();

    void refreshToggle();

    void disableToggle();

    boolean isOn();

    void showOff();

    void showBusy();

    void showIdle();

    void setChecked(boolean enabled);

    boolean isEnabled();
}
