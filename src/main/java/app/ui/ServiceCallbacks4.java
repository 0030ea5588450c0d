/*
 * Forwards request callbacks to a TipController. Each callback writes a verbose log line with
 * run-time built text, then calls the controller. A response ends the transfer with a fixed tag,
 * the success flag and the parser. A request starts a transfer with the request's values.
 */
package app.ui;

public class ServiceCallbacks4 extends BaseRequest9 {
    public final TipController host;

    public ServiceCallbacks4(TipController host) {
        this.host = host;
    }

    @Override
    public void handleResponse(boolean success, ConfigSource parser) {
        LogUtil.verbose(StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 4176)), StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 5306), (short) (SeedGenerator2.nextInt() ^ 18517)));
        // The first argument is a constant built at run time; only success and parser come from
        // the response.
        host.completeTransfer(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 11955), (short) (SeedGenerator2.nextInt() ^ 27474)), success, parser);
    }

    @Override
    public void sendRequest(String params, String requestId, String itemId, ConfigSource parser) {
        short key = (short) (RandomSource2.nextRandomInt() ^ 3501);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[index] = codec.fromValue(key + index + codec.toValue(codePoint));
            index++;
        }
        LogUtil.verbose(new String(codePoints, 0, index), StringDecryptor.decryptWithKey("", (short) (RandomSource.nextInt() ^ 56764)));
        // The controller takes the parser second, ahead of requestId and itemId, unlike the order
        // here.
        host.requestTransfer(params, parser, requestId, itemId);
    }
}
