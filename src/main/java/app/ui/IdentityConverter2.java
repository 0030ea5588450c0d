/*
 * Converter that returns the request body it is given unchanged; INSTANCE is one shared instance,
 * since it holds no state.
 */
package app.ui;

import java.io.IOException;

public final class IdentityConverter2 implements ResponseConverter<RequestBody, RequestBody> {
    public static final IdentityConverter2 INSTANCE = new IdentityConverter2();

    public RequestBody convert(RequestBody requestBody) throws IOException {
        return requestBody;
    }
}
