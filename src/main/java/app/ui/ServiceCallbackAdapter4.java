/*
 * Adapts TransferCallback2 calls to a RequestService and passes outcomes to a RequestCallback4. A
 * completed transfer is sent on and reported as a success carrying a ChatModel. A token request is
 * sent, and its result is reported through onRequestError.
 */
package app.ui;

public class ServiceCallbackAdapter4 implements TransferCallback2 {
    public final RequestService service;
    public final RequestCallback4 listener;

    public ServiceCallbackAdapter4(RequestService service, RequestCallback4 listener) {
        this.service = service;
        this.listener = listener;
    }

    @Override
    public void completeTransfer(String endpoint, boolean parameters, ConfigSource result) {
        RequestService requestService = service;
        // decode the request name
        short key = (short) (KeyProvider3.nextInt() ^ 0x6f62);
        short offset = (short) (KeyProvider3.nextInt() ^ 0x16ad);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            chars[length] = codec.fromOrdinal(key + length + codec.toOrdinal(codePoint) - offset);
            length++;
        }
        RequestService.sendFlaggedY(
                requestService,
                new String(chars, 0, length),
                parameters,
                (short) 0,
                result);

        ChatModel chatModel = new ChatModel(result);
        // The listener hears of success only after sendFlaggedY returns; if that call throws,
        // onRequestSuccess is skipped.
        listener.onRequestSuccess(chatModel);
    }

    @Override
    public void requestTransfer(String endpoint, ConfigSource params, String token, String operationId) {
        // The arguments go in a different order from this method's parameters: endpoint, token,
        // params, operationId.
        ResultWrapper resultResponse = RequestService.sendWithTokenA(service, endpoint, token, params, operationId);
        // Every result, whatever it holds, is reported through onRequestError along with the
        // token.
        listener.onRequestError(token, resultResponse);

    }


}
