/*
 * Writes a message by resetting the stream with CacheEvent.DEFAULT.
 */
package app.ui;

import java.io.IOException;

public final class CardWriter extends MessageWriter {

    @Override
    public void write(Http2Stream stream) throws IOException {
        stream.sendReset(CacheEvent.DEFAULT);
    }
}
