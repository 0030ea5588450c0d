package app.ui;

import java.io.EOFException;
import java.io.IOException;

/**
 * The receiving side of an HTTP/2 stream: the reader thread puts the data frames in, the stream's
 * consumer reads them out; what is read is acknowledged to the peer with window updates.
 */
public final class StreamDataSource implements ReadableChannel {
    private final Http2Stream stream;
    // Frames land here first, outside the stream's lock.
    private final Buffer2 receiveBuffer = new Buffer2();
    // What the consumer reads from; guarded by the stream.
    private final Buffer2 readBuffer = new Buffer2();
    // The most this side has allowed the peer to send ahead of the reader.
    private final long maxByteCount;
    private boolean closed;
    private boolean finished;

    public StreamDataSource(Http2Stream stream, long maxByteCount) {
        this.stream = stream;
        this.maxByteCount = maxByteCount;
    }

    public static boolean isFinished(StreamDataSource source) {
        return source.finished;
    }

    public static boolean isClosed(StreamDataSource source) {
        return source.closed;
    }

    public static void setFinished(StreamDataSource source, boolean finished) {
        source.finished = finished;
    }

    @Override
    public long read(Buffer2 sink, long byteCount) throws IOException {
        if (byteCount < 0) {
            throw new IllegalArgumentException(String.valueOf(byteCount));
        }
        long read;
        DiskCache connection = this.stream.connection;
        synchronized (this.stream) {
            waitUntilReadable();
            if (this.closed) {
                throw new IOException();
            }
            if (this.stream.errorCode != null) {
                throw new CacheException(this.stream.errorCode);
            }
            if (this.readBuffer.size() == 0) {
                return -1;
            }
            read = this.readBuffer.read(sink, Math.min(byteCount, this.readBuffer.size()));
            this.stream.bytesRead += read;
            if (this.stream.bytesRead >= connection.localSettings.slot7OrDefault(65536) / 2) {
                connection.writeWindowUpdateLater(this.stream.id, this.stream.bytesRead);
                this.stream.bytesRead = 0;
            }
        }
        synchronized (connection) {
            connection.unacknowledgedBytesRead += read;
            if (connection.unacknowledgedBytesRead >= connection.localSettings.slot7OrDefault(65536) / 2) {
                connection.writeWindowUpdateLater(0, connection.unacknowledgedBytesRead);
                connection.unacknowledgedBytesRead = 0;
            }
        }
        return read;
    }

    /** Waits, with the stream's read timeout, until there is data, the end, or a failure. */
    private void waitUntilReadable() throws IOException {
        this.stream.readTimeout.enter();
        try {
            while (this.readBuffer.size() == 0 && !this.finished && !this.closed && this.stream.errorCode == null) {
                this.stream.awaitSignal();
            }
        } finally {
            this.stream.readTimeout.throwIfCanceled();
        }
    }

    /** Called on the reader thread with the payload of a data frame for this stream. */
    public void receive(ReadableSource in, long byteCount) throws IOException {
        while (byteCount > 0) {
            boolean alreadyFinished;
            boolean flowControlError;
            synchronized (this.stream) {
                alreadyFinished = this.finished;
                flowControlError = byteCount + this.readBuffer.size() > this.maxByteCount;
            }
            if (flowControlError) {
                in.skip(byteCount);
                this.stream.cancel(CacheEvent.FLOW_CONTROL_ERROR);
                return;
            }
            if (alreadyFinished) {
                in.skip(byteCount);
                return;
            }
            long read = in.read(this.receiveBuffer, byteCount);
            if (read == -1) {
                throw new EOFException();
            }
            byteCount -= read;
            synchronized (this.stream) {
                boolean wasEmpty = this.readBuffer.size() == 0;
                this.readBuffer.readAllFrom(this.receiveBuffer);
                if (wasEmpty) {
                    this.stream.notifyAll();
                }
            }
        }
    }

    @Override
    public Timeout timeout() {
        return this.stream.readTimeout;
    }

    @Override
    public void close() throws IOException {
        synchronized (this.stream) {
            this.closed = true;
            this.readBuffer.clear();
            this.stream.notifyAll();
        }
        this.stream.checkFinished();
    }
}
