/*
 * Forwards status callbacks to a RequestDetailPresenter. A cancel stores true under a generated
 * key in the presenter's payment service and re-enables its view. A registration passes the url
 * and result to handleResult.
 */
package app.ui;

public class DetailStatusListener implements StatusListener {
    public final RequestDetailPresenter owner;

    public DetailStatusListener(RequestDetailPresenter presenter) {
        owner = presenter;
    }

    @Override
    public void onCancel() {
        RequestBuilder paymentService = RequestDetailPresenter.getPaymentService(owner);
        Boolean value = true;
        // The key string is rebuilt on every cancel: each code point of the source text is shifted
        // by this seed plus its position.
        short key = (short) (SeedSource.value() ^ 0xffffa95a);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharTransform transform = CharTransform.of(codePoint);
            chars[index] = transform.fromValue(key + index + transform.toValue(codePoint));
            index++;
        }
        paymentService.putValue(new String(chars, 0, index), value);
        // The view is enabled only after the flag has been stored.
        RequestDetailPresenter.getView(owner).setEnabled(true);
    }

    @Override
    public void onRegister(String url, ResultWrapper u) {
        owner.handleResult(url, u);
    }
}
