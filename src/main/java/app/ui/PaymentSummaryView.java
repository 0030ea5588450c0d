/*
 * Declares what a payment summary view must do: start, show a count, a status, a result, payee
 * details and an amount, or clear the display.
 */
package app.ui;

import java.math.BigDecimal;

public interface PaymentSummaryView {

    void start();
    void showCount(int number);
    void clearDisplay();

    void showStatus(String payee, boolean isError);

    void showResult(int id, boolean isError, String value);

    void showDetails(String payee, String sortCode , String accountNumber);

    void showAmountValue(BigDecimal amount);
}
