package app.ui;

/** The payment summary screen as its presenter (SessionStarter2) fills it in. */
public interface AccountListener extends ResultCallback25<Startable3> {
    void setUp();

    void showCardAmount(String amount);

    void showAvailableBalance(String availableBalance);

    void showPaidFrom(String paidFrom);

    void showCardNumber(String cardNumber);

    void showPaymentReference(String paymentReference);

    void showTppStatus(String status);

    void showCardExpiry(String expiryDate);

    void showPaymentDate(String paymentDate);
}
