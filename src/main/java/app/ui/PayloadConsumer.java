/*
 * Single-method callback that receives an AccountSummary.
 */
package app.ui;

public interface PayloadConsumer {
    void onPayload(AccountSummary payload);
}
