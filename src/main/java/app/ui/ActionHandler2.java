/*
 * Bridges skill callbacks to the address-search presenter: a failure asks the presenter's provider
 * to reload the session with true and a ResultListener21, and readiness dismisses the view before
 * handing token and data to handleResult.
 */
package app.ui;

public class ActionHandler2 implements SkillView {
    public final AddressSearchPresenter manager;

    public ActionHandler2(AddressSearchPresenter manager) {
        this.manager = manager;
    }

    @Override
    public void onSkillFailed() {
        RequestHelper navigator = AddressSearchPresenter.getProvider(manager);
        navigator.loadSession(true, new ResultListener21(this));
    }

    @Override
    public void onSkillReady(String token, ResultWrapper data) {
        AddressSearchPresenter.getView(manager).dismiss();
        manager.handleResult(token, data);
    }
}
