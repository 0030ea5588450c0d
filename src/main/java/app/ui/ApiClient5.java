/*
 * Builds header maps and request paths and hands them to the shared RequestQueue, each request
 * method pairing a handler built from this client and the caller's listener. Header names and
 * paths are made at call time, either by shifting each code point of a string literal by a key or
 * through a StringDecryptor helper. Each key comes from a RandomSource or SeedGenerator call XORed
 * with a constant. Methods that send headers first clear and refill the inherited headers map,
 * since every method reuses it. The static helpers forward to buildResponse or createNotice on a
 * given client, and read or write its session Album.
 */
package app.ui;

import java.util.HashMap;

public class ApiClient5 extends BaseHandler {

    /**
     * Created on the first getInstance call and returned by every later one; nothing in this class
     * resets it.
     */
    private static ApiClient5 apiClient5;
    /**
     * Read and written only through the static getSession and setSession helpers; it stays null
     * until setSession runs.
     */
    private Album session = null;

    /**
     * The first call builds the client and stores it, and later calls return that same object.
     */
    public static ApiClient5 getInstance() {
        if (apiClient5 == null) {
            apiClient5 = new ApiClient5();
        }
        return apiClient5;
    }

    /**
     * Static helpers of this shape take the client explicitly, pass text, flag, code and the
     * ConfigSource unchanged to its inherited buildResponse, and return that ResultWrapper as is.
     */
    public static ResultWrapper forwardFlagged(ApiClient5 client, String text, boolean flag, short code, ConfigSource info) {
        return client.buildResponse(text, flag, code, info);
    }

    /**
     * Helpers of this shape pass code, message, info and detail in the same order to the client's
     * createNotice and return its ResultWrapper unchanged.
     */
    public static ResultWrapper buildResult(ApiClient5 client, String code, String message, ConfigSource info, String detail) {
        return client.createNotice(code, message, info, detail);
    }

    public static ResultWrapper forwardMessage(ApiClient5 client, String text, boolean flag, short code, ConfigSource info) {
        return client.buildResponse(text, flag, code, info);
    }

    public static ResultWrapper forwardRegister(ApiClient5 client, String code, String message, ConfigSource info, String detail) {
        return client.createNotice(code, message, info, detail);
    }

    public static ResultWrapper forwardRequest(ApiClient5 client, String text, boolean flag, short code, ConfigSource info) {
        return client.buildResponse(text, flag, code, info);
    }

    public static Album getSession(ApiClient5 client) {
        return client.session;
    }

    /**
     * Shares its name with the buildResponse forwarder above; the compiler picks this overload
     * when the arguments are String, String, ConfigSource, String.
     */
    public static ResultWrapper forwardRequest(ApiClient5 client, String code, String message, ConfigSource info, String detail) {
        return client.createNotice(code, message, info, detail);
    }

    /**
     * Stores the album on the given client and returns the same reference, so a caller can assign
     * it and use it in one expression.
     */
    public static Album setSession(ApiClient5 client, Album session) {
        client.session = session;
        return session;
    }

    public static ResultWrapper forwardResult(ApiClient5 client, String code, String message, ConfigSource info, String detail) {
        return client.createNotice(code, message, info, detail);
    }

    /**
     * Shares its name with the createNotice forwarder above; this overload is chosen when the
     * arguments after the client are String, boolean, short, ConfigSource.
     */
    public static ResultWrapper forwardResult(ApiClient5 client, String text, boolean flag, short code, ConfigSource info) {
        return client.buildResponse(text, flag, code, info);
    }

    public static ResultWrapper forwardStatus(ApiClient5 client, String text, boolean flag, short code, ConfigSource info) {
        return client.buildResponse(text, flag, code, info);
    }

    public static ResultWrapper sendResult(ApiClient5 client, String text, boolean flag, short code, ConfigSource info) {
        return client.buildResponse(text, flag, code, info);
    }

    public static ResultWrapper deliverResponse(ApiClient5 client, String text, boolean flag, short code, ConfigSource info) {
        return client.buildResponse(text, flag, code, info);
    }

