/*
 * Background request that fetches a server configuration with the view's token. When the reply is
 * enabled and validated, it reads three values from the reply and registers them with
 * CryptoSession. On success, a value built at run time is stored in the session under a key built
 * the same way. On failure, the error text comes from PairTable. onPostExecute unregisters the
 * task and then asks the view either to show the error or to refresh.
 */
package app.ui;

import android.os.AsyncTask;

public class RequestTask8 extends AsyncTask<Void, Void, ServerConfig9> {
    public final TaskLauncher listener;
    public final TokenHolder2 view;
    /**
     * success stays false unless registerToken returns true. errorTitle and errorMessage are set
     * only when registration ran and failed, so they stay null when the reply itself was rejected.
     */
    public boolean success = false;
    public String errorTitle;
    public String errorMessage;

    public RequestTask8(TaskLauncher listener2, TokenHolder2 view2) {
        this.listener = listener2;
        this.view = view2;
    }

    @Override
    public ServerConfig9 doInBackground(Void... voidArr) {
        String baseUrl = AppSession2.getInstance().getApplication().getServerConfig().getBaseUrl();
        String token = this.view.getToken();
        ServerConnection serverConnection = new ServerConnection(baseUrl, token);
        serverConnection.setCached(true);
        // The request text comes from an empty ParamMap, and sendRequest is given the tag computed
        // from the token and that text.
        String address = new ParamMap().toString();
        ServerConfig9 proxyX = serverConnection.sendRequest(CryptoSession.getInstance().computeTag(token, address));
        // Registration is tried only for an enabled and validated reply. Otherwise the reply is
        // returned unchanged and success stays false.
        if (proxyX.isEnabled() && proxyX.isValidated()) {
            ConfigSource proxyParser = proxyX.getParser();
            String appId = AppSession2.getInstance().getAppId();
            String cfiValue = proxyParser.getString(StringDecryptor.unwrap("", (short) (RandomSource2.nextRandomInt() ^ 0x78ec), (short) (RandomSource2.nextRandomInt() ^ 0x2e65)));
            short seed = (short) (RandomSource.seed() ^ 0x1c5d);
            short offset = (short) (RandomSource.seed() ^ 0x752e);
            // Decode the obfuscated config key.
            int[] iArr = new int["".length()];
            CharReader charReader = new CharReader("");
            int i = 0;
            while (charReader.hasNext()) {
                int c = charReader.nextChar();
                CharCodec codec = CharCodec.forChar(c);
                iArr[i] = codec.fromCode(codec.toCode(c) - (seed + i) + offset);
                i++;
            }
            String pubShare = proxyParser.getString(new String(iArr, 0, i));
            short seed2 = (short) (RandomSource2.nextRandomInt() ^ 0x3cc8);
            short offset2 = (short) (RandomSource2.nextRandomInt() ^ 0x2f);
            // Decode the obfuscated config key.
            int[] iArr1 = new int["".length()];
            CharReader charReader1 = new CharReader("");
            int i1 = 0;
            while (charReader1.hasNext()) {
                int c = charReader1.nextChar();
                CharCodec codec = CharCodec.forChar(c);
                iArr1[i1] = codec.fromCode(seed2 + i1 + codec.toCode(c) - offset2);
                i1++;
            }
            String serverShare = proxyParser.getString(new String(iArr1, 0, i1));
            // The app id and the three values read from the reply go to registerToken, and its
            // boolean result picks the branch below.
            this.success = CryptoSession.getInstance().registerToken(appId, cfiValue, pubShare, serverShare);
            if (!this.success) {
                this.errorTitle = PairTable.stringPair29.first;
                this.errorMessage = PairTable.stringPair29.second;
            } else {
                AppSession2 session = AppSession2.getInstance();
                String key = StringDecryptor.decipher("", (short) (AppRuntime2.sessionSeed() ^ 0xffffc367));
                short seed3 = (short) (AppRuntime.sessionSeed() ^ 0xffffae74);
                // Decode the obfuscated value to store.
                int[] iArr2 = new int["".length()];
                CharReader charReader2 = new CharReader("");
                int i2 = 0;
                while (charReader2.hasNext()) {
                    int c = charReader2.nextChar();
                    CharCodec codec = CharCodec.forChar(c);
                    iArr2[i2] = codec.fromCode(seed3 + seed3 + seed3 + i2 + codec.toCode(c));
                    i2++;
                }
                session.storeKey(key, new String(iArr2, 0, i2));
            }
        }
        return proxyX;
    }

    @Override
    public void onPostExecute(ServerConfig9 proxyX) {
        // Runs on the main thread. The status is reported and the task unregistered before either
        // view callback, on both paths.
        ServerConnection.reportStatus(proxyX.getUrl());
        AsyncTaskRegistry.unregister(this);
        // Failing any one of the three checks sends the stored error and the reply's parser to the
        // view. When only the reply checks failed, both error strings are still null.
        if (!proxyX.isEnabled() || !proxyX.isValidated() || !this.success) {
            this.view.execute(this.errorTitle, this.errorMessage, proxyX.getParser());
        } else {
            this.view.refresh();
        }
    }
}
