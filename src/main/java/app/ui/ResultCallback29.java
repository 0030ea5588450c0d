/*
 * Forwards InvitePresenter results. Both paths first call the view's onLoading, then pass a reader
 * to handleResponse or a named event and its data to handleResult.
 */
package app.ui;

public class ResultCallback29 implements EventHandler {

    public final InvitePresenter owner;

    public ResultCallback29(InvitePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void handleEvent(ConfigReader reader) {
        InvitePresenter.getView(owner).onLoading();
        InvitePresenter.handleResponse(owner, reader);
    }

    @Override
    public void handleNamedEvent(String event, ResultWrapper data) {
        InvitePresenter.getView(owner).onLoading();
        owner.handleResult(event, data);
    }
}
