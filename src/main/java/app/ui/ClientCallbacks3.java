/*
 * Passes a result callback on to a SessionPresenter3: success sets the presenter's view to loading
 * and then runs its dismiss flow, and failure hands the message and result to the presenter.
 */
package app.ui;

public class ClientCallbacks3 implements ResultCallback27 {
    public final SessionPresenter3 presenter;

    public ClientCallbacks3(SessionPresenter3 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ResultData data) {
        SessionPresenter3.getView(presenter).onLoading();
        SessionPresenter3.runDismissFlow(presenter);
    }

    @Override
    public void onFailure(String msg, ResultWrapper result) {
        presenter.handleFailure(msg, result);
    }
}
