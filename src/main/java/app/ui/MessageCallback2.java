/*
 * Listener for VerificationPresenter2 results. On success it stores the payment state in the
 * owner's local prefs and pushes that state's loading flag to the view. On failure it passes the
 * endpoint and data to the owner's handleResult.
 */
package app.ui;

public class MessageCallback2 implements ResultListener18 {
    public final VerificationPresenter2 owner;

    public MessageCallback2(VerificationPresenter2 owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(PaymentState state) {
        // onLoading is called before the state is stored and before the view's loading flag is set
        // from that state.
        VerificationPresenter2.getView(owner).onLoading();
        short key = (short) (SeedGenerator2.nextInt() ^ 0x768e);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int code = cursor.nextCode();
            CharTransform transform = CharTransform.forCode(code);
            codes[count] = transform.encode(transform.decode(code) - (key + key + key + count));
            count++;
        }
        // The attribute key is rebuilt from its character loop on every call.
        VerificationPresenter2.getLocalPrefs(owner).setAttribute(new String(codes, 0, count), state);
        VerificationPresenter2.getView(owner).setLoading(state.isLoading());
    }

    @Override
    public void onFailure(String endpoint, ResultWrapper data) {
        owner.handleResult(endpoint, data);
    }
}
