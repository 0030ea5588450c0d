/*
 * Runs one HTTP call as a named background task. It gets the response through the call's
 * interceptor chain. If the call was cancelled in the meantime it reports a failure, otherwise it
 * hands over the response. On every path it then tells the client's dispatcher that the task has
 * finished. Accessors expose the call, its original request and that request's host.
 */
package app.ui;

import java.io.IOException;

public final class RequestTask5 extends NamedRunnable {
    private final Callback6 callback;
    public final HttpCall request;

    /**
     * The third argument is ignored; this constructor only delegates.
     */
    public RequestTask5(HttpCall call, Callback6 responseCallback, EmptyHolder12 params) {
        this(call, responseCallback);
    }

    private RequestTask5(HttpCall call, Callback6 responseCallback) {
        // The name combines a fixed label with the call's URL; call must be non-null because its
        // URL is read before any field is assigned.
        super(StringDecryptor.decryptPair("", (short) (SeedSource.nextInt() ^ 0x526f), (short) (SeedSource.nextInt() ^ 0x6f59)), call.getUrl().toString());
        this.request = call;
        this.callback = responseCallback;
    }

    public RequestConfig2 getSession() {
        return this.request.originalRequest;
    }

    public String getName2() {
        return this.request.originalRequest.spec().getHost();
    }

    public HttpCall getRequest() {
        return this.request;
    }

    @Override
    protected void execute() {
        // Records whether the callback has already been invoked, so an IOException thrown from
        // inside a callback is logged rather than reported as a second failure.
        boolean signalledCallback = false;
        try {
            HttpResponse response = HttpCall.getResponseWithInterceptorChain(this.request);
            // A call cancelled while the chain ran is reported as a failure with a fixed message,
            // even though a response was obtained.
            if (HttpCall.getRetryAndFollowUp(this.request).isCanceled()) {
                short key = (short) (RandomSource.nextInt() ^ 0xffff8da9);
                short mask = (short) (RandomSource.nextInt() ^ 0xffff9ec9);
                int[] chars = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextChar();
                    CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                    chars[index] = type.decodeChar(key + index + type.cipherKey(codePoint) + mask);
                    index++;
                }
                signalledCallback = true;
                this.callback.onFailure(this.request, new IOException(new String(chars, 0, index)));
            } else {
                signalledCallback = true;
                this.callback.onResponse(this.request, response);
            }
        } catch (IOException error) {
            if (signalledCallback) {
                // The callback has already run, so the error is logged together with a description
                // of the call instead of being passed to the callback again.
                TlsPlatform.get().logPlatform(4, StringDecryptor.decryptShifted("", (short) (SeedSource.nextInt() ^ 0x493a), (short) (SeedSource.nextInt() ^ 0x7883)) + HttpCall.describe(this.request), error);
            } else {
                this.callback.onFailure(this.request, error);
            }
        } finally {
            // This runs on every exit, including for exceptions other than IOException, so the
            // dispatcher always learns that this task has ended.
            HttpCall.getClient(this.request).getDispatcher().finishedAsync(this);
        }
    }
}
