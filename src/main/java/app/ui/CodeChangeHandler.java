package app.ui;

/** Told by a {@link CodeEditText} whenever its cursor or selection moves. */
public interface CodeChangeHandler {
    void onSelectionChanged(int selectionStart, int selectionEnd, int length);
}
