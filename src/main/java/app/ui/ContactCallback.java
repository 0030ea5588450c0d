/*
 * Relays the outcome of a fetch to CharitySearchPresenter.
 */
package app.ui;

public class ContactCallback implements FetchCallback {

    public final CharitySearchPresenter owner;

    public ContactCallback(CharitySearchPresenter charitySearchPresenter) {
        this.owner = charitySearchPresenter;
    }

    @Override
    public void onFinished(String phone) {
        // The view is first put into its loading state. The presenter's cursor is then set to the
        // returned value, and the view shows that stored cursor as a message.
        CharitySearchPresenter.getView(this.owner).onLoading();
        CharitySearchPresenter.setCursor(this.owner, phone);
        CharitySearchPresenter.getView(this.owner).showMessage(CharitySearchPresenter.getCursor(this.owner));
    }

    @Override
    public void onResult(String message, ResultWrapper result) {
        // Results go to the presenter's own handleResult2.
        this.owner.handleResult2(message, result);
    }
}
