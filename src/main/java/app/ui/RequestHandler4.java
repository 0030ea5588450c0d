/*
 * Adapts a TransferCallback2 result for a StringCallback. On success it reports the response to
 * ApiClient2 under a decoded name. It then reads a string from the response under a second decoded
 * key and passes it to onValue. On failure ApiClient2 builds a ResultWrapper from the failure
 * details, which goes to onValueWithInfo with the status code.
 */
package app.ui;

/**
 * Meneruskan hasil request ApiClient2 ke StringCallback.
 */
public class RequestHandler4 implements TransferCallback2 {

    public final ApiClient2 dataSource;
    public final StringCallback callback;

    public RequestHandler4(ApiClient2 dataSource, StringCallback callback) {
        this.dataSource = dataSource;
        this.callback = callback;
    }

    /**
     * Request berhasil; nilai dari respons diteruskan ke callback.
     */
    @Override
    public void completeTransfer(String message, boolean flagged, ConfigSource response) {
        ApiClient2.sendFlagged(dataSource, StringDecoder.decodeWithPair("",
                (short) (SeedGenerator.seedInt() ^ 0xffffe722),
                (short) (SeedGenerator.seedInt() ^ 0xffff87ef)), flagged, (short) 0, response);
        // Decodes the lookup key: each code point's ordinal in its CharTable is shifted up by
        // tokenKey, tokenOffset and the code point's index.
        short tokenKey = (short) (RandomSource2.nextRandomInt() ^ 0x6090);
        short tokenOffset = (short) (RandomSource2.nextRandomInt() ^ 0x1012);
        int[] tokenChars = new int["".length()];
        EncodedStringReader tokenReader = new EncodedStringReader("");
        int tokenLength = 0;
        while (tokenReader.hasMore()) {
            int codePoint = tokenReader.nextCodePoint();
            CharTable table = CharTable.forCodePoint(codePoint);
            tokenChars[tokenLength] = table.fromOrdinal(tokenKey + tokenLength
                    + table.toOrdinal(codePoint) + tokenOffset);
            tokenLength++;
        }
        String tkn = response.getString(new String(tokenChars, 0, tokenLength));
        callback.onValue(tkn);
    }

    /**
     * Request gagal; hasil error diteruskan ke callback.
     */
    @Override
    public void requestTransfer(String message, ConfigSource response, String statusCode,
                                String errorCode) {
        ResultWrapper ResultWrapper =
                ApiClient2.sendTaggedG(dataSource, message, statusCode, response, errorCode);
        callback.onValueWithInfo(statusCode, ResultWrapper);
    }
}
