/*
 * Forwards DialogCallback results to a VerificationPresenter2's handleError, passing the message
 * and wrapper unchanged. Cancellation is ignored.
 */
package app.ui;

/**
 * DialogCallback yang meneruskan hasil/error ke VerificationPresenter2.
 */
public class ForwardingHandler implements DialogCallback {

    public final VerificationPresenter2 handler;

    public ForwardingHandler(VerificationPresenter2 handler) {
        this.handler = handler;
    }

    @Override
    public void onCancel() {
        // No action needed.
    }

    @Override
    public void onResult(String message, ResultWrapper wrapper) {
        handler.handleError(message, wrapper);
    }
}
