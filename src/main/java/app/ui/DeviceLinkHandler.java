/*
 * Turns TransferCallback2 calls into requests on an ApiClient2 store and reports their outcome to
 * a ResultListener36 view. completeTransfer sends a flagged request under a key built from a
 * literal by a codec loop, then hands the view a TokenHolder4 wrapping diffKeys. requestTransfer
 * forwards its ids to sendTaggedR and passes the returned ResultWrapper, keyed by linkId, to
 * onMessage.
 */
package app.ui;

public class DeviceLinkHandler implements TransferCallback2 {
    public final ApiClient2 deviceStore;
    public final ResultListener36 view;

    public DeviceLinkHandler(ApiClient2 linkStore, ResultListener36 deviceLinkView) {
        this.deviceStore=linkStore;
        this.view=deviceLinkView;
    }

    @Override
    public void completeTransfer(String  linkId, boolean linkvalidStatus, ConfigSource diffKeys){
        short seed = (short) (SeedGenerator2.nextInt() ^ 0xfd);
        // decode the request key
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            // Each code point is shifted down by seed plus its position index.
            codes[index] = codec.encode(codec.decode(codePoint) - (seed + index));
            index++;
        }
        ApiClient2.sendFlaggedM(this.deviceStore, new String(codes, 0, index), linkvalidStatus,  (short) 0, diffKeys);
        // The view receives a holder built from diffKeys, not anything taken from the request.
        TokenHolder4 transferredDevice = new TokenHolder4(diffKeys);
        this.view.onResult(transferredDevice);
    }

    @Override
    public void requestTransfer(String  sessionId,  ConfigSource diffKeys,String  linkId, String  partyDiffKeys){
        ResultWrapper result = ApiClient2.sendTaggedR(this.deviceStore, sessionId, linkId, diffKeys, partyDiffKeys);
        this.view.onMessage(linkId,result);
    }
}
