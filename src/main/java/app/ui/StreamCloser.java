/*
 * Converter that closes the response body and returns null, discarding the content; one shared
 * INSTANCE serves every call.
 */
package app.ui;

import java.io.IOException;

public final class StreamCloser implements ResponseConverter<ResponseBody, Void> {
    public static final StreamCloser INSTANCE = new StreamCloser();

    @Override public Void convert(ResponseBody value) throws IOException {
        value.close();
        return null;
    }
}
