package app.ui;

public class RequestBuilder8 {

    private RequestConfig2 url;
    private String tag;
    private Protocol method;
    private HeaderList headers;
    private ResponseBody listener;
    private SslSessionInfo cache;

    private long timeoutMs, maxAge;

    private HttpResponse auth, cookie, content;

    private int priority = -1;

    public RequestBuilder8() { headers = new HeaderList(); }

    private RequestBuilder8(HttpResponse response) {
        this.url = HttpResponse.request(response);
        this.method = HttpResponse.protocol(response);
        this.priority = HttpResponse.code(response);
        this.tag = HttpResponse.message(response);
        this.cache = HttpResponse.handshake(response);
        this.headers =  HttpResponse.headers(response).newBuilder();
        this.listener = HttpResponse.body(response);

        this.auth = HttpResponse.networkResponse(response);
        this.cookie = HttpResponse.cacheResponse(response);
        this.content = HttpResponse.priorResponse(response);
        this.timeoutMs = HttpResponse.sentRequestAtMillis(response);
        this.maxAge = HttpResponse.receivedResponseAtMillis(response);
    }

    public RequestBuilder8(HttpResponse response, BuilderAccess access) {
        this(response);
    }

    public static HttpResponse getCookie(RequestBuilder8 requestBuilder) { return requestBuilder.cookie; }

    public static Protocol getMethod(RequestBuilder8 requestBuilder) { return requestBuilder.method; }

    public static HttpResponse getAuth(RequestBuilder8 requestBuilder) { return requestBuilder.auth; }

    public static int getPriority(RequestBuilder8 requestBuilder) { return requestBuilder.priority; }

    public static SslSessionInfo getCache(RequestBuilder8 requestBuilder) { return requestBuilder.cache; }

    public static long getTimeoutMs(RequestBuilder8 requestBuilder) { return requestBuilder.timeoutMs; }

    public static HttpResponse getContent(RequestBuilder8 requestBuilder) { return requestBuilder.content; }

