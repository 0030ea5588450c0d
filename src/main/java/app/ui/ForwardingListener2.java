/*
 * Routes ResultListener36 events to a CardManagementPresenter. A TokenHolder4 result triggers the
 * presenter's card deletion with that model. A message first calls onLoading on the presenter's
 * view and then handleError.
 */
package app.ui;

/**
 * Implementasi ResultListener36 yang meneruskan hasil/message ke CardManagementPresenter.
 */
public class ForwardingListener2 implements ResultListener36 {

    public final CardManagementPresenter owner;

    public ForwardingListener2(CardManagementPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(TokenHolder4 model) {
        CardManagementPresenter.deleteCardFor(owner, model);
    }

    @Override
    public void onMessage(String message, ResultWrapper ResultWrapper) {
        CardManagementPresenter.getView(owner).onLoading();
        owner.handleError(message, ResultWrapper);
    }
}
