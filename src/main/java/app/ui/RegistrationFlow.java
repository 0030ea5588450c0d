package app.ui;

/** Which registration path IntroActivity hands to the next screen as an intent extra. */
public enum RegistrationFlow {
    STANDARD,
    LINKED
}
