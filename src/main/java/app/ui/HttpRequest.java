/*
 * Sends one HTTP request, optionally through an HTTP proxy, and packs the outcome into a
 * RequestBuilder10. setUrl must be called before execute, because openConnection builds its URL
 * from that field. execute opens the connection, URL-encodes the entity, connects, writes the body
 * and reads the whole response, then branches on content type. A matching type yields the payload
 * plus a token parsed from a ConfigSource; any other type is logged with the request method, date,
 * host and one chosen header. Each I/O failure along the way returns early with the stringPair01
 * mime type and token and a null payload.
 */
package app.ui;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Date;

public final class HttpRequest {

    /**
     * Computed once at class load by StringDecryptor, using two keys derived from KeySalt.
     */
    private static final String TAG = StringDecryptor.decrypt("", (short) (KeySalt.value() ^ 0x6834), (short) (KeySalt.value() ^ 0x21f3));
    private final String payload;
    private final ServerAddress listener;
    /**
     * Read from the application settings once per instance, at construction, and applied as the
     * connect timeout, in milliseconds, in openConnection.
     */
    private final int timeout = AppSession2.getInstance().getApplication().getTimeout();
    /**
     * Stays null until setUrl is called, and openConnection passes it straight to new URL, so it
     * must be set before execute.
     */
    private String url = null;

    public HttpRequest(String payload, ServerAddress listener) {
        this.payload = payload;
        this.listener = listener;
    }

    private String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Opens a connection to url, routed through an HTTP proxy at the listener's host and port when
     * a listener exists. It then enables input and output and sets the configured connect timeout.
     */
    private URLConnection openConnection() throws IOException {
        URL urlObj = new URL(getUrl());

        Proxy proxyObj = null;
        if (listener != null) {
            proxyObj = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(listener.getHost(), listener.getPort()));
            if (listener.getUsername() != null) {
                // Authenticator.setDefault is JVM-wide, so installing it when the listener has a
                // username affects later connections too, not only this one.
                Authenticator.setDefault(new ProxyAuthenticator2(this));
            }
        }

