package app.ui;

public interface VisibilityListener {

    void onDismiss();

    void setVisible(boolean visible);
}
