/*
 * Bridges transfer callbacks to an API client and a presenter. A completed transfer sends a
 * flagged call carrying the approval flag and source, then a ping, then tells the presenter the
 * screen was dismissed; a transfer request is forwarded to the client and the returned
 * ResultWrapper is passed to the presenter with the activity name.
 */
package app.ui;

public class ResultHandler implements TransferCallback2 {

    public final ApiClient2 session;
    public final ResultCallback42 presenter;

    public ResultHandler(ApiClient2 session, ResultCallback42 presenter) {
        this.session = session;
        this.presenter = presenter;
    }

    @Override
    public void completeTransfer(String txInfo, boolean approved, ConfigSource source) {
        ApiClient2 client = session;
        // decode the request name
        short key = (short) (SeedGenerator2.nextInt() ^ 0x328f);
        int[] codePoints = new int["".length()];
        CodePointScanner scanner = new CodePointScanner("");
        int index = 0;
        while (scanner.hasNext()) {
            int codePoint = scanner.next();
            CharShifter shifter = CharShifter.of(codePoint);
            codePoints[index] = shifter.fromOffset(key + key + key + index + shifter.toOffset(codePoint));
            index++;
        }
        // The first string is the one built by the loop above, and the short argument is always
        // zero here.
        ApiClient2.sendFlaggedD(client, new String(codePoints, 0, index), approved, (short) 0, source);
        ApiClient2.sendPing(session);
        // Called only after both client calls have returned, since the three steps run in
        // sequence.
        presenter.onDismissed();
    }

    @Override
    public void requestTransfer(String userId, ConfigSource source, String activityName, String callback) {
        ResultWrapper resultWrapper = ApiClient2.sendTaggedX(session, userId, activityName, source, callback);
        presenter.onResult(activityName, resultWrapper);
    }
}