    public static ResultWrapper forwardWithToken(ApiClient5 client, String code, String message, ConfigSource info, String detail) {
        return client.createNotice(code, message, info, detail);
    }

    public static ResultWrapper routeError(ApiClient5 client, String code, String message, ConfigSource info, String detail) {
        return client.createNotice(code, message, info, detail);
    }

    public static ResultWrapper deliverError(ApiClient5 client, String code, String message, ConfigSource info, String detail) {
        return client.createNotice(code, message, info, detail);
    }

    public static ResultWrapper dispatchResponse(ApiClient5 client, String text, boolean flag, short code, ConfigSource info) {
        return client.buildResponse(text, flag, code, info);
    }

    public static ResultWrapper dispatchError(ApiClient5 client, String code, String message, ConfigSource info, String detail) {
        return client.createNotice(code, message, info, detail);
    }

    /**
     * Sends one request with three headers: firstValue, number as decimal text (42 becomes "42"),
     * and secondValue. Replies go to an ErrorResponseHandler wrapping this client and
     * resultListener8.
     */
    public void sendTaggedRequest(String firstValue, int number, String secondValue, ResultListener8 resultListener8) {

        // The headers map is shared by every request method, so it is emptied first to keep
        // entries from an earlier call out of this request.
        headers.clear();
        // decode the header names
        short firstKey = (short) (RandomSource2.nextRandomInt() ^ 0x3f79);
        // Sizing the array from the literal's length() is enough, because each round writes one
        // int per code point and a string never has more code points than chars.
        int[] firstChars = new int["".length()];
        CodePointReader firstReader = new CodePointReader("");
        int firstLength = 0;
        // Each code point is converted through its CharCodec, shifted down by firstKey plus its
        // index, and converted back; with a key of 3 the character at index 2 moves down by 5.
        while (firstReader.hasNext()) {
            int codePoint = firstReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            firstChars[firstLength] = codec.encode(codec.decode(codePoint) - (firstKey + firstLength));
            firstLength++;
        }
        // Only the filled part of the array becomes the header name; firstLength falls below the
        // array size when the literal holds surrogate pairs.
        headers.put(new String(firstChars, 0, firstLength), firstValue);

        String numberText = Integer.toString(number);
        short secondKey = (short) (SeedGenerator.seedInt() ^ 0xffffefbb);
        int[] secondChars = new int["".length()];
        CodePointReader secondReader = new CodePointReader("");
        int secondLength = 0;
        // Here the shift goes upward, by twice secondKey plus the index; with a key of 3 the
        // character at index 2 moves up by 8.
        while (secondReader.hasNext()) {
            int codePoint = secondReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            secondChars[secondLength] = codec.encode(secondKey + secondKey + secondLength + codec.decode(codePoint));
            secondLength++;
        }
        headers.put(new String(secondChars, 0, secondLength), numberText);
        // The third header name comes from decryptAndXor with two keys, each from its own
        // RandomSource call; the calls run in argument order.
        headers.put(StringDecryptor.decryptAndXor("", (short) (RandomSource.nextInt() ^ 0xffff9d53),
                (short) (RandomSource.nextInt() ^ 0xffffcf37)), secondValue);

        // The handler is created before the path is built, so it exists whatever the path turns
        // out to be.
        RequestQueue requestQueue = RequestQueue.getInstance();
        ErrorResponseHandler handler = new ErrorResponseHandler(this, resultListener8);
        // decode the request path
        short pathKey = (short) (SeedGenerator.seedInt() ^ 0xfffff49a);
        short pathOffset = (short) (SeedGenerator.seedInt() ^ 0xffff94f1);
        int[] pathChars = new int["".length()];
        CodePointReader pathReader = new CodePointReader("");
        int pathLength = 0;
        // Each path code point moves up by pathKey plus pathOffset plus its index; with keys 4 and
        // 1 the character at index 2 moves up by 7.
        while (pathReader.hasNext()) {
            int codePoint = pathReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            pathChars[pathLength] = codec.encode(pathKey + pathLength + codec.decode(codePoint) + pathOffset);
            pathLength++;
        }
        // The shared map itself is handed to the queue; this method makes no copy of it.
        requestQueue.sendRequest(new String(pathChars, 0, pathLength), headers, handler);
    }


