/*
 * Feeds transfer results into a SessionManager4 and reports them to a ValidationCallback.
 * completeTransfer clears the host's headers and builds a status result. Only when the error
 * source is non-null does it store new user settings, copy account fields into the app settings,
 * apply them to the host and notify onResultReady. requestTransfer builds a result and reports it
 * through onFieldError.
 */
package app.ui;

public class ResultCallbackImpl implements TransferCallback2 {

    public final SessionManager4 host;
    public final ValidationCallback listener;

    public ResultCallbackImpl(SessionManager4 host, ValidationCallback listener) {
        this.host = host;
        this.listener = listener;
    }

    @Override
    public void completeTransfer(String methodName, boolean result, ConfigSource error) {
        // The headers are cleared even when error is null, and in that case the listener is never
        // called.
        SessionManager4.getHeaders(host).clear();

        ResultWrapper ctx = SessionManager4.newStatusResult(host, methodName, result, (short) 0, error);

        if (error != null) {
            SettingsHolder3 settings = new SettingsHolder3(error);
            SessionManager4.setCurrentUser(host, settings);
            AppSettings appInfo = settings.getTertiary();
            AccountInfo3 accountInfo = ctx.getSessionEntry(StringDecoder.decryptOrAnd("", (short) (KeyProvider.nextInt() ^ 0xffffa51d),
                    (short) (KeyProvider.nextInt() ^ 0xfffffde1)));
            // Account fields are copied only when both the session entry and the tertiary settings
            // exist. A label that is not numeric is reported and leaves the launch count
            // unchanged, while the fields set before it keep their new values.
            if (accountInfo != null && appInfo != null) {
                appInfo.setPremium(accountInfo.isValid());
                appInfo.setLastError(accountInfo.getDetail());
                appInfo.setNickname(accountInfo.getMessage());
                appInfo.setUserId(accountInfo.getToken());
                try {
                    appInfo.setLaunchCount(Integer.parseInt(accountInfo.getLabel()));
                } catch (NumberFormatException nfe) {
                    Logger2.reportException(nfe);
                }

                AppSettings.getInstance().setHandler(appInfo);
            }

            AppSettings.getInstance().setCallback(settings);

            SessionManager4.applySession(host, settings);
            SessionManager4.applyUserResponse(host, settings);

            // The listener runs last, after the session and user response have been applied, so it
            // receives the host's updated current user.
            listener.onResultReady(ctx, SessionManager4.getCurrentUser(host));

        }
    }

    @Override
    public void requestTransfer(String message, ConfigSource error, String status, String methodName) {
        ResultWrapper ctx = SessionManager4.buildResult(host, message, status, error, methodName);
        listener.onFieldError(status, ctx);
    }
}
