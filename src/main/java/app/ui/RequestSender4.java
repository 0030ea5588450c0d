package app.ui;

public class RequestSender4 implements TransferCallback2{

    public final ServiceClient2 session;
    public final FingerprintCallback listener;

    public RequestSender4(ServiceClient2 session, FingerprintCallback listener){
        this.session = session;
        this.listener = listener;
    }

    @Override
    public void completeTransfer(String event, boolean forceQueue, ConfigSource data) {
       // decode the hidden event name
       short key = (short) (RandomSource2.nextRandomInt() ^ 0x1828);
       int[] chars = new int["".length()];
       CodePointReader reader = new CodePointReader("");
       int index = 0;
       while (reader.hasNext()) {
           int codePoint = reader.next();
           GlyphCodec codec = GlyphCodec.of(codePoint);
           chars[index] = codec.encode(key + key + key + index + codec.decode(codePoint));
           index++;
       }
       ServiceClient2.postEvent(session, new String(chars, 0, index), forceQueue, (short) 0, data);
       listener.onFingerprintCancel();
    }

    @Override
    public void requestTransfer(String event, ConfigSource data, String key, String recurrenceId) {
        ResultWrapper result = ServiceClient2.sendRequest(session, event, key,data, recurrenceId);
        listener.onFingerprintResult(key, result);
    }

}
