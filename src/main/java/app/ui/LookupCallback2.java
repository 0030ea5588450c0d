package app.ui;

public class LookupCallback2 implements AccountCallback {
    public final AccountPresenter listener;

    public LookupCallback2(AccountPresenter listener) {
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
            AccountPresenter.viewOf(listener).showErrorMessage(errorInfo.getMessage());
            return;
        }
        AccountPresenter.viewOf(listener).showGenericError();
    }

    @Override
    public void onLoaded(ConfigSource response) {
        AccountPresenter.viewOf(listener).hideLoading();
        if (response.has(StringDecoder.decryptShift("", (short) (KeySourceB.seedInt() ^ 0xffffa0f7)))) {
            boolean missing = response.get(StringDecoder.decryptAndOr("", (short) (KeyProvider.nextInt() ^ 0xffffb7c0))) == null;
            AccountPresenter.viewOf(listener).onLookupComplete(missing);
            return;
        }
        AccountPresenter.viewOf(listener).showLookupFailed();
    }
}
