/*
 * Routes result callbacks to a ManageCardPresenterImpl: a TokenHolder4 result loads details for
 * that holder, while a message first puts the presenter's view into the loading state and then
 * passes the message and wrapper to handleResult.
 */
package app.ui;

public class StatementCallbackAdapter implements ResultListener36 {

    public final ManageCardPresenterImpl owner;

    public StatementCallbackAdapter(ManageCardPresenterImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(TokenHolder4 holder) {
        ManageCardPresenterImpl.loadDetailsFor(owner, holder);
    }

    @Override
    public void onMessage(String message, ResultWrapper wrapper) {
        ManageCardPresenterImpl.getView(owner).onLoading();
        owner.handleResult(message, wrapper);
    }
}
