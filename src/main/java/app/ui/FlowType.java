package app.ui;

/** Which flow a screen was opened from, and the states FlowPresenter moves its view through; sent as an intent extra. */
public enum FlowType {
    DEFAULT,
    REGISTER,
    ALREADY_REGISTERED,
    NOTIFICATION_CENTRE,
    LOADING,
    DISMISS,
    ERROR,
    CLEAR_LIST
}
