/*
 * Connects transfer callbacks to a Session and reports outcomes to a ResultListener24.
 * requestTransfer runs a verification through the session and passes its result to onMessage.
 * completeTransfer applies a preference on the session and parses a section of the config source.
 * It stores the parsed result on the session when its summary matches.
 */
package app.ui;

public class ResponseHandler12 implements TransferCallback2 {
    public final Session session;
    public final ResultListener24 listener;

    public ResponseHandler12(Session session, ResultListener24 resultListener24) {
        this.session = session;
        this.listener = resultListener24;
    }

    @Override
    public void requestTransfer(String str, ConfigSource configSource, String str2, String str3) {
        // The arguments are reordered for invokeVerify: the second string moves ahead of the
        // config source.
        ResultWrapper invokeVerify = Session.invokeVerify(this.session, str, str2, configSource, str3);
        this.listener.onMessage(str2, invokeVerify);
    }

    @Override
    public void completeTransfer(String str, boolean z, ConfigSource configSource) {
        Session.applyPrefer(this.session, StringDecryptor.decryptOrAnd("", (short) (KeyProvider2.nextRandomInt() ^ 0x74ff), (short) (KeyProvider2.nextRandomInt() ^ 0x6f77)), z, (short) 0, configSource);
        short key = (short) (KeyProvider2.nextRandomInt() ^ 0x2870);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codes[count] = type.decodeChar(type.cipherKey(codePoint) - (key + key + key + count));
            count++;
        }
        ParsedResponse parsedResponse = new ParsedResponse(configSource.getSection(new String(codes, 0, count)));
        if (parsedResponse.getSummary().equalsIgnoreCase(StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffff8e0f)))) {
            this.session.storeDetail(parsedResponse);
        }
        // Reached on every completion, whether or not the summary matched and the detail was
        // stored.
        this.listener.onFailure(parsedResponse);
    }
}
