package app.ui;

public interface StateListener2 {

    boolean isDisposed2();

    void onDismiss();
}
