/*
 * Transfer callback that sends requests through a RequestService and reports to a
 * ResponseCallback8. completeTransfer sends a flagged request whose name is rebuilt from a stored
 * string, clears one attribute on the service, then passes a ProfileStore built from the config
 * source to the handler. requestTransfer sends a token request and forwards the response together
 * with its type.
 */
package app.ui;

public class TransferCallback3 implements TransferCallback2 {

    public final RequestService transferService;
    public final ResponseCallback8 resultHandler;

    public TransferCallback3(RequestService transferService, ResponseCallback8 resultHandler) {
        this.transferService = transferService;
        this.resultHandler = resultHandler;
    }

    @Override
    public void completeTransfer(String referenceValue, boolean isVerified, ConfigSource configSource) {
        // The request name is stored encoded.
        short key = (short) (SeedGenerator.seedInt() ^ 0xffff9e81);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            // Each code point is decoded, lowered by twice the key plus its index, and re-encoded.
            codes[length] = codec.encode(codec.decode(codePoint) - (key + key + length));
            length++;
        }
        // The flagged request is sent before the attribute is cleared, and the handler is notified
        // last.
        RequestService.sendFlaggedD(transferService, new String(codes, 0, length), isVerified, (short) 0, configSource);
        transferService.clearAttribute(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffc9a2)));
        resultHandler.onEvent(new ProfileStore(configSource));
    }

    @Override
    public void requestTransfer(String caption, ConfigSource configSource, String type, String transactionType) {
        ResultWrapper response = RequestService.sendWithTokenF(transferService, caption, type, configSource, transactionType);
        // The handler gets the request type along with the response.
        resultHandler.onResponse(type, response);
    }
}
