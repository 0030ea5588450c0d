/*
 * Routes a SchedulePresenter request outcome to its view. clear() resets the repository and shows
 * the empty state. onResult hides progress, shows the error state and passes the message and
 * wrapper on to handleError.
 */
package app.ui;

public class ResultForwarder implements ResultCallback18 {
    public final SchedulePresenter client;

    public ResultForwarder(SchedulePresenter schedulePresenter) {
        client = schedulePresenter;
    }

    @Override
    public void clear() {
        SchedulePresenter.getRepository(client).reset();
        SchedulePresenter.getView(client).hideProgress();
        SchedulePresenter.getView(client).showEmptyState();
    }

    @Override
    public void onResult(String str, ResultWrapper resultWrapper) {
        SchedulePresenter.getView(client).hideProgress();
        SchedulePresenter.getView(client).showErrorState();
        client.handleError(str, resultWrapper);
    }
}
