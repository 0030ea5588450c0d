package app.ui;

public class ActionHandler2 implements SkillView {
    public final AddressSearchPresenter manager;

    public ActionHandler2(AddressSearchPresenter manager) {
        this.manager = manager;
    }

    @Override
    public void onSkillFailed() {
        FlowNavigator navigator = AddressSearchPresenter.getNavigator(manager);
        navigator.navigate(true, new ResultListener21(this));
    }

    @Override
    public void onSkillReady(String token, ResultWrapper data) {
        AddressSearchPresenter.getView(manager).dismissLoading();
        manager.handleResult(token, data);
    }
}
