package app.ui;

public interface ActionListener4 {

    void setBusy(Boolean busy);

    void dismiss();

    void showPrompt(String text);

    void start();

    void setProgress(int value, boolean animate);

    void setCurrency(String currency);
}
