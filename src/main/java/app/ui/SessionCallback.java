/*
 * Reacts to a load result for a PaymentPresenter3 account. When data arrives, it passes the html
 * and result to the account and then applies the token to the account's view. When the result is
 * empty, it clears a flag, stores true under a computed attribute key in the account's
 * RequestService, and shows the message from the account's settings as an error.
 */
package app.ui;

public class SessionCallback implements LoadCallback3 {
    public final PaymentPresenter3 account;
    public final String token;

    public SessionCallback(PaymentPresenter3 account, String token) {
        this.account = account;
        this.token = token;
    }

    @Override
    public void onData(String html, ResultWrapper result) {
        account.handleData(html, result);
        // The token is applied only after handleData has run on the same data.
        PaymentPresenter3.getView(account).applyToken(token);
    }

    @Override
    public void onEmpty() {
        PaymentPresenter3.applyFlag(account, false);
        RequestService store = PaymentPresenter3.getStore(account);
        Boolean value = true;
        // Decode the attribute key.
        short offset = (short) (SeedGenerator2.nextInt() ^ 0x3c82);
        short shift = (short) (SeedGenerator2.nextInt() ^ 0x654e);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[index] = codec.fromValue(codec.toValue(codePoint) - (offset + index) - shift);
            index++;
        }
        store.setAttribute(new String(codes, 0, index), value);
        account.showError(PaymentPresenter3.getSettings(account).getMessage());
    }
}
