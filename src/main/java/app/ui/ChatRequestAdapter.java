/*
 * Adapts TransferCallback2 events onto a RequestBuilder and a ResultCallback10. completeTransfer
 * ignores mLinkText and sends a run-time built string through sendFlagged7 with a zero flag, then
 * reports an ImageRecord wrapping platformType. requestTransfer passes its arguments to sendPlain5
 * and hands labelValue together with that call's result to the delegate's onFailure.
 */
package app.ui;

public class ChatRequestAdapter implements TransferCallback2 {

    public final RequestBuilder presenter;

    public final ResultCallback10 delegate;

    public ChatRequestAdapter(RequestBuilder linkPresenter, ResultCallback10 scanCallback) {
        this.presenter = linkPresenter;
        this.delegate = scanCallback;
    }

    @Override
    public void completeTransfer(String mLinkText, boolean openInExternalBrowser, ConfigSource platformType) {
        short key = (short) (SeedGenerator2.nextInt() ^ 0x621);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int length = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // Each code point is shifted by three times the key plus its position, so the second
            // one (length 1) is shifted by key*3+1.
            codes[length] = mapper.fromOffset(mapper.toOffset(codePoint) - (key + key + key + length));
            length++;
        }
        RequestBuilder.sendFlagged7(this.presenter, new String(codes, 0, length), openInExternalBrowser, (short) 0, platformType);
        this.delegate.onResult(new ImageRecord(platformType));
    }

    @Override
    public void requestTransfer(String mLinkText, ConfigSource platformType, String labelValue, String imageFileName) {
        this.delegate.onFailure(labelValue, RequestBuilder.sendPlain5(this.presenter, mLinkText, labelValue, platformType, imageFileName));
    }
}
