/*
 * Forwards InvitePresenter2 callbacks after calling onLoading on its view: named results go to
 * handleResult2, and a ConfigReader goes to refreshWith.
 */
package app.ui;

public class ForwardingCallback2 implements EventHandler {
    public final InvitePresenter2 presenter;

    public ForwardingCallback2(InvitePresenter2 invitePresenter2) {
        this.presenter = invitePresenter2;
    }

    @Override
    public void handleNamedEvent(String str, ResultWrapper resultWrapper) {
        InvitePresenter2.viewOf(this.presenter).onLoading();
        this.presenter.handleResult2(str, resultWrapper);
    }

    @Override
    public void handleEvent(ConfigReader configReader) {
        InvitePresenter2.viewOf(this.presenter).onLoading();
        InvitePresenter2.refreshWith(this.presenter, configReader);
    }
}
