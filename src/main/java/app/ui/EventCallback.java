/*
 * Two-way callback: one method for confirmation, one for cancellation.
 */
package app.ui;

public interface EventCallback {

    void onConfirm();
    void onCancel();
}
