/*
 * Connects a TransferCallback2 to a SessionManager and a ResultCallback2 presenter. On completion
 * it records the event, installs an account built from the writer and reports that account. On
 * request it delegates the update and forwards the result.
 */
package app.ui;

public class ConnectionCallback implements TransferCallback2 {
    public final SessionManager client;
    public final ResultCallback2 presenter;

    public ConnectionCallback(SessionManager client, ResultCallback2 presenter) {
        this.client = client;
        this.presenter = presenter;
    }

    @Override
    public void completeTransfer(String token, boolean verified, ConfigSource writer) {
        // Builds the event label for recordEvent by shifting each character code by both keys plus
        // its index.
        short key1 = (short) (RandomSource.nextInt() ^ 0xffff888d);
        short key2 = (short) (RandomSource.nextInt() ^ 0xffffd53c);
        int[] codes = new int["".length()];
        CharIterator iterator = new CharIterator("");
        int count = 0;
        while (iterator.hasNext()) {
            int ch = iterator.next();
            CharMapper mapper = CharMapper.of(ch);
            codes[count] = mapper.fromCode(key1 + count + mapper.toCode(ch) + key2);
            count++;
        }
        SessionManager.recordEvent(client, new String(codes, 0, count), verified, (short) 0, writer);
        // setUser must run before the getUser calls that follow, since applyFlags, storeUserStatic
        // and the presenter all read the user installed here.
        SessionManager.setUser(client, new AccountList(writer));
        SessionManager.applyFlags(client, SessionManager.getUser(client));
        SessionManager.storeUserStatic(client, SessionManager.getUser(client));

        presenter.onResponse(SessionManager.getUser(client));
    }

    @Override
    public void requestTransfer(String userPsw, ConfigSource reader, String uuid, String requestId) {
        // The same uuid passed to updateSixth is handed to onData together with the result.
        ResultWrapper result = SessionManager.updateSixth(client, userPsw, uuid, reader, requestId);
        presenter.onData(uuid, result);
    }
}
