/*
 * Forwards result callbacks to a TransferPresenter: onResult goes to handleResult, and onDetails
 * processes the messages and then refreshes the presenter's view.
 */
package app.ui;

public class RwCallbackAdapter implements ResultListener31 {
    public final TransferPresenter owner;

    public RwCallbackAdapter(TransferPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String tag, ResultWrapper request) {
        owner.handleResult(tag, request);
    }

    @Override
    public void onDetails(ConfigSource callback) {
        TransferPresenter.processMessages(owner, callback);
        TransferPresenter.viewOf(owner).refresh();
    }
}
