/*
 * Transfer callback that drives an AccountSetupPresenter and reports to a TransferListener.
 * completeTransfer notifies the presenter using a key built at run time, wraps the JSON in a
 * SecureConfig and makes that the primary state. It then persists that state and passes it to the
 * listener. requestTransfer starts verification and forwards the result to the listener together
 * with the reference.
 */
package app.ui;

public class RequestDispatcher2 implements TransferCallback2 {
    public final AccountSetupPresenter session;
    public final TransferListener callback;

    public RequestDispatcher2(AccountSetupPresenter accountSetupPresenter, TransferListener webListener) {
        this.session = accountSetupPresenter;
        this.callback = webListener;
    }

    @Override // app.ui.TransferCallback2
    public void completeTransfer(String name, boolean flag, ConfigSource safeJSONObject) {
        AccountSetupPresenter presenter = this.session;
        // Decode the obfuscated string
        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x20ff);
        short offset = (short) (RandomSource2.nextRandomInt() ^ 0x1bb7);
        int[] chars = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            chars[count] = codec.fromValue(codec.toValue(codePoint) - (seed + count) - offset);
            count++;
        }
        AccountSetupPresenter.startNotify(presenter, new String(chars, 0, count), flag, (short) 0, safeJSONObject);
        // The primary state is set before it is persisted and reported, since both of those steps
        // read it back through getPrimaryState rather than using the new object.
        AccountSetupPresenter.setPrimaryState(this.session, new SecureConfig(safeJSONObject));
        AccountSetupPresenter.persistSessionOf(this.session, AccountSetupPresenter.getPrimaryState(this.session));
        this.callback.onTransferResult(AccountSetupPresenter.getPrimaryState(this.session));
    }

    @Override // app.ui.TransferCallback2
    public void requestTransfer(String id, ConfigSource safeJSONObject, String reference, String extra) {
        this.callback.onTransferRequested(reference, AccountSetupPresenter.startVerify(this.session, id, reference, safeJSONObject, extra));
    }
}
