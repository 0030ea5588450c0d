/*
 * Presenter that registers itself with its LoadView on construction and shows progress on start.
 * On a next click it shows the empty state and submits a false flag through the Session, with a
 * RequestCallback3 bound to this presenter.
 */
package app.ui;

public class ScheduledTaskPresenter extends ActionHandler3 implements Startable5 {
    private Session presenter;
    private LoadView view;

    public ScheduledTaskPresenter(Session presenter, LoadView view) {
        super(presenter, view);
        this.presenter = presenter;
        this.view = view;
        view.setPresenter(this);
    }

    /**
     * Static accessors let other classes, such as the RequestCallback3 it creates, reach the
     * session and the view.
     */
    public static Session presenterOf(ScheduledTaskPresenter taskPresenter) {
        return taskPresenter.presenter;
    }

    public static LoadView viewOf(ScheduledTaskPresenter taskPresenter) {
        return taskPresenter.view;
    }

    @Override // app.ui.Startable5
    public void start() {
        this.view.showProgress();
    }

    public void submit() {
        this.presenter.submitFlag(false, new RequestCallback3(this));
    }

    @Override // app.ui.Startable5
    public void onNextClick() {
        this.view.showEmpty();
        submit();
    }
}
