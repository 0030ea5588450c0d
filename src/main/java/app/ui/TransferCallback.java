/*
 * Bridges transfer callbacks to a ServiceClient2 and a result listener. completeTransfer starts
 * the transfer with a zero short argument, stores a ScreenContent built from the config as a
 * service attribute and then calls the listener's onCancelled. requestTransfer builds a result
 * through the service and passes it to the listener under the given key.
 */
package app.ui;

public class TransferCallback implements TransferCallback2 {

    public final ServiceClient2 service;
    public final ResultCallback33 listener;

    public TransferCallback(ServiceClient2 serviceClient, ResultCallback33 resultListener) {
        service = serviceClient;
        listener = resultListener;
    }

    @Override
    public void completeTransfer(String id, boolean flag, ConfigSource config) {
        ServiceClient2.startTransfer(service, id, flag, (short) 0, config);

        ScreenContent content = new ScreenContent(config);
        // Decode the obfuscated key
        short key = (short) (CipherSeed.seedInt() ^ 0xffff97db);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints[count] = codec.fromValue(key + key + key + count + codec.toValue(codePoint));
            count++;
        }
        service.setAttribute(new String(codePoints, 0, count), content);

        // The listener is notified only after the transfer has been started and the screen content
        // stored.
        listener.onCancelled();
    }

    @Override
    public void requestTransfer(String id, ConfigSource config, String key, String value) {

        // The key serves twice: as an argument for building the result and as the name under which
        // the listener receives it.
        ResultWrapper result = ServiceClient2.createResult(service, id, key, config, value);
        listener.onResult(key, result);
    }
}
