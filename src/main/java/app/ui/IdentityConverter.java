package app.ui;

import java.io.IOException;

/**
 * A converter that keeps the response body the same.
 */
public final class IdentityConverter implements
        ResponseConverter<ResponseBody, ResponseBody> {
    public static final IdentityConverter INSTANCE = new IdentityConverter();

    @Override
    public ResponseBody convert(final ResponseBody value) throws IOException {
        return value;
    }

}
