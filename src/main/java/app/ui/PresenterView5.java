package app.ui;

public interface PresenterView5 {

    void start();

    // The action button was pressed; its label says which action it stands for.
    void onActionClicked(String label);
}
