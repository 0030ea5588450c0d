package app.ui;

/**
 * Hands on the payment a post-payment screen confirms to the actions started from it (such as
 * linking a voice assistant), which name the payment by its two labels.
 */
public class PaymentActionHandler {

    private final ProfileSettings2 payment;

    public PaymentActionHandler(ProfileSettings2 payment) {
        this.payment = payment;
    }

    public Result getResult() {
        return new Result(payment);
    }

    /** The labels of the handled payment, the primary one first as the payment record keeps them. */
    public static class Result {

        private final ProfileSettings2 payment;

        Result(ProfileSettings2 payment) {
            this.payment = payment;
        }

        public String getPrimaryLabel() {
            return payment == null ? null : payment.getLabel();
        }

        public String getSecondaryLabel() {
            return payment == null ? null : payment.getSecondaryLabel();
        }
    }
}
