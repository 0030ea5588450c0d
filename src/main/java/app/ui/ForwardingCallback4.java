/*
 * Sends a search request's outcome back to SearchPresenter. A result calls the view's openLink and
 * then handleFailure, and a cancel shows an error with the stored key.
 */
package app.ui;

public class ForwardingCallback4 implements ResponseListener8 {

    public final SearchPresenter owner;
    public final String key;

    public ForwardingCallback4(SearchPresenter owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public void onResult(String s, ResultWrapper data) {
        // openLink toggles the confirm button's spinner, which search() switched on
        SearchPresenter.getView(owner).openLink();
        owner.handleFailure(s, data);
    }

    @Override
    public void onCancel6() {
        SearchPresenter.getView(owner).showError(key);
    }
}
