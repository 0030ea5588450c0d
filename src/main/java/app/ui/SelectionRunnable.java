/*
 * Runnable that selects the stored VAT index in a CreateLineItemActivity's VAT spinner. The true
 * argument asks Spinner to animate the change.
 */
package app.ui;

public class SelectionRunnable
        implements Runnable {
    public final CreateLineItemActivity owner;

    public SelectionRunnable(CreateLineItemActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        CreateLineItemActivity.getVatSpinner(this.owner).setSelection(CreateLineItemActivity.getVatIndex(this.owner), true);
    }
}
