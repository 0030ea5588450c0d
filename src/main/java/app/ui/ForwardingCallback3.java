/*
 * Response listener for a PaymentPresenter. A success hands the string and result to
 * handleResponse; an error asks the presenter's view to show item details using the feed item's
 * isRss flag.
 */
package app.ui;

public class ForwardingCallback3 implements ResponseListener10 {

    public ForwardingCallback3(PaymentPresenter paymentPresenter) {
        this.target = paymentPresenter;
    }

    @Override
    public void onError(FeedItem feedItem) {
        PaymentPresenter.getView(this.target).showItemDetails(feedItem.isRss());
    }

    @Override
    public void onSuccess(String str, ResultWrapper resultWrapper) {
        this.target.handleResponse(str, resultWrapper);
    }

    public final PaymentPresenter target;
}
