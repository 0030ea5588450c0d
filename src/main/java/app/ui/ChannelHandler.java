/*
 * Adapts a TransferCallback2 result for a ResultListener36. On success it reports the response to
 * ApiClient2 under a decoded name. It then hands the response, wrapped in a TokenHolder4, to the
 * sink's onResult. On failure ApiClient2 builds a ResultWrapper from the failure details, and the
 * sink's onMessage receives it together with the status code.
 */
package app.ui;

/**
 * Meneruskan hasil request ApiClient2 ke ResultListener36.
 */
public class ChannelHandler implements TransferCallback2 {

    public final ApiClient2 dataSource;
    public final ResultListener36 sink;

    public ChannelHandler(ApiClient2 dataSource, ResultListener36 sink) {
        this.dataSource = dataSource;
        this.sink = sink;
    }

    /**
     * Request berhasil; respons dibungkus dan diteruskan ke sink.
     */
    @Override
    public void completeTransfer(String message, boolean flagged, ConfigSource response) {
        // Builds the name one code point at a time: each code point's ordinal in its CharTable is
        // shifted up by the key plus the code point's index.
        short nameKey = (short) (SeedGenerator2.nextInt() ^ 0x4d69);
        int[] nameChars = new int["".length()];
        EncodedStringReader nameReader = new EncodedStringReader("");
        int nameLength = 0;
        while (nameReader.hasMore()) {
            int codePoint = nameReader.nextCodePoint();
            CharTable table = CharTable.forCodePoint(codePoint);
            nameChars[nameLength] = table.fromOrdinal(nameKey + nameLength
                    + table.toOrdinal(codePoint));
            nameLength++;
        }
        ApiClient2.sendFlaggedI(dataSource, new String(nameChars, 0, nameLength), flagged,
                (short) 0, response);
        // The sink is notified only after ApiClient2 has been given the response.
        sink.onResult(new TokenHolder4(response));
    }

    /**
     * Request gagal; hasil error diteruskan ke sink.
     */
    @Override
    public void requestTransfer(String message, ConfigSource response, String statusCode,
                                String errorCode) {
        ResultWrapper ResultWrapper =
                ApiClient2.sendTaggedQ(dataSource, message, statusCode, response, errorCode);
        sink.onMessage(statusCode, ResultWrapper);
    }
}
