package app.ui;

/**
 * Passes the outcome of the network step started by {@link RemoteFetcher} on: a success goes
 * on to the key registration, a failure goes back to the caller's request.
 */
public class RequestRelay extends BaseRequest8 {
    public final RemoteFetcher fetcher;
    public final String token;
    public final BaseRequest5 request;

    public RequestRelay(RemoteFetcher fetcher, String token, BaseRequest5 request) {
        this.fetcher = fetcher;
        this.token = token;
        this.request = request;
    }

    @Override
    public void submit(String label, String code, String message, ConfigSource session) {
        this.request.dispatchWithHeaders(label, code, message, session);
    }

    @Override
    public void execute(boolean compatible, ConfigSource session) {
        RemoteFetcher.register(this.fetcher, this.token, this.request);
    }
}
