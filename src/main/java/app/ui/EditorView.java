/*
 * Declares the operations an editor screen exposes: setting and clearing text, selection and
 * length limits, showing errors, link actions and validating a value.
 */
package app.ui;

public interface EditorView {
    void clear();

    void focus();

    void onAvatarClicked();

    void submitLink(String link);

    void setMaxLength(int maxLength);

    void setMessage(String message);

    void setSelection(int start, int end);

    void setText(CharSequence text);

    void onCreateLinkClicked(String link);

    void showError(String error);

    void start();

    boolean validate(String value);
}
