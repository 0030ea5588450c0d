/*
 * Pairs an HttpResponse status with an optional body and a ResponseBody. success and fromError
 * build a status through RequestBuilder8 and RequestBuilder6 with GET and a computed URL, then
 * pass it to fromStatus. fromStatus keeps the body, accepts only a successful status, and throws
 * otherwise. ofCode builds a status the same way and passes it to create, which accepts only an
 * unsuccessful status, has no body, and keeps the ResponseBody. The getters for code, message,
 * success and error headers all read the stored status.
 */
package app.ui;

public final class Result<T> {
    /**
     * Both create and fromStatus reject null, so every instance has a status.
     */
    private final HttpResponse status;
    /**
     * Set only by fromStatus; results from create hold null here.
     */
    private final T           body;
    /**
     * Set only by create; results from fromStatus hold null here.
     */
    private final ResponseBody headers;

    /**
     * Private, so instances come only from the checked factories.
     */
    private Result(HttpResponse status, T body, ResponseBody headers) {
        this.status = status;
        this.body = body;
        this.headers = headers;
    }

    /**
     * Accepts only codes of 400 or more: 404 passes, while 399 throws IllegalArgumentException
     * with the code appended to the message. The code goes to setPriority, and create then returns
     * an error result only if the built status reports not successful.
     */
    public static <T> Result<T> ofCode(int code, ResponseBody headers) {
        if (code < 400) throw new IllegalArgumentException(StringDecryptor.decryptMix("", (short)(SeedGenerator.seedInt() ^ 0xfffffd07)) + code);
        return create(headers, new RequestBuilder8().setPriority(code).setMethod(Protocol.GET).setUrl(new RequestBuilder6().setUrlString(StringDecryptor.decryptOrAnd("", (short)(RandomSource.nextInt() ^ 0xffff8182), (short)(RandomSource.nextInt() ^ 0xffff8bf1))).build()).build());
    }

    /**
     * The status gets priority 200 and GET. The tag maps each code point to value - (key + index);
     * with key 4, index 1 gives value - 5.
     */
    public static <T> Result<T> success(T body) {
        RequestBuilder8 builder = new RequestBuilder8().setPriority(200);
        short tagKey = (short)(SeedGenerator2.nextInt() ^ 0x5175);
        int[] tagCodes = new int["".length()];
        CodePointIterator tagIterator = new CodePointIterator("");
        int tagCount = 0;
        while (tagIterator.hasNext()) {
            int codePoint = tagIterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            tagCodes[tagCount] = codec.fromInt(codec.toInt(codePoint) - (tagKey + tagCount));
            tagCount++;
        }
        RequestBuilder8 tagged = builder.setTag(new String(tagCodes, 0, tagCount)).setMethod(Protocol.GET);
        RequestBuilder6 urlBuilder = new RequestBuilder6();
        short urlKey = (short)(RandomSource.nextInt() ^ 0xffffef14);
        int[] urlCodes = new int["".length()];
        CodePointIterator urlIterator = new CodePointIterator("");
        int urlCount = 0;
        while (urlIterator.hasNext()) {
            int codePoint = urlIterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            // The URL maps each code point to 2 × key + index + value; with key 4, index 1 gives
            // value + 9.
            urlCodes[urlCount] = codec.fromInt(urlKey + urlKey + urlCount + codec.toInt(codePoint));
            urlCount++;
        }
        // fromStatus keeps the body only if this built status reports success; otherwise it
        // throws.
        return fromStatus(body, tagged.setUrl(urlBuilder.setUrlString(new String(urlCodes, 0, urlCount)).build()).build());
    }

    /**
     * Throws NullPointerException, with a computed message, if either argument is null, checking
     * headers first.
     */
    public static <T> Result<T> create(ResponseBody headers, HttpResponse status) {
        if (headers == null) {
            short key = (short)(SeedGenerator.seedInt() ^ 0xffff82f0);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.fromInt(key + count + codec.toInt(codePoint));
                count++;
            }
            throw new NullPointerException(new String(codes, 0, count));
        }
        if (status == null) {
            short key = (short)(RandomSource.nextInt() ^ 0xffffdeb2);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.fromInt(codec.toInt(codePoint) - (key + key + count));
                count++;
            }
            throw new NullPointerException(new String(codes, 0, count));
        }
        // Only an unsuccessful status yields a Result here, with a null body. A successful status
        // falls through to the IllegalArgumentException below, so create never makes a success.
        if (!status.isSuccessful()) return new Result<>(status, null, headers);
        short key = (short)(RandomSource.nextInt() ^ 0xffffb2ff);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[count] = codec.fromInt(key + key + key + count + codec.toInt(codePoint));
            count++;
        }
        throw new IllegalArgumentException(new String(codes, 0, count));
    }

    /**
     * Mirrors create: a null status throws NullPointerException, a successful one yields a Result
     * with the body and null headers, and any other status throws IllegalArgumentException.
     */
    public static <T> Result<T> fromStatus(T body, HttpResponse status) {
        if (status == null) throw new NullPointerException(StringDecryptor.decryptMix("", (short)(SeedSource.nextSeed() ^ 0x5c5f)));
        if (status.isSuccessful()) return new Result<>(status, body, null);
        short key = (short)(RandomSource.nextInt() ^ 0xffffb76b);
        short offset = (short)(RandomSource.nextInt() ^ 0xffffcefd);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[count] = codec.fromInt(key + count + codec.toInt(codePoint) - offset);
            count++;
        }
        throw new IllegalArgumentException(new String(codes, 0, count));
    }

    /**
     * Attaches the given Headers to a status built with priority 200 and GET. The outcome of
     * fromStatus decides whether this returns or throws; a null response throws first.
     */
    public static <T> Result<T> fromError(T body, Headers response) {
        if (response == null) throw new NullPointerException(StringDecryptor.decryptShift("", (short)(RandomSource.nextInt() ^ 0xffff9fdc), (short)(RandomSource.nextInt() ^ 0xffffed24)));
        RequestBuilder8 builder = new RequestBuilder8().setPriority(200).setTag(StringDecryptor.decryptSubtract("", (short)(SeedGenerator2.nextInt() ^ 0xba6), (short)(SeedGenerator2.nextInt() ^ 0x2566))).setMethod(Protocol.GET).setHeaders(response);
        RequestBuilder6 urlBuilder = new RequestBuilder6();
        short key = (short)(SeedGenerator.seedInt() ^ 0xffffd291);
        short offset = (short)(SeedGenerator.seedInt() ^ 0xffffe169);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Each code point becomes key + index + value + offset; with key 2, offset 3, index 1
            // this is value + 6.
            codes[count] = codec.fromInt(key + count + codec.toInt(codePoint) + offset);
            count++;
        }
        return fromStatus(body, builder.setUrl(urlBuilder.setUrlString(new String(codes, 0, count)).build()).build());
    }

    public int getCode() {
        return status.code();
    }

    /**
     * Returns the status's Headers, not the headers field, which is a ResponseBody.
     */
    public Headers getError() {
        return status.headers();
    }

    public HttpResponse getStatus() {
        return status;
    }

    public T getBody() {
        return body;
    }

    public boolean isSuccess() {
        return status.isSuccessful();
    }

    public String getMessage() {
        return status.message();
    }

    public ResponseBody getHeaders() {
        return headers;
    }
}
