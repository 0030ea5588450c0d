/*
 * Declares three view calls: start, handling one string extra, and closing the screen.
 */
package app.ui;

public interface ReceiptView extends Marker19 {
    void start();

    void handleExtra(String extra);

    void closeScreen();
}
