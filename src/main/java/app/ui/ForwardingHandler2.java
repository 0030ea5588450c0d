/*
 * Transfer callback that hands each step to a Session and reports back to a presenter. A request
 * is written through Session.invokeWrite and the resulting wrapper goes to onResponse with the
 * message. Completion applies a toggle with the success flag, then passes one string read from the
 * body to onSuccess.
 */
package app.ui;

public class ForwardingHandler2 implements TransferCallback2 {
    public final Session controller;
    public final ResultListener14 presenter;

    public ForwardingHandler2(Session controller, ResultListener14 presenter) {
        this.controller = controller;
        this.presenter = presenter;
    }

    @Override
    public void requestTransfer(String requestId, ConfigSource body, String message, String operationId) {
        ResultWrapper l = Session.invokeWrite(this.controller, requestId, message, body, operationId);
        presenter.onResponse(message, l);
    }

    @Override
    public void completeTransfer(String requestId, boolean success, ConfigSource body) {
        String decryptOffset = StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 24519), (short) (SeedGenerator2.nextInt() ^ 8127));
        // The toggle is applied before the result is read from the body, with a fixed zero short
        // argument.
        Session.applyToggle(this.controller, decryptOffset, success, (short) 0, body);
        String l = body.getResult(StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ -13579), (short) (SeedGenerator.seedInt() ^ -23895)));
        presenter.onSuccess(l);
    }
}
