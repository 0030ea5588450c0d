package app.ui;

// What an amount field tells its owner when the back key closes its keyboard.
public interface ActionListener6 {

    void onAction();
}
