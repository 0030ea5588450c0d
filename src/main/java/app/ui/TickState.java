package app.ui;

/**
 * The state of one point of the StepProgressBar: a completed step shows a tick over its circle,
 * any other step shows its number.
 */
public enum TickState {
    COMPLETED,
    INCOMPLETE
}
