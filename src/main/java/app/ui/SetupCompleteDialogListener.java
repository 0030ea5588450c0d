package app.ui;

/** Closing the "setup complete" message lets the contact choice go on to the request. */
public class SetupCompleteDialogListener implements Callback3 {
    public final RequestSelectContactsActivity owner;

    public SetupCompleteDialogListener(RequestSelectContactsActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        RequestSelectContactsActivity.presenterOf(owner).proceed();
    }
}
