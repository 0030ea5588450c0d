package app.ui;

import java.io.IOException;

/** The sending side of an HTTP/2 stream: writes data frames within the peer's window. */
public final class BufferedSink implements ByteSink2 {
    public final Http2Stream stream;
    private final Buffer2 outBuffer = new Buffer2();
    private static final long SEGMENT_SIZE = 16384;
    private boolean closed;
    private boolean finished;

    public BufferedSink(Http2Stream stream) {
        this.stream = stream;
    }

    private void emitSegment(boolean endStream) throws IOException {
        long segmentSize;
        synchronized (this.stream) {
            this.stream.writeTimeout.enter();
            try {
                // wait until the stream has write window left or can no longer send
                while (this.stream.windowSize <= 0 && !this.finished && !this.closed && this.stream.errorCode == null) {
                    this.stream.awaitSignal();
                }
            } finally {
                this.stream.writeTimeout.throwIfCanceled();
            }
            this.stream.throwIfClosed();
            segmentSize = Math.min(this.stream.windowSize, this.outBuffer.size());
            this.stream.windowSize -= segmentSize;
        }
        this.stream.writeTimeout.enter();
        try {
            this.stream.connection.writeData(this.stream.id, endStream && segmentSize == this.outBuffer.size(), this.outBuffer, segmentSize);
        } finally {
            this.stream.writeTimeout.throwIfCanceled();
        }
    }

    public static boolean isFinished(BufferedSink sink) {
        return sink.finished;
    }

    public static boolean isClosed(BufferedSink sink) {
        return sink.closed;
    }

    public static boolean setFinished(BufferedSink sink, boolean finished) {
        sink.finished = finished;
        return finished;
    }

    @Override
    public Timeout buffer() {
        return this.stream.writeTimeout;
    }

    @Override
    public void close() throws IOException {
        synchronized (this.stream) {
            if (this.closed) {
                return;
            }
        }
        boolean outFinished = this.stream.sink.finished;
        if (!outFinished) {
            if (this.outBuffer.size() > 0) {
                while (this.outBuffer.size() > 0) {
                    emitSegment(true);
                }
            } else {
                this.stream.connection.writeData(this.stream.id, true, null, 0L);
            }
        }
        synchronized (this.stream) {
            this.closed = true;
        }
        this.stream.connection.flushWriter();
        this.stream.checkFinished();
    }

    @Override
    public void flush() throws IOException {
        synchronized (this.stream) {
            this.stream.throwIfClosed();
        }
        while (this.outBuffer.size() > 0) {
            emitSegment(false);
            this.stream.connection.flushWriter();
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
