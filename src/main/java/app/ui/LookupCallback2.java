/*
 * Routes account lookup results to a TransferPresenter and its view. onSelected ignores errors
 * with no headline. A headline matching a StringDecoder key, ignoring case, goes to
 * handleLookupError; otherwise the view shows the message, or a generic error if the message is
 * blank. onLoaded first hides loading, then reports completion when the response has a given key,
 * or failure when it lacks it.
 */
package app.ui;

public class LookupCallback2 implements AccountCallback {
    public final TransferPresenter listener;

    public LookupCallback2(TransferPresenter listener) {
        this.listener = listener;
    }

    @Override
    public void onSelected(String reference, ResultWrapper errorInfo) {
        if (errorInfo == null || errorInfo.getHeadline() == null) {
            return;
        }
        if (errorInfo.getHeadline().equalsIgnoreCase(StringDecoder.decryptXor("", (short) (KeyProvider3.nextInt() ^ 0x7909)))) {
            listener.handleLookupError(reference, errorInfo);
            return;
        }
        if (!StringUtils2.isBlank(errorInfo.getMessage())) {
            TransferPresenter.viewOf(listener).showErrorMessage(errorInfo.getMessage());
            return;
        }
        TransferPresenter.viewOf(listener).showGenericError();
    }

    @Override
    public void onLoaded(ConfigSource response) {
        TransferPresenter.viewOf(listener).hideLoading();
        if (response.has(StringDecoder.decryptShift("", (short) (KeySourceB.seedInt() ^ 0xffffa0f7)))) {
            // missing is true when the value stored under a second key is null.
            boolean missing = response.get(StringDecoder.decryptAndOr("", (short) (KeyProvider.nextInt() ^ 0xffffb7c0))) == null;
            TransferPresenter.viewOf(listener).onLookupComplete(missing);
            return;
        }
        TransferPresenter.viewOf(listener).showLookupFailed();
    }
}
