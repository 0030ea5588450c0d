/*
 * When the result arrives, clears a stored flag in the presenter's storage and sets the view's
 * loading state from the selected count. Failures go to the presenter's handleError.
 */
package app.ui;

public class SettingsCallbackAdapter implements ResponseCallbacks {

    public final InviteSelectContactsPresenter owner;

    public SettingsCallbackAdapter(InviteSelectContactsPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(ConfigReader out) {
        InviteSelectContactsPresenter.getStorage(owner).setAttribute(StringDecryptor.unpermute("", (short) (KeyShift.value() ^ 0xfffff15e), (short) (KeyShift.value() ^ 0xffff8657)), false);
        // Loading is true only when more than one contact is selected: one selection gives false
        // and two give true.
        InviteSelectContactsPresenter.getView(owner).setLoading(1 < InviteSelectContactsPresenter.getSelected(owner).size());
    }

    @Override
    public void onFailure(String errorCode, ResultWrapper payload) {
        owner.handleError(errorCode, payload);
    }
}
