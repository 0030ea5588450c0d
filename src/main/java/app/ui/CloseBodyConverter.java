/*
 * Returns ReflectTypes.deepCopy of a response body and closes the original in finally, so the
 * source is closed even when copying throws.
 */
package app.ui;

import java.io.IOException;

public final class CloseBodyConverter implements ResponseConverter<ResponseBody, ResponseBody> {

    public static final CloseBodyConverter INSTANCE = new CloseBodyConverter();

    @Override
    public ResponseBody convert(ResponseBody value) throws IOException {
        try {
            return ReflectTypes.deepCopy(value);
        } finally {
            value.close();
        }
    }
}
