package app.ui;

public class SessionCallback4 implements ResultListener10 {
    public final SessionPresenter owner;

    public SessionCallback4(SessionPresenter owner) {
        this.owner = owner;
    }

    @Override // app.ui.ResultListener10
    public void onResult(String command, ResultWrapper result) {
        SessionPresenter.viewOf(this.owner).setLoading(false);
        this.owner.handleResponse(command, result);
    }

    @Override // app.ui.ResultListener10
    public void onCancel() {
        SessionPresenter.handlerOf(this.owner).schedule(new ActionHandler7(this));
    }
}
