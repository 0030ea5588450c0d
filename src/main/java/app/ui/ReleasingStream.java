package app.ui;

import java.io.IOException;

// A response body source that, once closed, tells the connection the codec's stream is done.
public class ReleasingStream extends ForwardingSource {
    public final HttpWireCodec owner;

    public ReleasingStream(HttpWireCodec owner, ReadableChannel delegate) {
        super(delegate);
        this.owner = owner;
    }

    @Override
    public void close() throws IOException {
        HttpWireCodec.getConnection(owner).streamFinished(false, owner);
        super.close();
    }
}
