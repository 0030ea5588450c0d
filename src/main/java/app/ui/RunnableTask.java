/*
 * Runnable that passes the ActionRequest captured at construction to ActionPresenter.dispatch each
 * time it runs, on whichever thread runs it.
 */
package app.ui;

public class RunnableTask
implements Runnable {
    public final ActionPresenter presenter;
    public final ActionRequest request;

    public RunnableTask(ActionPresenter presenter, ActionRequest request) {
        this.presenter = presenter;
        this.request = request;
    }

    @Override
    public void run() {
        this.presenter.dispatch(this.request);
    }
}
