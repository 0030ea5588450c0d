package app.ui;

/** Base of the card management presenter: the shared handling of server answers under its own name. */
public class BasePresenter extends ActionHandler3 {

    protected BasePresenter(BaseHandler host, ResultCallback25 view) {
        super(host, view);
    }

    public void handleResult(String key, ResultWrapper value) {
        handleResult2(key, value);
    }
}
