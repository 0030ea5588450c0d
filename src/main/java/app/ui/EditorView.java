package app.ui;

public interface EditorView {
    void clear();

    void focus();

    void hideKeyboard();

    void setHint(String hint);

    void setMaxLength(int maxLength);

    void setMessage(String message);

    void setSelection(int start, int end);

    void setText(CharSequence text);

    void setTitle(String title);

    void showError(String error);

    void start();

    boolean validate(String value);
}
