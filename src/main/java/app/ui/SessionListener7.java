/*
 * Bridges transfer callbacks to a ResultCallback35 through SessionManager4. requestTransfer builds
 * a result from all four arguments and passes it, with the message, to requestAction.
 */
package app.ui;

public class SessionListener7 implements TransferCallback2 {
    public final ResultCallback35 listener;
    public final SessionManager4 session;

    public SessionListener7(SessionManager4 sessionManager4, ResultCallback35 resultCallback35) {
        this.session = sessionManager4;
        this.listener = resultCallback35;
    }

    @Override
    public void requestTransfer(String whichSetting, ConfigSource data, String message, String tag) {
        this.listener.requestAction(message, SessionManager4.buildResult(this.session, whichSetting, message, data, tag));
    }

    @Override
    public void completeTransfer(String whichSetting, boolean lock, ConfigSource data) {
        // The received data is saved as the profile first. If the session's attributes hold an
        // entry under the run-time key, that stored profile replaces it before the current profile
        // is reported.
        SessionManager4.saveProfile(this.session, new ProfileSettings3(data));
        String key = StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 17872));
        // The session must be a BaseHandler, and the stored attribute must be a ProfileSettings3,
        // or the casts throw ClassCastException.
        if (((BaseHandler) this.session).attributes.get(key) != null) {
            SessionManager4.restoreProfile(this.session, (ProfileSettings3) ((BaseHandler) this.session).attributes.get(key));
        }
        this.listener.onResult(SessionManager4.getProfile(this.session));
    }
}
