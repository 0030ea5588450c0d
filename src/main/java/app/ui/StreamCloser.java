package app.ui;

import java.io.IOException;

public final class StreamCloser implements ResponseConverter<TTQ, Void> {
    public static final StreamCloser INSTANCE = new StreamCloser();

    @Override public Void convert(TTQ value) throws IOException {
        value.close();
        return null;
    }
}
