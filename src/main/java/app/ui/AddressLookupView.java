/*
 * View contract for an address lookup screen: showing results, errors, messages and an address,
 * toggling search and loading, field-level errors, and access to the hosting activity.
 */
package app.ui;

public interface AddressLookupView extends ResultCallback25<ProgressCallback2> {
    void showSearchResults();
    void showError(String message);
    void showMessageId(int stringId);
    void showAddress(String address);
    void clearAddress();
    void setSearchEnabled(boolean enabled);
    void showNoResults();
    void setLoading(Boolean loading);
    void showSuggestion(String suggestion);
    void showFieldError(int fieldId, int error);
    void hideProgress();

    BaseActivity getHostActivity();
}
