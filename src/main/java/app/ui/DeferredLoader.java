/*
 * Handles an ErrorListener3 outcome for an InputValidationPresenter. On completion it calls the
 * controller's onLoading and stores, as the presenter's model, the ScreenContent that the view
 * holds under a computed attribute name. On error it makes the same onLoading call and then passes
 * the error to handleResult2.
 */
package app.ui;

public class DeferredLoader
        implements ErrorListener3 {
    public final InputValidationPresenter host;

    public DeferredLoader(InputValidationPresenter host) {
        this.host = host;
    }

    @Override
    public void onCompleted() {
        // onLoading runs before the model is read, in both the completion and the error path.
        InputValidationPresenter.getController(this.host).onLoading();
        // decode the embedded string
        short first = (short) (CipherKeys.key() ^ 0xffffdc94);
        short second = (short) (CipherKeys.key() ^ 0xffffc54a);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // Unlike the similar loops in this package, this one adds the second short to the
            // offset instead of subtracting it.
            codes[count] = mapper.fromValue(first + count + mapper.toValue(codePoint) + second);
            count++;
        }
        // The cast throws ClassCastException if the attribute under that name holds anything other
        // than a ScreenContent.
        InputValidationPresenter.setModel(this.host, (ScreenContent) InputValidationPresenter.getView(this.host).getAttribute(new String(codes, 0, count)));
    }

    @Override
    public void onError(String savedInstanceState, ResultWrapper re) {
        InputValidationPresenter.getController(this.host).onLoading();
        // The error is passed on only after the controller call.
        this.host.handleResult2(savedInstanceState, re);
    }
}
