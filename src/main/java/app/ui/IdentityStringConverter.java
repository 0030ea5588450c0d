/*
 * Returns each string response unchanged; the shared IDENTITY instance has no state, so any caller
 * can reuse it.
 */
package app.ui;

import java.io.IOException;

/**
 * String identity converter.
 */
public final class IdentityStringConverter implements ResponseConverter<String, String> {
    public static final IdentityStringConverter IDENTITY = new IdentityStringConverter();

    @Override
    public String convert(String value) throws IOException {
        return value;
    }
}
