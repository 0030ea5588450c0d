package app.ui;

import java.io.IOException;

public class ErrorTrackingSource extends ForwardingSource {
    public final ForwardingResponseBody errorHolder;

    public ErrorTrackingSource(ForwardingResponseBody holder, ReadableChannel source) {
        super(source);
        this.errorHolder = holder;
    }

    @Override
    public long read(Buffer2 sink, long byteCount) throws IOException {
        try {
            return super.read(sink, byteCount);
        } catch (IOException e) {
            errorHolder.pendingException = e;
            throw e;
        }
    }
}
