/*
 * Screen contract: spinner on and off, showing one payment card, clearing, refreshing and
 * selection tracking.
 */
package app.ui;

public interface ScreenView11<T> extends Tracker<T> {
    void showSpinner();

    void showCard(PaymentRecord paymentRow);

    void hideSpinner();

    void clearScreen();

    void refreshScreen();

    @Override
    void trackSelection(String category);
}
