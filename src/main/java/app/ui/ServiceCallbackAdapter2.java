/*
 * Adapts TransferCallback2 calls onto RequestBuilder. completeTransfer sends a flagged request and
 * then notifies onDismiss, while requestTransfer sends a plain request and hands its result to
 * onAccept.
 */
package app.ui;

public class ServiceCallbackAdapter2 implements TransferCallback2 {

    public final RequestBuilder service;

    public final ResultListener11 listener;

    public ServiceCallbackAdapter2(RequestBuilder service, ResultListener11 listener) {
        this.service = service;
        this.listener = listener;
    }

    @Override
    public void completeTransfer(String url, boolean secure, ConfigSource headers) {
        RequestBuilder builder = service;
        short seed = (short) (MaskBase.value() ^ 0xffffe4ca);
        short offset = (short) (MaskBase.value() ^ 0xffffc2f0);
        int[] codes = new int["".length()];
        CodePointCursor cursor = new CodePointCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.nextCodePoint();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            // Each code point's index is shifted back by seed plus its position, and then by
            // offset.
            codes[length] = transform.fromIndex(transform.toIndex(codePoint) - (seed + length) - offset);
            length++;
        }
        RequestBuilder.sendFlagged4(
            builder,
            new String(codes, 0, length),
            secure,
            (short) 0,
            headers
        );

        // Runs after the send call returns, whatever the request's outcome.
        listener.onDismiss();
    }

    @Override
    public void requestTransfer(String transactionId, ConfigSource headers, String method,
                                 String url) {
        ResultWrapper result = RequestBuilder.sendPlain4(service, transactionId, method, headers, url);
        // The listener gets the HTTP method together with the wrapped result.
        listener.onAccept(method, result);
    }
}
