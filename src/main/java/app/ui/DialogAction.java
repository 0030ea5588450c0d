package app.ui;

public interface DialogAction {
    void perform();
}
