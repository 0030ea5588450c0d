/*
 * Relays a list request's outcome to its presenter: errors go to handleResult, and completion puts
 * the view into its loading state, then shows the current request's id.
 */
package app.ui;

public class ActionHandler8 implements ErrorListener2 {
    public final ListPresenter2 owner;

    public ActionHandler8(ListPresenter2 presenter) {
        this.owner = presenter;
    }

    @Override
    public void onError(String message, ResultWrapper result) {
        this.owner.handleResult(message, result);
    }

    @Override
    public void onComplete() {
        ListPresenter2.getView(this.owner).onLoading();
        ListPresenter2.getView(this.owner).showRequest(ListPresenter2.getRequest(this.owner).getRequestId());
    }
}
