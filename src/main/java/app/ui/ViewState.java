package app.ui;

// What the sort code and account number screen reports to its presenter (PinPresenter).
public interface ViewState extends Marker19 {
    void start();

    void animateProgress(Boolean expanded);

    void onBusyChanged(boolean busy, int state);

    void onKeyResult(boolean success, String input, int state);

    void onDigitsChanged(int length, int state);

    void onPinChecked(Boolean digitsChanged, int length, String pin, int inputState, int keyState);

    void onPinEntered(int state, String pin);

    void validatePin(String pin);

    void advanceIfComplete();

    void showResult(Boolean enabled);

    void setLocked(Boolean locked);

    void onLoginAttempt(String type, String key, String value);

    void onBackPressed();

    /**
     * A sort code or account number edit: the presenter works from the two lengths and the grouped
     * sort code (see onPinChecked); the count the edit replaced does not enter.
     */
    default void onFieldsChanged(boolean sortCodeFocused, String sortCode, String formattedSortCode,
                                 String accountNumber, int replacedCount) {
        onPinChecked(sortCodeFocused, sortCode.length(), formattedSortCode, accountNumber.length(),
                accountNumber.length());
    }
}
