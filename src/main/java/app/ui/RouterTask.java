package app.ui;

/** Hands the session query's parsed answer to the router, and a failed call to its result handling. */
public class RouterTask implements DownloadListener2 {
    public final ActionRouter receiver;

    public RouterTask(ActionRouter receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onFailure(ParsedResponse response) {
        ActionRouter.dispatch(receiver, response);
    }

    @Override
    public void onResult(String key, ResultWrapper result) {
        receiver.handleResult2(key, result);
    }
}
