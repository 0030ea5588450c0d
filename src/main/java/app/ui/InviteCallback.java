/*
 * Reacts to the outcome of an invite request. On success it hides the loading view, shows a
 * singular or plural sent message, and refreshes the presenter with the response. On failure it
 * passes the process name and error to the presenter's handleError.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

public class InviteCallback implements ResponseCallbacks {
    public final InvitePresenter2 presenter;

    public InviteCallback(InvitePresenter2 invitesppresenter) {
        this.presenter = invitesppresenter;
    }

    @Override
    public void onResult(ConfigReader response) {
        InvitePresenter2.viewOf(this.presenter).hideLoading();
        // When isMultiple is true the plural message is shown; otherwise the singular one.
        InvitePresenter2.viewOf(this.presenter).showMessage(InvitePresenter2.isMultiple(this.presenter) ? R.string.invites_sent : R.string.invite_sent);
        InvitePresenter2.refreshWith(this.presenter, response);
    }

    @Override
    public void onFailure(String process, ResultWrapper evothertypes) {
        this.presenter.handleError(process, evothertypes);
    }
}
