/*
 * Holds one outgoing request: the URL, body bytes, content type, a header map and a BlockSet
 * callback that can be set later. Every field except the callback is fixed at construction. The
 * getters return the held array and map themselves, without copying them. buildQueryString
 * flattens the header map into a single string.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

public final class HttpRequest2 {

    private BlockSet callback;
    private final String url;
    private final byte[] body;
    private final HashMap<String, String> headers;
    private final String contentType;

    public HttpRequest2(String url, byte[] postData, String contentType, HashMap<String, String> extendedHeaders) {
        this.url = url;
        this.body = postData;
        this.contentType = contentType;
        this.headers = extendedHeaders;
    }

    public void setCallback(BlockSet callback) {
        this.callback = callback;
    }

    public BlockSet getCallback() {
        return this.callback;
    }

    public String getUrl() {
        return url;
    }

    public byte[] getBody() {
        return body;
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }

    // Joins the header entries with encoded separators between pairs and between key and value.
    public String buildQueryString() {
        // Null or empty headers return at once, before any separator is rebuilt.
        if (headers == null || headers.isEmpty())
            return "";

        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            // The pair separator is added only before the second and later entries, so the result
            // never starts with one. Entry order follows HashMap iteration, which is unspecified.
            if (sb.length() > 0) {
                short s = (short) (MaskSource.mask() ^ 0xffffe8c2);
                int[] is = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int i = 0;
                while (reader.hasNext()) {
                    int c = reader.next();
                    CharCodec codec = CharCodec.of(c);
                    is[i] = codec.toChar(s + i + codec.toCode(c));
                    i++;
                }
                sb.append(new String(is, 0, i));
            }
            String key = entry.getKey();
            String value = entry.getValue();

            sb.append(key);
            short s1 = (short) (ShiftSource.shift() ^ 0x7202);
            int[] is1 = new int["".length()];
            CodePointReader reader1 = new CodePointReader("");
            int i1 = 0;
            while (reader1.hasNext()) {
                int c1 = reader1.next();
                CharCodec codec1 = CharCodec.of(c1);
                // This separator is rebuilt by subtracting s1 plus the position from each code
                // point's code.
                is1[i1] = codec1.toChar(codec1.toCode(c1) - (s1 + i1));
                i1++;
            }
            // A null value adds nothing, but the key and its separator are still written.
            sb.append(new String(is1, 0, i1)).append(value == null ? "" : value);
        }
        return sb.toString();
    }

    public String getContentType() {
        return contentType;
    }
}