    /**
     * Sends the caller's parameters as the headers and routes replies through a RequestSender2
     * built from this client and errorListener.
     */
    public void loadWithParams(HashMap<String, String> requestParams, ErrorListener errorListener) {
        headers.clear();
        // The clear above empties the previous map. After this assignment the headers field is the
        // caller's own map, so a later request method that clears headers also empties that map.
        headers = requestParams;

        RequestQueue requestQueue = RequestQueue.getInstance();
        RequestSender2 sender = new RequestSender2(this, errorListener);
        // The path comes from decryptMask with two keys read from RandomSource2 in argument order.
        requestQueue.sendRequest(StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x5ba2),
                (short) (RandomSource2.nextRandomInt() ^ 0x26c5)), headers, sender);
    }



    /**
     * Sends tagType under a single header and passes the reply to a DataRequester wrapping this
     * client and callback.
     */
    public void submitRequest(String tagType, ResultCallbacks callback){

        headers.clear();
        // decode the header name
        short headerKey = (short) (SeedGenerator2.nextInt() ^ 0x1e36);
        int[] headerChars = new int["".length()];
        CodePointReader headerReader = new CodePointReader("");
        int headerLength = 0;
        // The header name shifts each code point down by three times headerKey plus its index;
        // with a key of 2 the character at index 1 moves down by 7.
        while (headerReader.hasNext()) {
            int codePoint = headerReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            headerChars[headerLength] = codec.encode(codec.decode(codePoint) - (headerKey + headerKey + headerKey + headerLength));
            headerLength++;
        }
        // Only the filled part of the array is used, as in the other loops.
        headers.put(new String(headerChars, 0, headerLength), tagType);

        RequestQueue requestQueue = RequestQueue.getInstance();
        DataRequester requester = new DataRequester(this, callback);
        // decode the request path
        short pathKey = (short) (RandomSource.nextInt() ^ 0xffffb27b);
        int[] pathChars = new int["".length()];
        CodePointReader pathReader = new CodePointReader("");
        int pathLength = 0;
        // The path shifts the other way, up by three times pathKey plus the index, so with a key
        // of 2 index 1 moves up by 7.
        while (pathReader.hasNext()) {
            int codePoint = pathReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            pathChars[pathLength] = codec.encode(pathKey + pathKey + pathKey + pathLength + codec.decode(codePoint));
            pathLength++;
        }
        requestQueue.sendRequest(new String(pathChars, 0, pathLength), headers, requester);
    }
    
    /**
     * Sends a request with a null header map and leaves the shared headers untouched. The path
     * comes from decryptShiftSub, and replies go to a TransferCallbackAdapter.
     */
    public void fetchNoParams(SearchCallback searchCallback) {
        RequestQueue requestQueue = RequestQueue.getInstance();
        TransferCallbackAdapter adapter = new TransferCallbackAdapter(this, searchCallback);
        requestQueue.sendRequest(StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x39a8)),
                null, adapter);
    }

    /**
     * As in loadWithParams, the caller's map becomes the shared headers field; the reply goes to a
     * Dispatcher built from this client and showcaseListener.
     */
    public void postWithParams(HashMap<String, String> requestParams, ShowcaseListener showcaseListener) {
        headers.clear();
        headers = requestParams;

        RequestQueue requestQueue = RequestQueue.getInstance();
        Dispatcher dispatcher = new Dispatcher(this, showcaseListener);
        // decode the request path
        short pathKey = (short) (SeedGenerator.seedInt() ^ 0xfffff0d4);
        int[] pathChars = new int["".length()];
        CodePointReader pathReader = new CodePointReader("");
        int pathLength = 0;
        // Each path code point moves up by twice pathKey plus its index; with a key of 3 index 1
        // moves up by 7.
        while (pathReader.hasNext()) {
            int codePoint = pathReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            pathChars[pathLength] = codec.encode(pathKey + pathKey + pathLength + codec.decode(codePoint));
            pathLength++;
        }
        requestQueue.sendRequest(new String(pathChars, 0, pathLength), headers, dispatcher);
    }

    /**
     * Like fetchNoParams this passes null headers. The path shifts each code point up by pathKey
     * plus its index, and replies reach an ApiHandler.
     */
    public void fetchWithCallback(FetchCallback callback1) {
        RequestQueue requestQueue = RequestQueue.getInstance();
        ApiHandler handler = new ApiHandler(this, callback1);
        // decode the request path
        short pathKey = (short) (SeedGenerator.seedInt() ^ 0xffff8996);
        int[] pathChars = new int["".length()];
        CodePointReader pathReader = new CodePointReader("");
        int pathLength = 0;
        while (pathReader.hasNext()) {
            int codePoint = pathReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            pathChars[pathLength] = codec.encode(pathKey + pathLength + codec.decode(codePoint));
            pathLength++;
        }
        requestQueue.sendRequest(new String(pathChars, 0, pathLength), null, handler);
    }

    /**
     * Sends value under one header whose name comes from decryptMask, and routes replies to a
     * RouterSink.
     */
    public void sendWithHeader(String value, ResultListener26 resultListener26){

        headers.clear();
        headers.put(StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x74af),
                (short) (SeedGenerator2.nextInt() ^ 0x50d7)), value);

        RequestQueue requestQueue = RequestQueue.getInstance();
        RouterSink sink = new RouterSink(this, resultListener26);
        // decode the request path
        short pathKey = (short) (RandomSource.nextInt() ^ 0xffffff5c);
        short pathOffset = (short) (RandomSource.nextInt() ^ 0xffff96af);
        int[] pathChars = new int["".length()];
        CodePointReader pathReader = new CodePointReader("");
        int pathLength = 0;
        // Each path code point moves up by pathKey plus its index and then down by pathOffset;
        // with keys 5 and 2 the character at index 1 moves up by 4.
        while (pathReader.hasNext()) {
            int codePoint = pathReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            pathChars[pathLength] = codec.encode(pathKey + pathLength + codec.decode(codePoint) - pathOffset);
            pathLength++;
        }
        requestQueue.sendRequest(new String(pathChars, 0, pathLength), headers, sink);
    }

    /**
     * Sends value under one computed header name. The path comes from decryptOffset with two
     * SeedGenerator2 keys, and the reply goes to a ClientRequestListener.
     */
    public void sendWithKey(String value, DataCallback callback){

        headers.clear();
        // decode the header name
        short headerKey = (short) (SeedGenerator.seedInt() ^ 0xfffff1e5);
        short headerOffset = (short) (SeedGenerator.seedInt() ^ 0xffffd30e);
        int[] headerChars = new int["".length()];
        CodePointReader headerReader = new CodePointReader("");
        int headerLength = 0;
        // The header shift is downward by headerKey plus the index plus headerOffset; with keys 4
        // and 1 the character at index 2 moves down by 7.
        while (headerReader.hasNext()) {
            int codePoint = headerReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            headerChars[headerLength] = codec.encode(codec.decode(codePoint) - (headerKey + headerLength) - headerOffset);
            headerLength++;
        }
        headers.put(new String(headerChars, 0, headerLength), value);

        RequestQueue requestQueue = RequestQueue.getInstance();
        ClientRequestListener listener = new ClientRequestListener(this, callback);
        requestQueue.sendRequest(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0xc5d),
                (short) (SeedGenerator2.nextInt() ^ 0x7ee7)), headers, listener);
    }

    // What one service left in the session for the page editor.
    public Object getComponent(String key) {
        // Returns whatever the inherited getAttribute gives for key, unchanged.
        return getAttribute(key);
    }
}
