package app.ui;

// The modes an account activation link can be opened in.
public enum ActivationMode {
    VALIDATION,
    CHANGE_EMAIL,
    FORGOT_PASSWORD
}
