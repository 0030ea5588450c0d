/*
 * Performs an HTTPS request. buildResult opens a connection shaped by method, writes a body or
 * adds the stored headers, connects, and records the status code as response text or as an error
 * message. onPostExecute gives that text to the EntryStore callback along with the last
 * connection. Cookies read from responses live in two maps, picked by whether the request URL's
 * authority appears in the base URL. setMethod, addHeader and setKeepAlive must be called before
 * execute3 for them to affect the request.
 */
package app.ui;

import java.io.OutputStreamWriter;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

public class HttpFetchTask2
        extends HttpFetchTask {
    public HttpFetchTask2(String url, EntryStore callback) {
        // The superclass gets only the URL, with null for the other three arguments; the callback
        // is kept here instead.
        super(url, null, null, null);
        setCallback(callback);
    }

    private void setCallback(EntryStore callback) {
        this.callback = callback;
    }

    /**
     * Each buildResult call disconnects this connection and opens a new one. lastConnection keeps
     * the most recent one for onPostExecute.
     */
    private HttpsURLConnection connection;
    private HttpsURLConnection lastConnection;
    private EntryStore callback;
    private boolean keepAlive;
    /**
     * primaryCookies serves URLs whose authority is found in the base URL; secondaryCookies serves
     * every other URL.
     */
    private HashMap<String, String> primaryCookies;
    private HashMap<String, String> secondaryCookies;
    private DialogStyle method;
    private final String tag = HttpFetchTask2.class.getSimpleName();
    /**
     * These entries are added as request headers, and only in HEADERS mode.
     */
    private HashMap<String, String> postParams;

    public void execute3() {
        execute(new Void[0]);
    }

    /**
     * The map is created on first use; adding a name a second time overwrites the earlier value.
     */
    public void addHeader(String name, String value) {
        if (postParams == null)
            postParams = new HashMap<>();

        postParams.put(name, value);
    }

    private void setLastConnection(HttpsURLConnection lastConnection) {
        this.lastConnection = lastConnection;
    }

    public void setMethod(DialogStyle method) {
        this.method = method;
    }

    public void setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
    }

    private HashMap<String, String> getCookies(java.net.URL url) {
        return (getBaseUrl().contains(url.getAuthority())) ? primaryCookies : secondaryCookies;
    }

    /**
     * Uses the same substring test as getCookies, so a saved map is the one read back for that
     * URL.
     */
    private void saveCookies(HashMap<String, String> cookies, java.net.URL url) {
        String authority = url.getAuthority();
        if (getBaseUrl().contains(authority)) {
            primaryCookies = cookies;
        } else {
            secondaryCookies = cookies;
        }
    }

    private String buildCookieHeader() {
        String cookieString = "";
        HashMap<String, String> cookies = getCookies(getUrl());
        // A missing or empty map gives an empty header value.
        if (cookies == null || cookies.size() <= 0)
            return "";

        // Each entry is appended as a computed prefix, then the name, then the value, in HashMap
        // iteration order. The values saved by storeCookies begin with their separator, so the
        // separator sits between name and value.
        for (String name : cookies.keySet())
            cookieString += StringDecryptor.decodeWithKeys("", (short) (StepSeed.get() ^ 0x6a1),
                    (short) (StepSeed.get() ^ 0x5fa6)) + name + cookies
                    .get(name);

        // Removes the first two characters of the joined text.
        return cookieString.substring(2);
    }

    private void storeCookies(HttpsURLConnection conn) {
        HashMap<String, String> cookies;
        java.net.URL url = getUrl();

        // Looks for the response header whose name matches a computed name, ignoring case, and the
        // last match wins. The status-line entry has a null key, and equalsIgnoreCase treats it as
        // no match.
        Map<String, List<String>> HeaderFields = conn.getHeaderFields();
        List<String> headers = null;

        Set<String> entrySet = HeaderFields.keySet();
        for (String header : entrySet) {
            List<String> setCookies = HeaderFields.get(header);
            short nameKey = (short) (ShiftSeed.get() ^ 0xffff9c72);
            int[] nameChars = new int["".length()];
            CodePointReader nameReader = new CodePointReader("");
            int nameLength = 0;
            while (nameReader.hasNext()) {
                int codePoint = nameReader.nextCodePoint();
                GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                nameChars[nameLength] = codec.encode(nameKey + nameKey + nameKey + nameLength + codec.decode(codePoint));
                nameLength++;
            }
            if (new String(nameChars, 0, nameLength).equalsIgnoreCase(header))
                headers = setCookies;
        }

        // With no matching header the stored cookies stay unchanged.
        if (headers == null) {
            return;
        }
        // The existing map for this URL is reused, so new cookies are merged in and a repeated
        // name replaces its old value.
        if (getCookies(url) == null) {
            cookies = new HashMap<String, String>();
        } else {
            cookies = getCookies(url);
        }

        for (String header : headers) {
            short endKey = (short) (MaskSeed.get() ^ 0xffffc687);
            int[] endChars = new int["".length()];
            CodePointReader endReader = new CodePointReader("");
            int endLength = 0;
            while (endReader.hasNext()) {
                int codePoint = endReader.nextCodePoint();
                GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                endChars[endLength] = codec.encode(codec.decode(codePoint) - (endKey + endKey + endLength));
                endLength++;
            }
            // The cookie's name-and-value part ends at the first end marker, or at a second marker
            // when the first is not found.
            int index = header.indexOf(new String(endChars, 0, endLength));
            if (index == -1) {
                index = header.indexOf(StringDecryptor.decodeWithKey("", (short) (MaskSeed.get() ^ 0xffffb92c)));
            }
            String key = header.substring(0, index);
            short separatorKey = (short) (OffsetSeed.get() ^ 0x3d6a);
            int[] separatorChars = new int["".length()];
            CodePointReader separatorReader = new CodePointReader("");
            int separatorLength = 0;
            while (separatorReader.hasNext()) {
                int codePoint = separatorReader.nextCodePoint();
                GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                separatorChars[separatorLength] = codec.encode(codec.decode(codePoint) - (separatorKey + separatorLength));
                separatorLength++;
            }
            String separator = new String(separatorChars, 0, separatorLength);
            // For a header of the form A, separator, B, end marker, rest, the name becomes A and
            // the stored value becomes the separator followed by B.
            String value = key.substring(key.indexOf(separator));
            key = key.substring(0, key.indexOf(separator));
            cookies.put(key, value);
            // The map is saved after each header; it is the same object each time, so the map for
            // this URL ends up holding all the cookies.
            saveCookies(cookies, url);
        }
    }

    private HttpsURLConnection getLastConnection() {
        return lastConnection;
    }


    private EntryStore getCallback2() {
        return callback;
    }

    private void writeBody(HttpsURLConnection connection, String body)
            throws Exception {
        OutputStreamWriter writer = null;
        try {
            writer = new OutputStreamWriter(connection.getOutputStream());
            writer.write(body);
            writer.flush();
        } catch (Exception ex) {
            setErrorMessage(StringDecryptor.decodeWithBase("", (short) (ShiftSeed.get() ^ 0xffffa3ca)));
            throw ex;
        } finally {
            try {
                if (writer != null)
                    writer.close();
            } catch (Exception ignored) {
            }

        }
    }

    private HttpsURLConnection openConnection() throws Exception {
        try {
            java.net.URL u = getUrl();
            HttpsURLConnection connection;
            // Which opener is used depends on isHttpUrl; both openers return an
            // HttpsURLConnection.
            if (isHttpUrl()) {
                connection = openConnectionChecked(u);
            } else {
                connection = openSecureConnection(u);
            }

            connection.setDoInput(true);
            connection.setDoInput(true);

            // BODY mode sets its own request method, one header with a fixed value, and a second
            // header that carries the text from buildCookieHeader.
            if (method == DialogStyle.BODY) {
                short methodKey = (short) (MaskSeed.get() ^ 0xffff94b2);
                int[] methodChars = new int["".length()];
                CodePointReader methodReader = new CodePointReader("");
                int methodLength = 0;
                while (methodReader.hasNext()) {
                    int codePoint = methodReader.nextCodePoint();
                    GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                    methodChars[methodLength] = codec.encode(methodKey + methodKey + methodLength + codec.decode(codePoint));
                    methodLength++;
                }
                connection.setRequestMethod(new String(methodChars, 0, methodLength));

                short typeNameKey = (short) (OffsetSeed.get() ^ 0x5a23);
                short typeNameShift = (short) (OffsetSeed.get() ^ 0x2af9);
                int[] typeNameChars = new int["".length()];
                CodePointReader typeNameReader = new CodePointReader("");
                int typeNameLength = 0;
                while (typeNameReader.hasNext()) {
                    int codePoint = typeNameReader.nextCodePoint();
                    GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                    typeNameChars[typeNameLength] = codec.encode(codec.decode(codePoint) - (typeNameKey + typeNameLength) - typeNameShift);
                    typeNameLength++;
                }
                String typeName = new String(typeNameChars, 0, typeNameLength);
                String typeValue = StringDecryptor.decodeWithKeyPair("", (short) (ShiftSeed.get() ^ 0xffffc07a),
                        (short) (ShiftSeed.get() ^ 0xffffd3ac));
                connection.setRequestProperty(typeName, typeValue);

                short cookieNameKey = (short) (StepSeed.get() ^ 0x2263);
                short cookieNameShift = (short) (StepSeed.get() ^ 0x2ad);
                int[] cookieNameChars = new int["".length()];
                CodePointReader cookieNameReader = new CodePointReader("");
                int cookieNameLength = 0;
                while (cookieNameReader.hasNext()) {
                    int codePoint = cookieNameReader.nextCodePoint();
                    GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                    cookieNameChars[cookieNameLength] = codec.encode(codec.decode(codePoint) - (cookieNameKey + cookieNameLength) + cookieNameShift);
                    cookieNameLength++;
                }
                connection.setRequestProperty(new String(cookieNameChars, 0, cookieNameLength), buildCookieHeader());
            } else {
                // Every mode other than BODY uses a different fixed request method and sends no
                // cookie header.
                connection.setRequestMethod(StringDecryptor.decodeWithKeys("", (short) (OffsetSeed.get() ^ 0x50fc),
                        (short) (OffsetSeed.get() ^ 0x2630)));
            }
            // The connect timeout is 5000 ms, which is 5 seconds.
            connection.setConnectTimeout(5000);
            return connection;
        } catch (Exception ex) {
            // Any failure while opening records an error message and rethrows, so the catch in
            // buildResult also logs the exception and then replaces that message.
            short errorKey = (short) (ShiftSeed.get() ^ 0xffffb220);
            int[] errorChars = new int["".length()];
            CodePointReader errorReader = new CodePointReader("");
            int errorLength = 0;
            while (errorReader.hasNext()) {
                int codePoint = errorReader.nextCodePoint();
                GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                errorChars[errorLength] = codec.encode(codec.decode(codePoint) - (errorKey + errorKey + errorKey + errorLength));
                errorLength++;
            }
            setErrorMessage(new String(errorChars, 0, errorLength));
            throw ex;
        }
    }

    @Override
    protected void onPostExecute(byte[] response) {
        // A null error message marks success; that path passes the response text, which holds the
        // status code.
        HttpsURLConnection e = getLastConnection();
        if (getErrorMessage() == null) {
            getCallback2().putEntry(getResponseText(), e);
        } else {
            getCallback2().replaceEntry(getErrorMessage(), e);
        }

    }

    @Override
    protected byte[] buildResult() {
        // The connection left open by an earlier keepAlive request is closed before a new one is
        // opened.
        if (connection != null) {
            connection.disconnect();
            connection = null;
        }
        try {
            connection = openConnection();
            // Recorded before any later step can fail, so onPostExecute receives the connection
            // even when the request fails.
            setLastConnection(connection);
            if (method == DialogStyle.BODY) {
                // BODY mode writes a fixed body string before connect.
                writeBody(connection, "");
            } else if ((method == DialogStyle.HEADERS) && (postParams != null)) {
                for (String key : postParams.keySet()) {
                    connection.addRequestProperty(key, postParams.get(key));
                }
            }
            connection.connect();
            int code = connection.getResponseCode();
            // Only 200 and 304 count as success. A 404 stores "404" as the error message, and a
            // 200 stores "200" as the response text.
            if ((code != 200) && (code != 304)) {
                setErrorMessage(String.valueOf(code));
            } else {
                // Cookies are stored only for BODY requests.
                if (method == DialogStyle.BODY) {
                    storeCookies(connection);
                }
                setResponseText(String.valueOf(code));
            }

            // With keepAlive set, the connection stays open until the next buildResult or a caller
            // disconnects it.
            if (!keepAlive) {
                connection.disconnect();
            }
        } catch (Exception e) {
            // The message is chosen in three groups: an unknown host, a socket error or timeout,
            // and every other exception.
            LogUtil.reportException(e);
            if (e instanceof UnknownHostException) {
                setErrorMessage(StringDecryptor.decodeWithStep("", (short) (MaskSeed.get() ^ 0xffffcbb8)));
            } else if (!(e instanceof SocketException) && !(e instanceof SocketTimeoutException)) {
                setErrorMessage(StringDecryptor.decodeWithMask("", (short) (StepSeed.get() ^ 0x725a)));
            } else {
                setErrorMessage(StringDecryptor.decodeWithKey("", (short) (StepSeed.get() ^ 0x6a4b)));
            }
        }
        // The result always comes back as null; callers read the outcome through the response text
        // and the error message.
        return null;
    }
}
