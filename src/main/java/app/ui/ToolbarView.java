package app.ui;

public interface ToolbarView {
    boolean confirmAction(String actionN, String msg);

    void setToolbarTitle(String title);

    void showMessage(int nextState, String actionN, String actionN2);

    void showDialog(int nextState, String actionN, String actionN2);

    void onScrollChanged(int scrollY);

    void setSubtitle(String msg);

    void start();
}
