/*
 * Event sink that marks its StartupPresenter2 active after either callback; putResult first passes
 * the keyed result to handleResult2 and only then sets the flag.
 */
package app.ui;

public class PresenterCallback3 implements EventSink2 {

    public final StartupPresenter2 presenter;

    public PresenterCallback3(final StartupPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onEvent(final AccountList m) {
        StartupPresenter2.setActive(this.presenter, true);
    }

    @Override
    public void putResult(final String key, final ResultWrapper result) {
        this.presenter.handleResult2(key, result);
        StartupPresenter2.setActive(this.presenter, true);
    }
}
