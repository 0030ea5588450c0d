package app.ui;

public interface ProgressCallbacks extends ResultCallback25<LoadingCallbacks> {
    void dismiss();

    void setIndeterminate(boolean indeterminate);

    void setProgress(int progress);

    void setState(boolean first, boolean second);

    void setVisible(boolean visible);

    void showMessage(String message);

    void showSuccess();

    void showFailure();
}
