package app.ui;

/** Hears the outcome of a payment schedule request: the record the server returned, or its error. */
public interface ResultListener12 {
    void onDirectoryLoaded(PaymentRecord2 record);

    void onDirectoryError(String message, ResultWrapper result);
}
