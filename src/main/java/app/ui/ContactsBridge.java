/*
 * Adapts ResultCallback41 to a PaymentPresenter. Success is passed straight to handleResult2.
 * Failure forwards any items, saves four values through the presenter's ApiClient3 under keys
 * built with StringCipher, and then tells the view that the details are stored.
 */
package app.ui;

public class ContactsBridge implements ResultCallback41 {
    public final PaymentPresenter presenter;

    public ContactsBridge(PaymentPresenter paymentPresenter) {
        this.presenter = paymentPresenter;
    }

    @Override
    public void onSuccess(String str, ResultWrapper wrapper) {
        this.presenter.handleResult2(str, wrapper);
    }

    @Override
    public void onFailure(ResultData result) {
        // A null or empty item list is skipped, so sendList only ever gets a non-empty list.
        if (!(result.getItems() == null || result.getItems().isEmpty())) {
            PaymentPresenter.getDialogs(this.presenter).sendList(result.getItems());
        }
        ApiClient3 dcA = PaymentPresenter.getDialogs(this.presenter);
        // The attribute must be a ServerResponse, or the cast throws; the stored string is its
        // user followed directly by the token.
        String stringStored = ((ServerResponse) PaymentPresenter.getDialogs(this.presenter).getAttribute(StringCipher.decryptShift("", (short)(RandomSource.nextInt() ^ 48267)))).getUser() + result.getToken();
        dcA.putStored(StringCipher.decryptAndOr("", (short)(SeedGenerator.seedInt() ^ 0xffff8c19)), stringStored);
        dcA = PaymentPresenter.getDialogs(this.presenter);
        dcA.putStored(StringCipher.decryptSubtract("", (short)(SeedGenerator.seedInt() ^ 0xffffb498), (short)(SeedGenerator.seedInt() ^ 0xffffaffc)), result.getToken());
        dcA = PaymentPresenter.getDialogs(this.presenter);
        dcA.putStored(StringCipher.decryptOffset("", (short)(SeedGenerator2.nextInt() ^ 19890), (short)(SeedGenerator2.nextInt() ^ 0xd20)), result.getCode());
        dcA = PaymentPresenter.getDialogs(this.presenter);
        dcA.putStored(StringCipher.decryptMask("", (short)(SeedGenerator.seedInt() ^ 0xfffff38a), (short)(SeedGenerator.seedInt() ^ 0xffff9b72)), result.isEnabled());
        // This runs after every putStored, so the view is notified only once all four values are
        // saved.
        PaymentPresenter.getView(this.presenter).onDetailsStored();
    }
}
