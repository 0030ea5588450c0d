/*
 * Routes response results to the TransferPresenter: a payload goes to the view's showError, and a
 * failure goes to the presenter's handleError.
 */
package app.ui;

public class PresenterBridge2 implements ResponseListener6 {

    public final TransferPresenter owner;

    public PresenterBridge2(TransferPresenter b) {
        this.owner = b;
    }

    @Override
    public void onPayload(ProfileSettings3 json) {
        TransferPresenter.viewOf(owner).showError(json);
    }

    @Override
    public void onFailure(String code, ResultWrapper msg) {
        owner.handleError(code,msg);
    }

}
