/*
 * Runs one HttpRequest2 on an AsyncTask and hands the parsed reply to a TransferCallback2.
 * onPreExecute registers the task with AsyncTaskRegistry. doInBackground builds a RequestBuilder10
 * either from the local PropertyStore or by sending the encoded request over HTTP, and
 * SessionLoader2 turns that builder into a ParsedMessage. onPostExecute logs and tracks the reply,
 * unregisters the task and routes the reply to requestTransfer or completeTransfer. setTag and
 * setCallback take effect only if called before start, because the background step reads them.
 */
package app.ui;

import android.os.AsyncTask;

public class LoadTask extends AsyncTask<Void, Void, ParsedMessage> {
    
    private final HttpRequest2 request;
    private TransferCallback2 config;
    private ServerAddress callback;
    private String tag;

    public LoadTask(HttpRequest2 request) {
        // A null request throws IllegalArgumentException whose message starts with the
        // HttpRequest2 class name, followed by generated text.
        if (request != null) {
            this.request = request;
            config = null;
            return;
        }
        StringBuilder builder = new StringBuilder().append(HttpRequest2.class.getSimpleName());
        short key = (short) (SeedProvider.value() ^ 0xffffedd1);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharTransform transform = CharTransform.of(codePoint);
            chars[index] = transform.fromValue(transform.toValue(codePoint) - (key + key + index));
            index++;
        }
        String message = builder.append(new String(chars, 0, index)).toString();
        throw new IllegalArgumentException(message);
    }
    

    public LoadTask(HttpRequest2 request, TransferCallback2 config) {
        // Chains to the one-argument constructor, so a null request is rejected before config is
        // checked; a null config then throws the same way, with the TransferCallback2 class name.
        this(request);
        if (config != null) {
            this.config = config;
            return;
        }
        StringBuilder builder = new StringBuilder().append(TransferCallback2.class.getSimpleName());
        short key = (short) (SeedGenerator2.nextInt() ^ 0x31af);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharTransform transform = CharTransform.of(codePoint);
            chars[index] = transform.fromValue(key + index + transform.toValue(codePoint));
            index++;
        }
        String message = builder.append(new String(chars, 0, index)).toString();
        throw new IllegalArgumentException(message);
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public void onPostExecute(ParsedMessage resp) {
        StringBuilder builder = new StringBuilder()
                .append(StringDecryptor.decryptIndexed("", (short) (SeedGenerator2.nextInt() ^ 0x2b0c)))
                .append(ParsedMessage.class.getSimpleName());
        short key = (short) (SeedSupplier.value() ^ 0x312b);
        short offset = (short) (SeedSupplier.value() ^ 0x724b);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharTransform transform = CharTransform.of(codePoint);
            chars[index] = transform.fromValue(transform.toValue(codePoint) - (key + index) - offset);
            index++;
        }
        DebugLog.log(builder.append(new String(chars, 0, index)).toString());
        ScreenTracker.trackScreen(resp);

        // The task leaves the registry before the callback runs, so it is already unregistered
        // even if the callback throws.
        AsyncTaskRegistry.unregister(this);

        // A secure reply goes to requestTransfer with its body, MIME type and encoding; otherwise
        // completeTransfer receives only the validity flag and the body.
        if (resp.isSecure()) {
            config.requestTransfer(resp.getSender(), resp.getBody(), resp.getMimeType(), resp.getEncoding());
        } else
            config.completeTransfer(resp.getSender(), resp.isValid(), resp.getBody());
    }

    public void start() {
        // An AsyncTask can run only once, so calling start a second time on the same task throws
        // IllegalStateException.
        this.execute();
    }

    @Override
    public void onPreExecute() {
        AsyncTaskRegistry.register(this);
    }

    @Override
    public ParsedMessage doInBackground(Void... params) {
        return loadInBackground();
    }

    public ParsedMessage loadInBackground() {
        RequestBuilder10 sequencer;

        // Local-config mode skips the network. The request URL looks up a ServerConfig9, whose URL
        // becomes the MIME type and whose identity string, encoded with the platform default
        // charset, becomes the payload.
        if (AppSession2.getInstance().getApplication().usesLocalConfig()) {
            ServerConfig9 conf = PropertyStore.lookup(request.getUrl());
            sequencer = new RequestBuilder10(request.getUrl());
            sequencer.setMimeType(conf.getUrl());
            sequencer.setPayload(conf.getIdentity().getBytes());

        } else {
            // A request without a response callback first gets the flags fetched for its URL, so
            // it carries a callback before it is encoded below.
            if (request.getCallback() == null) {
                StringBuilder builder = new StringBuilder();
                short key = (short) (SeedGenerator2.nextInt() ^ 0x7783);
                int[] chars = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharTransform transform = CharTransform.of(codePoint);
                    chars[index] = transform.fromValue(transform.toValue(codePoint) - (key + index));
                    index++;
                }
                DebugLog.log(builder.append(new String(chars, 0, index)).append(request.getUrl()).toString());
                request.setCallback(FlagsBuilder.fetchFlags(request.getUrl()));
            }

            String cipher = TokenCipher.encode(request);
            HttpRequest httpRequest = new HttpRequest(request.getUrl(), callback);
            // The value from setTag is passed as the HTTP request's URL, while request.getUrl()
            // goes to the constructor together with the address from setCallback.
            httpRequest.setUrl(tag);
            sequencer = httpRequest.execute(cipher);
            sequencer.setResponse(request.getCallback());

            // The session timer restarts only after a network send, and only when the session
            // reports the network as available.
            if (AppSession2.getInstance().isNetworkAvailable()) {
                SessionTimer.restart();
            }
        }

        return SessionLoader2.fromRequest(sequencer);
    }

    public void setCallback(ServerAddress callback) {
        this.callback = callback;
    }
}
