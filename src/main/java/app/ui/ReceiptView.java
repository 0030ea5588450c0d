package app.ui;

public interface ReceiptView extends Marker19 {
    void start();

    void showQrCode(String money);

    void closeScreen();
}
