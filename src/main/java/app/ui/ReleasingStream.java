package app.ui;

import java.io.IOException;

public class ReleasingStream extends ForwardingSource {
    public final StreamCodec owner;

    public ReleasingStream(StreamCodec owner, ReadableChannel delegate) {
        super(delegate);
        this.owner = owner;
    }

    @Override
    public void close() throws IOException {
        StreamCodec.getConnectionPool(owner).releaseStream(false, owner);
        super.close();
    }
}
