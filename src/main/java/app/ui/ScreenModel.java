/*
 * Base for request models that carry a name, a URL, query parameters and headers. Subclasses
 * implement sending and delivering through a ConfigSource callback. Name and URL start from
 * derived strings, and both maps start as null.
 */
package app.ui;

import java.util.HashMap;

public abstract class ScreenModel {


    private String name;

    private String url;

    private HashMap<String, String> params;
    private HashMap<String, String> headers;

    public ScreenModel() {


        // Derives the default name with a SeedGenerator2 key, and the default URL below with a
        // SeedGenerator key.
        this.name = StringDecryptor.decryptShiftSub("",(short) (SeedGenerator2.nextInt() ^ 0xe16));

        short key = (short) (SeedGenerator.seedInt() ^ 0xffff8017);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.of(c);
            codes[count] = codec.encode(key + count + codec.decode(c));
            count++;
        }
        this.url = new String(codes, 0, count);
        // Both maps stay null until set, so callers must check for null before reading entries.
        this.params = null;
        headers = null;

    }

    /**
     * Subclasses define how a request is sent and how its result reaches the callback.
     */
    public abstract void sendRequest(String params, String url, String s, ConfigSource callback);

    public abstract void deliverResult(boolean readName, ConfigSource callback);

    /**
     * Final, so subclasses cannot change how the name is stored or read.
     */
    public final void setName(String n) {
        this.name = n;
    }

    public final String getName() {
        return this.name;
    }


    /**
     * Returns the stored map itself, so changes made by a caller also change this model.
     */
    public final HashMap<String, String> getHeaders() {
        return headers;
    }


    public final void setHeaders(HashMap<String, String> headers) {
        this.headers = headers;
    }


    /**
     * Unlike the name and header accessors, the parameter and URL accessors can be overridden.
     */
    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