    private void checkContent(HttpResponse response) {
        if (HttpResponse.body(response) == null) return;

        // Decodes the obfuscated message text.
        short key = (short) (StringSeed.value() ^ 0x766b);
        short offset = (short) (StringSeed.value() ^ 0x2961);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[index] = codec.fromValue(codec.toValue(codePoint) - (key + index) + offset);
            index++;
        }
        throw new IllegalArgumentException(new String(codePoints, 0, index));
    }

    private void checkAuth(String legacy, HttpResponse response) {
        if (HttpResponse.body(response) != null) {
            // Decodes the obfuscated message text.
            short key = (short) (TextSeed.value() ^ 0x3537);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codePoints[index] = codec.fromValue(codec.toValue(codePoint) - (key + key + index));
                index++;
            }
            throw new IllegalArgumentException(legacy + new String(codePoints, 0, index));
        }

        if (HttpResponse.networkResponse(response) != null) {
            // Decodes the obfuscated message text.
            short key = (short) (CodeSeed.value() ^ 0xffffaba1);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codePoints[index] = codec.fromValue(key + key + key + index + codec.toValue(codePoint));
                index++;
            }
            throw new IllegalArgumentException(legacy + new String(codePoints, 0, index));
        }

        if (HttpResponse.cacheResponse(response) != null) {
            // Decodes the obfuscated message text.
            short key = (short) (TextSeed.value() ^ 0x220a);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codePoints[index] = codec.fromValue(codec.toValue(codePoint) - (key + key + key + index));
                index++;
            }
            throw new IllegalArgumentException(legacy + new String(codePoints, 0, index));
        }

        if (HttpResponse.priorResponse(response) != null) {
            // Decodes the obfuscated message text.
            short key = (short) (CipherSeed.value() ^ 0xffffb672);
            short offset = (short) (CipherSeed.value() ^ 0xfffff9a7);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codePoints[index] = codec.fromValue(key + index + codec.toValue(codePoint) - offset);
                index++;
            }
            throw new IllegalArgumentException(legacy + new String(codePoints, 0, index));
        }
    }

    public static HeaderList getHeaders(RequestBuilder8 requestBuilder) { return requestBuilder.headers; }

    public static ResponseBody getListener(RequestBuilder8 requestBuilder) { return requestBuilder.listener; }

    public static long getMaxAge(RequestBuilder8 requestBuilder) { return requestBuilder.maxAge; }

    public static RequestConfig2 getUrl(RequestBuilder8 requestBuilder) { return requestBuilder.url; }

    public static String getTag(RequestBuilder8 requestBuilder) { return requestBuilder.tag; }

    public RequestBuilder8 setUrl(RequestConfig2 url) {
        this.url = url;
        return this;
    }

    public RequestBuilder8 setTimeoutMs(long timeoutMs) {
        this.timeoutMs = timeoutMs;
        return this;
    }

    public RequestBuilder8 setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public RequestBuilder8 addHeader(String header, String value) {
        headers.addChecked(header, value);
        return this;
    }

    public RequestBuilder8 setMethod(Protocol method) {
        this.method = method;
        return this;
    }

    public HttpResponse build() {
        if (url == null) throw new IllegalStateException(StringDecryptor.decryptAndOr("",(short) (CipherSeed.value() ^ 0xffffc952)));

        if (method == null) throw new IllegalStateException(StringDecryptor.decryptShift("",(short) (CipherSeed.value() ^ 0xfffff429)));

        if (priority < 0) throw new IllegalStateException(StringDecryptor.decryptXor("",(short) (StringSeed.value() ^ 0x6d53)) + priority);

        return new HttpResponse(this, null);
    }

    public RequestBuilder8 setContent(HttpResponse content) {
        if (content != null) checkContent(content);

        this.content = content;
        return this;
    }

    public RequestBuilder8 setAuth(HttpResponse auth) {
        if (auth != null) checkAuth(StringDecryptor.decryptOffset("", (short) (StringSeed.value() ^ 0x1bbd), (short) (StringSeed.value() ^ 0x7136)), auth);

        this.auth = auth;
        return this;
    }

    public RequestBuilder8 removeHeader(String header) {
        headers.removeAll(header);
        return this;
    }

    public RequestBuilder8 setCookie(HttpResponse cookie) {
        if (cookie != null) {
            // Decodes the obfuscated field name.
            short key = (short) (TextSeed.value() ^ 0x5aa5);
            short offset = (short) (TextSeed.value() ^ 0x3e9e);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codePoints[index] = codec.fromValue(codec.toValue(codePoint) - (key + index) - offset);
                index++;
            }
            checkAuth(new String(codePoints, 0, index), cookie);
        }

        this.cookie = cookie;
        return this;
    }

    public RequestBuilder8 setMaxAge(long maxAge) {
        this.maxAge = maxAge;
        return this;
    }

    public RequestBuilder8 setListener(ResponseBody listener) {
        this.listener = listener;
        return this;
    }

    public RequestBuilder8 setHeaders(Headers headers) {
        this.headers = headers.newBuilder();
        return this;
    }

    public RequestBuilder8 setCache(SslSessionInfo cache) {
        this.cache = cache;
        return this;
    }

    public RequestBuilder8 replaceHeader(String header, String value) {
        headers.add(header, value);
        return this;
    }

    public RequestBuilder8 setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    // The builder's usual names, as the interceptors and the cache call them.
    public RequestBuilder8 request(RequestConfig2 request) {
        return setUrl(request);
    }

    public RequestBuilder8 protocol(Protocol protocol) {
        return setMethod(protocol);
    }

    public RequestBuilder8 code(int code) {
        return setPriority(code);
    }

    public RequestBuilder8 message(String message) {
        return setTag(message);
    }

    public RequestBuilder8 handshake(SslSessionInfo handshake) {
        return setCache(handshake);
    }

    public RequestBuilder8 headers(Headers headers) {
        return setHeaders(headers);
    }

    public RequestBuilder8 body(ResponseBody body) {
        return setListener(body);
    }

    public RequestBuilder8 networkResponse(HttpResponse networkResponse) {
        return setAuth(networkResponse);
    }

    public RequestBuilder8 cacheResponse(HttpResponse cacheResponse) {
        return setCookie(cacheResponse);
    }

    public RequestBuilder8 priorResponse(HttpResponse priorResponse) {
        return setContent(priorResponse);
    }

    public RequestBuilder8 sentRequestAtMillis(long sentRequestAtMillis) {
        return setTimeoutMs(sentRequestAtMillis);
    }

    public RequestBuilder8 receivedResponseAtMillis(long receivedResponseAtMillis) {
        return setMaxAge(receivedResponseAtMillis);
    }
}
