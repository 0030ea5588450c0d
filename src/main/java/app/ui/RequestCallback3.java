package app.ui;

/** Ends the scheduled-task screen's wait once the session has kept the flow's flag. */
public class RequestCallback3 implements FlagListener {
    public final ScheduledTaskPresenter presenter;

    public RequestCallback3(ScheduledTaskPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFlagChanged(boolean newValue) {
        ScheduledTaskPresenter.viewOf(presenter).hideProgress();
    }
}
