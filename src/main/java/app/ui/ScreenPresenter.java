package app.ui;

public class ScreenPresenter extends ActionHandler3 implements ServiceLifecycle {
    private final AppSingleton2 model;
    private final ListenerContract navigator;

    public ScreenPresenter(ListenerContract navigator, AppSingleton2 model) {
        super(model, navigator);
        this.model = model;
        this.navigator = navigator;
        navigator.setPresenter(ScreenPresenter.this);
    }

    @Override
    public void onMessage(String lastChatMessage) {
        if (AppUtils2.isBlank(lastChatMessage)) navigator.disableSubmit();
        else navigator.enableSubmit();

    }

    @Override
    public void onPause() {
        navigator.submit();

    }

    @Override
    public void onResume() {
        navigator.disableSubmit();

    }

    @Override
    public void start() {

        navigator.setupViews();
        navigator.setupListeners();
        navigator.loadData();
    }

}
