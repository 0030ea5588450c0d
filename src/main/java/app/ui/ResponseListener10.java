package app.ui;

/**
 * Callback pair: success delivers a contact name with its ResultWrapper, and an error delivers a
 * FeedItem.
 */
public interface ResponseListener10 {
    void onSuccess(String contactName, ResultWrapper resultWrapper);

    void onError(FeedItem errorMsg);
}
