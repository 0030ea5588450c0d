package app.ui;

public interface ScreenView18 extends ResultCallback25<EditCallbacks> {

    void setProgress(int value);

    void setSelection(int position);

    void showErrorMessage(int messageId);

    void setText(String text);

    void showMessage(String message);

    void setEnabled(Boolean enabled);

    void showTitle(String title);

    int getSelectedIndex();

    void showLoader();

    void hideLoader();

    void refresh();

    String getLabel(int index);

    void setVisible(boolean visible);

    String getStringResource(int id);
}
