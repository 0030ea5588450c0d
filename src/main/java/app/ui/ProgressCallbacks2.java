/*
 * Presenter callbacks for a report screen: lifecycle, dismiss and cancel, date and time picks,
 * text input, toggles, results, validation and submission. The two default methods route the
 * screen's own event names onto onLoadingChanged and onToggle.
 */
package app.ui;

import java.util.Date;

/** What the lost-or-stolen card report screen asks of its presenter (RegistrationPresenter2). */
public interface ProgressCallbacks2 {
    void start();

    void onDismiss();

    void onCancel();

    void onShowItems();

    void onShowOthers();

    void onRefresh();

    /**
     * Date and time picks pass both the chosen moment and the current time as longs.
     */
    void onDateSelected(int year, int month, int day, long selectedTime, long now);

    void onTimeSelected(int hour, int minute, long selectedTime, long now);

    void onTextEntered(String text);

    void onTextValidated(String text);

    void onSelectionChanged(String selection);

    void onFocusLost(boolean hasFocus, String text);

    void onToggle(boolean enabled);

    void onConsentChanged(boolean accepted);

    void onEnabledChanged(boolean enabled);

    void onLoadingChanged(boolean loading, boolean showContent);

    void onResult(boolean success, String message);

    void onValidate(String pan, String city, String postcode, String email, String date, boolean sendReplacement);

    void onSubmit(String email, String phone, String country, String postcode, String name, Date date, boolean titled, boolean loading);

    // The screen reports its block button's state and the reason field's focus under these names.
    default void onButtonStateChanged(boolean loading, boolean enabled) {
        // The enabled flag arrives as showContent.
        onLoadingChanged(loading, enabled);
    }

    default void onReasonChanged(boolean hasFocus) {
        // The focus flag arrives as the toggle's enabled value.
        onToggle(hasFocus);
    }
}
