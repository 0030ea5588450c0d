/*
 * Registers itself with its LoadingStateView during construction, then maps lifecycle calls onto
 * it: pause hides loading, resume shows loading and start shows the error state.
 */
package app.ui;

public class LifecycleStarter extends ActionHandler3 implements Startable18 {

    private LoadingStateView presenter;

    public LifecycleStarter(Session session, LoadingStateView presenter) {
        super(session, presenter);
        this.presenter = presenter;
        presenter.onSuccess(this);
    }

    @Override
    public void pause() {
        presenter.hideLoading();
    }

    @Override
    public void resume() {
        presenter.showLoading();
    }

    @Override
    public void start() {
        presenter.showError();
    }
}
