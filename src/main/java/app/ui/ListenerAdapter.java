/*
 * Adapts transfer callbacks onto a page callback using an ApiSession.
 */
package app.ui;

public class ListenerAdapter implements TransferCallback2 {
    public final ApiSession session;
    public final PageCallback callback;

    public ListenerAdapter(ApiSession _repo, PageCallback callback) {
        this.session = _repo;
        this.callback = callback;
    }

    @Override
    public void completeTransfer( String title,  boolean flag, ConfigSource config) {

        // New ConsentFlags built from the config are installed on the session before onFinished
        // fires.
        ApiSession.assignHandler(session, new ConsentFlags(config));

        callback.onFinished();
    }

    @Override
    public void requestTransfer(String title, ConfigSource data, String _sourceId, String _targetId) {

        // The fetch returns its result directly; its footer is passed along with the whole result.
        final ResultWrapper _result = ApiSession.fetch(session, title, _sourceId, data, _targetId);

        callback.onPageResult(_result.getFooter(), _result);
    }
}
