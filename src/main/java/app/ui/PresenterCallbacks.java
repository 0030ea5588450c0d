/*
 * Connects an invite request to InvitePresenter: success triggers a refresh of the invites and
 * ignores the ConfigReader, while failure passes the message and wrapper straight to
 * handleResult2.
 */
package app.ui;

public class PresenterCallbacks implements ResponseCallbacks {
    public final InvitePresenter presenter;

    public PresenterCallbacks(InvitePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(ConfigReader result) {
        // The result object is not read; only the refresh with arguments false and true follows
        // from success.
        InvitePresenter.refreshInvites(presenter,false,true);
    }

    @Override
    public void onFailure(String errorTxt, ResultWrapper wrapper) {
        presenter.handleResult2(errorTxt, wrapper);

    }
}
