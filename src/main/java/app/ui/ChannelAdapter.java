/*
 * Routes a ResultCallback5 outcome to a SearchPresenter2. Errors go to its handleResult2, and
 * successes go to the view it exposes, which shows the result.
 */
package app.ui;

public class ChannelAdapter
        implements ResultCallback5 {

    public final SearchPresenter2 channel;

    public ChannelAdapter(SearchPresenter2 channel) {
        this.channel = channel;
    }

    @Override
    public void onError(String savedInstanceState, ResultWrapper returnObject) {
        this.channel.handleResult2(savedInstanceState, returnObject);
    }

    @Override
    public void onSuccess(ResultWrapper result) {
        SearchPresenter2.getView(this.channel).showResult(result);
    }
}