        URLConnection connection = (proxyObj == null) ? urlObj.openConnection() : urlObj.openConnection(proxyObj);
        if (connection != null) {
            // Builds a log label one code point at a time: each code point is moved down by the
            // key plus its position and up by the offset. The label is then logged between the
            // class name and the URL.
            short key = (short) (KeyMask.value() ^ 0x2a64);
            short offset = (short) (KeyMask.value() ^ 0x62d5);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.fromValue(codec.toValue(codePoint) - (key + count) + offset);
                count++;
            }
            DebugLog.log(HttpRequest.class.getSimpleName() + new String(codes, 0, count) + urlObj);
            // Output is enabled because execute may write a body, and input is enabled so the
            // response can be read.
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setConnectTimeout(timeout);
        }

        return connection;
    }

    /**
     * A static accessor that returns the proxy listener of a given request.
     */
    public static ServerAddress getListener(HttpRequest request) {
        return request.listener;
    }

    /**
     * Checked I/O failures are turned into an error-marked wrapper rather than thrown. A non-null
     * entity must be at least two characters long, because its first two characters are dropped
     * before encoding.
     */
    public RequestBuilder10 execute(String entity) {

        // The wrapper starts with the constructor's payload, and its fields are filled in as the
        // steps below succeed.
        RequestBuilder10 wrapper = new RequestBuilder10(payload);

        URLConnection connection;

        try {
            // A malformed URL or a failed open ends the call here, with the stringPair01 pair and
            // a null payload.
            connection = openConnection();
        } catch (IOException e) {
            DebugLog.logException(e);
            wrapper.setMimeType(PairTable.stringPair01.first);
            wrapper.setToken(PairTable.stringPair01.second);
            wrapper.setPayload(null);
            return wrapper;
        }

        // Computes the charset name used both to encode the body and to decode a matching
        // response. Each code point is shifted by key plus position, minus the offset.
        short charsetKey = (short) (KeyMask.value() ^ 0x70f3);
        short charsetOffset = (short) (KeyMask.value() ^ 0x7a3c);
        int[] charsetCodes = new int["".length()];
        CharCursor charsetCursor = new CharCursor("");
        int charsetCount = 0;
        while (charsetCursor.hasNext()) {
            int codePoint = charsetCursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            charsetCodes[charsetCount] = codec.fromValue(charsetKey + charsetCount + codec.toValue(codePoint) - charsetOffset);
            charsetCount++;
        }
        String charset = new String(charsetCodes, 0, charsetCount);

        String outputString = null;
        // When entity is null, outputString stays null and no body is written.
        if (entity != null) {
            short prefixKey = (short) (KeySalt.value() ^ 0x3710);
            int[] prefixCodes = new int["".length()];
            CharCursor prefixCursor = new CharCursor("");
            int prefixCount = 0;
            while (prefixCursor.hasNext()) {
                int codePoint = prefixCursor.next();
                CharCodec codec = CharCodec.of(codePoint);
                prefixCodes[prefixCount] = codec.fromValue(codec.toValue(codePoint) - (prefixKey + prefixKey + prefixKey + prefixCount));
                prefixCount++;
            }
            String prefix = new String(prefixCodes, 0, prefixCount);
            try {
                // The body is the prefix followed by the entity without its first two characters,
                // URL-encoded in the charset. For example, the entity "x=a b" contributes "a b",
                // which encodes to "a+b".
                outputString = new StringBuilder().append(prefix).append(URLEncoder.encode(entity.substring(2), charset)).toString();
            } catch (UnsupportedEncodingException unsupportedEncoding) {
                DebugLog.logException(unsupportedEncoding);
                wrapper.setMimeType(PairTable.stringPair01.first);
                wrapper.setToken(PairTable.stringPair01.second);
                wrapper.setPayload(null);
                return wrapper;
            }
        }

        try {
            // The connection is made before getOutputStream is requested; a refused or timed-out
            // connect ends here with the error wrapper.
            connection.connect();
        } catch (IOException e) {
            DebugLog.logException(e);
            wrapper.setMimeType(PairTable.stringPair01.first);
            wrapper.setToken(PairTable.stringPair01.second);
            wrapper.setPayload(null);
            return wrapper;
        }

        OutputStreamWriter outputWriter = null;
        if (outputString != null) {
            try {
                // OutputStreamWriter without a charset uses the platform default, not the computed
                // charset; the text it writes is already URL-encoded.
                outputWriter = new OutputStreamWriter(connection.getOutputStream());
                outputWriter.write(outputString);
                outputWriter.flush();
            } catch (IOException ioe) {
                DebugLog.logException(ioe);
                wrapper.setMimeType(PairTable.stringPair01.first);
                wrapper.setToken(PairTable.stringPair01.second);
                wrapper.setPayload(null);
                return wrapper;
            }
        }

        InputStream inputStream;

        try {
            // For an HttpURLConnection, getInputStream throws on an error status such as 404 or
            // 500, so those responses take this error path instead of being read.
            inputStream = connection.getInputStream();
        } catch (IOException ioe) {
            DebugLog.logException(ioe);
            wrapper.setMimeType(PairTable.stringPair01.first);
            wrapper.setToken(PairTable.stringPair01.second);
            wrapper.setPayload(null);
            return wrapper;
        }

        byte[] data;
        try {
            // The whole response body is buffered in memory before the content type is examined.
            data = StreamUtils.toByteArray(inputStream);
        } catch (IOException ioe) {
            DebugLog.logException(ioe);
            wrapper.setMimeType(PairTable.stringPair01.first);
            wrapper.setToken(PairTable.stringPair01.second);
            wrapper.setPayload(null);
            return wrapper;
        }

        String token;
        // The content type must equal the expected string exactly, so a value carrying extra
        // parameters, such as a charset suffix, takes the else branch.
        if (connection.getContentType() != null && connection.getContentType().equals(StringDecryptor.decode("", (short) (KeySeed.value() ^ 0xffff97d6)))) {
            wrapper.setMimeType(PairTable.stringPair09.first);
            DebugLog.log(HttpRequest.class.getSimpleName() + StringDecryptor.unmask("", (short) (KeyOffset.value() ^ 0xffffe2da)));
            // The raw bytes are attached before parsing, so the payload is kept even if the parse
            // below fails.
            wrapper.setPayload(data);
            try {
                ConfigSource jsonResponse = new ConfigSource(new String(data, charset));
                // The token is read as a named string field of the decoded response body.
                token = jsonResponse.getString(StringDecryptor.reveal("", (short) (KeySeed.value() ^ 0xfffff468)));
            } catch (WrappedException | UnsupportedEncodingException e) {
                DebugLog.logException(e);
                token = PairTable.stringPair09.second;
            }

            // A missing or empty token falls back to the same stringPair09 value used after a
            // parse failure.
            if (token == null || token.equals("")) {
                token = PairTable.stringPair09.second;
            }
            wrapper.setToken(token);
            return wrapper;

        } else {
            // Non-matching responses are only logged here, and control continues to the cleanup,
            // which still attaches the bytes. marker is logged before and after this block to
            // bracket its lines.
            short markerKey = (short) (KeySeed.value() ^ 0xffff9ee9);
            int[] markerCodes = new int["/0123456789:;<=>?".length()];
            CharCursor markerCursor = new CharCursor("/0123456789:;<=>?");
            int markerCount = 0;
            while (markerCursor.hasNext()) {
                int codePoint = markerCursor.next();
                CharCodec codec = CharCodec.of(codePoint);
                markerCodes[markerCount] = codec.fromValue(codec.toValue(codePoint) - (markerKey + markerCount));
                markerCount++;
            }
            String marker = new String(markerCodes, 0, markerCount);
            DebugLog.log(marker);
            DebugLog.log(StringDecryptor.restore("", (short) (KeyOffset.value() ^ 0xffffb152)) + connection.getContentType());

            short methodKey = (short) (KeyOffset.value() ^ 0xffff8858);
            short methodOffset = (short) (KeyOffset.value() ^ 0xffffbb4a);
            int[] methodCodes = new int["".length()];
            CharCursor methodCursor = new CharCursor("");
            int methodCount = 0;
            while (methodCursor.hasNext()) {
                int codePoint = methodCursor.next();
                CharCodec codec = CharCodec.of(codePoint);
                methodCodes[methodCount] = codec.fromValue(codec.toValue(codePoint) - (methodKey + methodCount) - methodOffset);
                methodCount++;
            }
            // This cast requires an HttpURLConnection, which is what http and https URLs open.
            DebugLog.log(new String(methodCodes, 0, methodCount) + ((HttpURLConnection) connection).getRequestMethod());

            short dateKey = (short) (KeyMask.value() ^ 0x4c68);
            short dateOffset = (short) (KeyMask.value() ^ 0x4aa1);
            int[] dateCodes = new int["".length()];
            CharCursor dateCursor = new CharCursor("");
            int dateCount = 0;
            while (dateCursor.hasNext()) {
                int codePoint = dateCursor.next();
                CharCodec codec = CharCodec.of(codePoint);
                dateCodes[dateCount] = codec.fromValue(dateKey + dateCount + codec.toValue(codePoint) + dateOffset);
                dateCount++;
            }
            DebugLog.log(new String(dateCodes, 0, dateCount) + new Date(connection.getDate()));
            DebugLog.log(StringDecryptor.decipher("", (short) (KeyMask.value() ^ 0x5e2b), (short) (KeyMask.value() ^ 0x2c66)) + connection.getURL().getHost());

            short payloadKey = (short) (KeyMask.value() ^ 0x4cc);
            short payloadOffset = (short) (KeyMask.value() ^ 0x4015);
            int[] payloadCodes = new int["".length()];
            CharCursor payloadCursor = new CharCursor("");
            int payloadCount = 0;
            while (payloadCursor.hasNext()) {
                int codePoint = payloadCursor.next();
                CharCodec codec = CharCodec.of(codePoint);
                payloadCodes[payloadCount] = codec.fromValue(payloadKey + payloadCount + codec.toValue(codePoint) - payloadOffset);
                payloadCount++;
            }
            DebugLog.log(new String(payloadCodes, 0, payloadCount) + payload);

            // Header keys are read from index 1, because index 0 is the status line, whose key is
            // null. The loop ends at the first null key after that.
            int i = 1;
            String headerName;
            while ((headerName = connection.getHeaderFieldKey(i)) != null) {
                // Only headers whose name equals the computed string are logged, once for each
                // occurrence.
                if(headerName.equals(StringDecryptor.unshift("", (short) (KeyMask.value() ^ 0x1353)))) {
                    String headerValue = connection.getHeaderField(i);
                    DebugLog.log(StringDecryptor.decode("", (short) (KeyMask.value() ^ 0x252d)) + headerValue);
                }
                i++;
            }
            DebugLog.log(marker);
        }

        // Cleanup closes the input stream, then the writer, then disconnects. A failure here
        // replaces the mime type and token with the error pair but still lets the data be attached
        // below.
        try {

            if (inputStream != null) {
                inputStream.close();
            }

            if (outputWriter != null) {
                outputWriter.close();
            }

            ((HttpURLConnection) connection).disconnect();

        } catch (IOException ioe) {
            DebugLog.logException(ioe);
            wrapper.setMimeType(PairTable.stringPair01.first);
            wrapper.setToken(PairTable.stringPair01.second);
        }

        // The size log shows data.length, or a computed placeholder when data is null.
        String sizeLabel = HttpRequest.class.getSimpleName() + StringDecryptor.unmask("", (short) (KeySalt.value() ^ 0x4d00));
        Object size;
        if (data == null) {
            short nullKey = (short) (KeySeed.value() ^ 0xffff92b6);
            int[] nullCodes = new int["".length()];
            CharCursor nullCursor = new CharCursor("");
            int nullCount = 0;
            while (nullCursor.hasNext()) {
                int codePoint = nullCursor.next();
                CharCodec codec = CharCodec.of(codePoint);
                nullCodes[nullCount] = codec.fromValue(nullKey + nullCount + codec.toValue(codePoint));
                nullCount++;
            }
            size = new String(nullCodes, 0, nullCount);
        } else {
            size = data.length;
        }
        DebugLog.log(sizeLabel + size);
        // The payload is set even after a cleanup failure, so a caller can receive response bytes
        // alongside an error-marked token.
        wrapper.setPayload(data);
        return wrapper;
    }
}
