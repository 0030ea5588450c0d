package ut;

import java.io.IOException;

import app.ui.Buffer2;
import app.ui.ByteSink2;

public final class egQ implements ByteSink2 {
    public final wnQ stream;
    private final Buffer2 outBuffer = new Buffer2();
    private static final long SEGMENT_SIZE = 16384;
    private boolean closed;
    private boolean finished;

    public egQ(wnQ stream) {
        this.stream = stream;
    }

    private void emitSegment(boolean endStream) throws IOException {
        long segmentSize;
        synchronized (this.stream) {
            wnQ.Q(this.stream).YAQ();
            try {
                // wait until the stream has write window left or can no longer send
                while (this.stream.L <= 0 && !this.finished && !this.closed && wnQ.r(this.stream) == null) {
                    wnQ.x(this.stream);
                }
            } finally {
                wnQ.Q(this.stream).QwQ();
            }
            wnQ.P(this.stream);
            segmentSize = Math.min(this.stream.L, this.outBuffer.size());
            this.stream.L -= segmentSize;
        }
        wnQ.Q(this.stream).YAQ();
        try {
            wnQ.z(this.stream).writeData(wnQ.L(this.stream), endStream && segmentSize == this.outBuffer.size(), this.outBuffer, segmentSize);
        } finally {
            wnQ.Q(this.stream).QwQ();
        }
    }

    public static boolean isFinished(egQ sink) {
        return sink.finished;
    }

    public static boolean isClosed(egQ sink) {
        return sink.closed;
    }

    public static boolean setFinished(egQ sink, boolean finished) {
        sink.finished = finished;
        return finished;
    }

    @Override
    public XMQ buffer() {
        return wnQ.Q(this.stream);
    }

    @Override
    public void close() throws IOException {
        synchronized (this.stream) {
            if (this.closed) {
                return;
            }
        }
        boolean outFinished = this.stream.r.finished;
        if (!outFinished) {
            if (this.outBuffer.size() > 0) {
                while (this.outBuffer.size() > 0) {
                    emitSegment(true);
                }
            } else {
                wnQ.z(this.stream).writeData(wnQ.L(this.stream), true, null, 0L);
            }
        }
        synchronized (this.stream) {
            this.closed = true;
        }
        wnQ.z(this.stream).flushWriter();
        wnQ.u(this.stream);
    }

    @Override
    public void flush() throws IOException {
        synchronized (this.stream) {
            wnQ.P(this.stream);
        }
        while (this.outBuffer.size() > 0) {
            emitSegment(false);
            wnQ.z(this.stream).flushWriter();
        }
    }

    @Override
    public void write(Buffer2 source, long byteCount) throws IOException {
        this.outBuffer.write(source, byteCount);
        while (this.outBuffer.size() >= SEGMENT_SIZE) {
            emitSegment(false);
        }
    }
}
