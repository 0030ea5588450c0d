package app.ui;

import java.io.IOException;

public final class CloseBodyConverter implements ResponseConverter<HttpResponseBody, HttpResponseBody> {

    public static final CloseBodyConverter INSTANCE = new CloseBodyConverter();

    @Override
    public HttpResponseBody convert(HttpResponseBody value) throws IOException {
        try {
            return ReflectTypes.deepCopy(value);
        } finally {
            value.close();
        }
    }
}
