/*
 * A request body holding form fields as parallel lists of already-encoded names and values. write
 * serves two purposes. Given a sink, it writes name=value pairs joined by & straight into the
 * sink's buffer. Given countBytes, it writes into a scratch Buffer2 only to measure the length.
 * The decoded accessors unescape single entries through Url.unescape.
 */
package app.ui;

import java.io.IOException;
import java.util.List;

public final class FormEncodedData extends RequestBody {
    private static final MediaType CONTENT_TYPE;


    private final List<String> keys;
    private final List<String> values;

    private FormEncodedData(List<String> encodedKeys, List<String> encodedValues) {
        this.keys = MessageFormatter.copyOf(encodedKeys);
        this.values = MessageFormatter.copyOf(encodedValues);
    }


    /**
     * The Placeholder23 argument is ignored; this constructor just delegates.
     */
    public FormEncodedData(List list, List list2, Placeholder23 placeholder23) {
        this(list, list2);
    }

    /**
     * Example: keys [a, b] and values [1, 2] produce a=1&b=2, so contentLength returns 7, and
     * writeTo writes those same seven bytes and discards the 0 result.
     */
    private long write(ByteSink out, boolean countBytes) {
        Buffer2 buffer;
        int size;
        if (countBytes) {
            buffer = new Buffer2();
        } else {
            buffer = out.getBuffer();
        }
        size = this.keys.size();
        // Iteration follows keys, so the values list must be at least as long, or get throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                buffer.writeByte('&');
            }
            buffer.writeUtf8(this.keys.get(i));
            buffer.writeByte('=');
            buffer.writeUtf8(this.values.get(i));
        }
        if (!countBytes) {
            return 0;
        }
        long byteCount = buffer.size();
        // The scratch buffer is cleared once measured, since only its size is needed.
        buffer.clear();
        return byteCount;
    }

    public String encodedName(int i) {
        return this.keys.get(i);
    }

    @Override
    public long contentLength() {
        return write(null, true);
    }

    @Override
    public MediaType contentType() {
        return CONTENT_TYPE;
    }

    public String decodedValue(int i) {
        return Url.unescape(encodedValue(i), true);
    }

    @Override
    public void writeTo(ByteSink sink) throws IOException {
        write(sink, false);
    }

    public int size() {
        return this.keys.size();
    }

    public String decodedName(int i) {
        return Url.unescape(encodedName(i), true);
    }

    public String encodedValue(int i) {
        return this.values.get(i);
    }

    static {
        // CONTENT_TYPE is parsed once when the class loads, from a string built character by
        // character.
        short s = (short) (SeedGenerator.seedInt() ^ -2949);
        int[] iArr = new int["".length()];
        int i = 0;
        CharReader charReader = new CharReader("");
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            iArr[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (s + s + i));
            i++;
        }
        CONTENT_TYPE = MediaType.parse(new String(iArr, 0, i));
    }
    
}
