/*
 * Screen contract for a settings view, extending ResultCallback25 typed on KeyValueStore2, through
 * which a presenter shows contact details, sets dark mode, loading and notifications, and passes
 * actions to runOnUi.
 */
package app.ui;

public interface SettingsScreen extends ResultCallback25<KeyValueStore2> {

    void setDarkMode(boolean enabled);

    void showReset();

    void setLoading(boolean enabled);

    void showModel(StoragePaths model);

    void showPair(String hint, String context);

    void runOnUi(Runnable action);

    void setNotificationsEnabled(boolean enabled);

    void showEmail(String email);

    void showPhone(String phone);

    boolean isVerified();

    void showAddress(String address);

    UrlGuard getDisplayStream();

    String formatPhone(String contact);

    String getPhone();

    String formatAddress(String address);

    String getEmail();
}
