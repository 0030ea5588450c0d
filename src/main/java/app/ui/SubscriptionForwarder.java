/*
 * Relays transfer results into a RemoteConfigStore and a ResponseHandler14. On completion it
 * updates the store with the error flag and config source. It then stores a ConfigBlock and a
 * ResultData2 built from that source as two attributes, and passes the ConfigBlock to the sink's
 * onFailed. On a requested transfer it builds a ResultWrapper from the store and passes it to
 * onDataLoaded under the field id used.
 */
package app.ui;

public class SubscriptionForwarder implements TransferCallback2 {

    public final RemoteConfigStore connection;
    public final ResponseHandler14 sink;

    public SubscriptionForwarder(RemoteConfigStore conn, ResponseHandler14 workload) {
        this.connection = conn;
        this.sink = workload;
    }

    @Override
    public void completeTransfer(String requestId, boolean irError, ConfigSource configSource) {
        // The update receives irError and configSource, plus a short of 0.
        RemoteConfigStore.update(connection, StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 20572)), irError, (short) 0, configSource);

        ConfigBlock action = new ConfigBlock(configSource);
        // decode the obfuscated attribute name
        short seed1 = (short) (SeedGenerator.seedInt() ^ 0xffffba05);
        int[] decoded1 = new int["".length()];
        CodePointReader reader1 = new CodePointReader("");
        int i = 0;
        while (reader1.hasNext()) {
            int codePoint = reader1.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            decoded1[i] = codec.encode(codec.decode(codePoint) - (seed1 + seed1 + i));
            i++;
        }
        // Stored under a name built from a seeded code-point loop, so whoever reads it back must
        // build the same name.
        connection.setAttribute(new String(decoded1, 0, i), action);


        ResultData2 data = new ResultData2(configSource);
        short seed2 = (short) (SeedGenerator2.nextInt() ^ 0x6bbb);
        int[] decoded2 = new int["".length()];
        CodePointReader reader2 = new CodePointReader("");
        int j = 0;
        while (reader2.hasNext()) {
            int codePoint = reader2.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            decoded2[j] = codec.encode(seed2 + j + codec.decode(codePoint));
            j++;
        }
        connection.setAttribute(new String(decoded2, 0, j), data);
        // Called after both attributes are set, so a handler reading them finds them in place.
        sink.onFailed(action);

    }

    @Override
    public void requestTransfer(String transferId, ConfigSource source, String fieldIdUsed, String data) {
        // The store builds the result from the transfer id, field id, source and data, and the
        // sink receives it keyed by fieldIdUsed.
        ResultWrapper value = RemoteConfigStore.buildResult(connection, transferId, fieldIdUsed, source, data);
        sink.onDataLoaded(fieldIdUsed, value);
    }
}
