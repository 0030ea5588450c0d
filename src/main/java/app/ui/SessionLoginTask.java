package app.ui;

/**
 * The key fetch of {@link SubmitTask} for a caller that has not checked its session yet: it first
 * asks the server at the request's id path whether the session token is still good, as
 * {@link RequestTask2} does for {@link TaskLauncher4#requestSync}.
 */
public class SessionLoginTask extends SubmitTask {

    public SessionLoginTask(TaskLauncher4 launcher, BaseRequest3 request, String name) {
        super(launcher, request, name);
    }

    @Override
    public ServerConfig9 doInBackground(Void... params) {
        CryptoSession crypto = CryptoSession.getInstance();
        String baseUrl = AppSession2.getInstance().getApplication().getHandler().getBaseUrl();
        String path = this.request.getId();
        ServerConnection connection = new ServerConnection(baseUrl, path);
        connection.setCached(true);
        ServerConfig9 response = connection.sendRequest(crypto.computeTag(path, new ParamMap().toString()));
        if (!response.isEnabled() || !response.isValidated()) {
            this.session = response.getParser();
            this.errorCode = response.getUrl();
            this.errorMessage = response.getMessage();
            return response;
        }
        ConfigSource checked = response.getParser();
        String sessionToken = checked.getValue(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffb365)));
        if (!crypto.isValidTokenString(sessionToken)) {
            // As LoginCallback3 does after the same check: note it and go on to the key fetch
            DebugLog.log(TaskLauncher4.class.getSimpleName() + StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xfffff0b3)));
        }
        return super.doInBackground(params);
    }
}
