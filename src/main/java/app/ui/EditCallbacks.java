package app.ui;

// What the change-name screen and its field watchers report to EditNamePresenter.
public interface EditCallbacks {

    void start();

    void setFirstName(String firstName);

    void setMiddleName(String middleName);

    void setSurname(String surname);

    void onAccountTypeSelected(int userType);

    void onFocusChanged(int fieldId, boolean hasFocus);

    void save();
}
