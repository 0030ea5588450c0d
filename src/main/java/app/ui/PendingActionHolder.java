package app.ui;

/**
 * The action code of the transaction screen that waits for the customer to confirm a dialog;
 * the dialog's OK button runs it, and running it clears it.
 */
public class PendingActionHolder {
    private Integer pendingAction;

    public Integer getPendingAction() {
        return pendingAction;
    }

    // The options dialog reads the same code as the customer's selection.
    public Integer getSelection() {
        return pendingAction;
    }

    public void setPendingAction(Integer action) {
        this.pendingAction = action;
    }

    public void clear() {
        this.pendingAction = null;
    }
}
