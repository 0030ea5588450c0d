package app.ui;

/** The life-cycle state of a request, as StatusSwitchMapHolder lists it. */
public enum Status {
    NONE,
    PENDING,
    ACTIVE,
    COMPLETED,
    FAILED,
    CANCELLED
}
