/*
 * Transfer callback that forwards both outcomes of a Session call to a DownloadListener2.
 * completeTransfer records an enable flag and a parsed response section on the session before
 * reporting them. requestTransfer passes the wrapper from Session.invokeRemove together with its
 * description.
 */
package app.ui;

public class PaymentCallback implements TransferCallback2 {
    public final DownloadListener2 listener;
    public final Session sender;

    public PaymentCallback(Session sender, DownloadListener2 listener) {
        this.sender = sender;
        this.listener = listener;
    }

    @Override
    public void completeTransfer(String option, boolean enabled, ConfigSource source) {
        Session session = this.sender;
        short shift = (short) (RandomSource2.nextRandomInt() ^ 0x6b19);
        short shift2 = (short) (RandomSource2.nextRandomInt() ^ 0x1e6f);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[count] = codec.fromInt(codec.toInt(codePoint) - (shift + count) + shift2);
            count++;
        }
        // The enable flag is applied under a key built from shifted code points before the section
        // is parsed. The parsed result is stored on the session first, then handed to the
        // listener's onFailure.
        Session.applyEnable(session, new String(codes, 0, count), enabled, (short) 0, source);
        ParsedResponse parsed = new ParsedResponse(source.getSection(StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffffe2fa), (short) (RandomSource.nextInt() ^ 0xffff8a78))));
        this.sender.storeDetail(parsed);
        this.listener.onFailure(parsed);
    }

    @Override
    public void requestTransfer(String action, ConfigSource source, String desc, String msg) {
        ResultWrapper wrapper = Session.invokeRemove(this.sender, action, desc, source, msg);
        this.listener.onResult(desc, wrapper);
    }
}
