/*
 * Relays status and message callbacks to a TransferPresenter, changing its stored attributes, flag
 * and view through the presenter's static accessors. A status stores the session, then either
 * shows the verified state or, for an unverified session, stores its bank name and shows success
 * or failure according to the presenter's registered flag, clearing that flag.
 */
package app.ui;

public class ResponseHandler2 implements MessageListener2 {
    public final TransferPresenter presenter;

    public ResponseHandler2(TransferPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStatus(PaymentSession session) {
        // A null session is ignored and changes nothing.
        if(session != null) {
            // The session is stored under a decoded key before any view call, so both branches
            // below see it in the store.
            TransferPresenter.storeOf(presenter).setAttribute(StringDecoder.decryptOffset("",
                    (short) (SeedGenerator2.nextInt() ^ 25794), (short) (SeedGenerator2.nextInt() ^ 19133)), session);
            if (!session.isVerified()) {
                TransferPresenter.viewOf(presenter).onLoading();
                // The bank name is stored only when it is not blank, so any earlier stored value
                // remains otherwise.
                if (!AppUtils2.isBlank(session.getBankName())) {
                    TransferPresenter.storeOf(presenter).setAttribute(
                            StringDecoder.decryptMask("", (short) (SeedGenerator.seedInt() ^ 34403),
                                    (short) (SeedGenerator.seedInt() ^ 49410)),
                            session.getBankName()
                    );
                }
                // The flag is read first to choose between success and failure and then cleared on
                // both paths, so a second unverified status shows failure.
                if (TransferPresenter.isRegistered(presenter)) {
                    TransferPresenter.setRegisteredFlag(presenter, false);
                    TransferPresenter.viewOf(presenter).showSuccess();
                } else {
                    TransferPresenter.setRegisteredFlag(presenter, false);
                    TransferPresenter.viewOf(presenter).showFailure();
                }
            } else {
                TransferPresenter.viewOf(presenter).onLoading();
                TransferPresenter.viewOf(presenter).showVerified();
            }
        }
    }

    @Override
    public void onMessage(String message, ResultWrapper result) {
        // Messages go straight to the presenter's handleResult with the result unchanged.
        presenter.handleResult(message, result);
    }
}
