package app.ui;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.List;

public final class Http2Stream {
    public long bytesRead = 0;
    final int id;
    final DiskCache connection;
    /**
     * Headers this stream was opened with. Never null.
     */
    private final List<CredentialPair> requestHeaders;
    /**
     * Null until set by {@link #openWithHeaders} or {@link #receiveHeaders}.
     */
    private List<CredentialPair> headers;
    public long windowSize;

    private final StreamDataSource source;
    public final BufferedSink sink;
    /**
     * The reason why this stream was abnormally closed. Only the first reported
     * value is kept. Guarded by this (stream) object.
     */
    CacheEvent errorCode = null;

    final TimeoutCallHandler readTimeout = new TimeoutCallHandler(this);
    final TimeoutCallHandler writeTimeout = new TimeoutCallHandler(this);

    public Http2Stream(int id, DiskCache connection, boolean outFinished,
                       boolean inFinished, List<CredentialPair> requestHeaders) {
        if (connection == null) {
            short key = (short) (SeedGenerator.seedInt() ^ 0xffffe923);
            int[] chars = new int[""
                    .length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
                chars[index] = unit.decodeChar(unit.cipherKey(codePoint) - (key + key + index));
                index++;
            }
            String message = new String(chars, 0, index);
            throw new NullPointerException(message);
        }
        if (requestHeaders == null) {
            short key = (short) (KeyProvider3.nextInt() ^ 0x30e1);
            int[] chars = new int[""
                    .length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
                chars[index] = unit.decodeChar(key + key + key + index + unit.cipherKey(codePoint));
                index++;
            }
            String message = new String(chars, 0, index);
            throw new NullPointerException(message);
        }
        this.id = id;
        this.connection = connection;
        this.windowSize = connection.peerSettings.getInitialWindowSize(65536);
        long sourceWindowSize = connection.localSettings.getInitialWindowSize(65536);
        this.source = new StreamDataSource(this, sourceWindowSize);
        this.sink = new BufferedSink(this);
        StreamDataSource.setFinished(this.source, inFinished);
        BufferedSink.setFinished(this.sink, outFinished);
        this.requestHeaders = requestHeaders;

    }

    /**
     * Throw an exception if the stream is closed for writing.
     *
     * @throws IOException if closed.
     */
    void throwIfClosed() throws IOException {
        if (BufferedSink.isClosed(sink)) {
            throw new IOException(StringDecryptor.decryptShift("",
                    (short) (SeedGenerator.seedInt() ^ 0xffffac47)));
        } else if (BufferedSink.isFinished(sink)) {
            throw new IOException(StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffffae30)));
        } else if (errorCode != null) {
            throw new CacheException(errorCode);
        }
    }

    /**
     * Closes this stream.
     *
     * @param errorCode the reason for closing
     * @return true if this call closed the stream and removed it from the connection
     */
    private boolean tryClose(CacheEvent errorCode) {
        synchronized (this) {
            if (this.errorCode != null) {
                return false;
            } else if (StreamDataSource.isFinished(source) && BufferedSink.isFinished(sink)) {
                return false;
            }
            this.errorCode = errorCode;
            notifyAll();
        }
        connection.removeStream(id);
        return true;
    }

    /**
     * Resets the stream if its source was closed before finishing while the sink
     * is done; otherwise removes it from the connection once it is no longer open.
     */
    void checkFinished() throws IOException {
        boolean finishable;
        boolean open;
        synchronized (this) {
            open = !StreamDataSource.isFinished(source) && StreamDataSource.isClosed(source) &&
                    (BufferedSink.isFinished(sink) || BufferedSink.isClosed(sink));
            finishable = isFinishable();
        }
        if (open) {
            sendReset(CacheEvent.CANCEL);
        } else if (!finishable) {
            connection.removeStream(id);
        }
    }

    void awaitSignal() throws InterruptedIOException{
        try {
            wait();
        } catch (InterruptedException e) {
            throw new InterruptedIOException();
        }
    }

    /**
     * Returns false if an error code is set, or if both the source and the sink
     * are finished or closed and headers have arrived; true otherwise.
     *
     * @return true if stream is finishable
     */
    public synchronized boolean isFinishable() {
        if (errorCode != null) {
            return false;
        } else if ((StreamDataSource.isFinished(source)
                || StreamDataSource.isClosed(source))
                && (BufferedSink.isFinished(sink) || BufferedSink.isClosed(sink))
                && headers != null) {
            return false;
        }
        return true;
    }

    public DiskCache getConnection() {
        return connection;
    }

    public List<CredentialPair> getRequestHeaders() {
        return requestHeaders;
    }

    /**
     * Sends the given headers. Unless {@code outFinished} is set, the sink is
     * marked finished and the connection is flushed.
     *
     * @param outFinished  whether more data follows the headers
     */
    public void openWithHeaders(List<CredentialPair> responseHeaders, boolean outFinished) throws IOException {
        if (responseHeaders == null) {
            throw new NullPointerException(StringDecryptor.decryptOffset("",
                    (short) (RandomSource2.nextRandomInt() ^ 0x4078), (short) (RandomSource2.nextRandomInt() ^ 0x7687)));
        }
        boolean open;
        synchronized (this) {
            if (this.headers != null) {
                throw new IllegalStateException(StringDecryptor.decryptSubtract("",
                        (short) (SeedGenerator.seedInt() ^ 0xffffd91b),
                        (short) (SeedGenerator.seedInt() ^ 0xffffeacb)));
            }
            this.headers = responseHeaders;
            if (!outFinished) {
                BufferedSink.setFinished(sink, true);
                open = true;
            } else {
                open = false;
            }
        }
        connection.writeHeaders(id, open, responseHeaders);
        if (open) {
            connection.flush();
        }
    }

    public ByteSink2 getSink() {
        synchronized (this) {
            if (headers == null && !isLocallyInitiated()) {
                short key = (short) (KeyProvider3.nextInt() ^ 0x38e3);
                int[] chars = new int[""
                        .length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextChar();
                    CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
                    chars[index] = unit.decodeChar(key + key + index + unit.cipherKey(codePoint));
                    index++;
                }
                String message = new String(chars, 0, index);
                throw new IllegalStateException(message);
            }
        }
        return sink;
    }

    /* Closes this stream and has the connection send the reset later. */
    public void cancel(CacheEvent errorCode) {
        if (!tryClose(errorCode)) {
            return;
        }

        connection.writeResetLater(id,errorCode);
    }

    /**
     * Returns the stream's ID.
     */
    public int getId() {
        return id;
    }

    /**
     * Closes this stream and sends a reset with the given error code.
     *
     * @param errorCode the reason for closing
     * @throws IOException in case of I/O errors
     */
    public void sendReset(CacheEvent errorCode) throws IOException {
        if (!tryClose(errorCode)) {
            return;
        }

        connection.writeReset(id, errorCode);
    }

    /**
     * Returns true if this stream was created by this peer.
     */
    public boolean isLocallyInitiated() {
        boolean streamIsClient = (id & 1) == 1;
        return connection.client == streamIsClient;
    }

    /**
     * Sends incoming data to the source owned by this stream
     *
     * @param in          input source
     * @param length      length of the data frame
     * @throws IOException in case of I/O errors
     */
    public void writeData(ReadableSource in, int length) throws IOException {
        source.receive(in, length);
    }

    /**
     * Returns the write timeout.
     */
    public TimeoutCallHandler getWriteTimeout() {
        return writeTimeout;
    }

    /**
     * Marks the source as finished and removes the stream from the connection
     * if it is no longer open.
     */
    public void finishSource() {
        boolean open;
        synchronized (this) {
            StreamDataSource.setFinished(source, true);
            open = isFinishable();
            notifyAll();
        }
        if (!open) {
            connection.removeStream(id);
        }
    }

    /**
     * Returns the source to receive data from the peer.
     */
    public ReadableChannel getSource() {
        return source;
    }

    /**
     * Check if response headers have arrived.
     * If not, wait for them to come. Throws if the stream fails first.
     *
     */
    public synchronized List<CredentialPair> takeResponseHeaders() throws IOException {
        readTimeout.enter();
        try {
            while (headers == null && errorCode == null) {
                awaitSignal();
            }
        } finally {
            readTimeout.throwIfCanceled();
        }

        if (headers != null) {
            return headers;
        }
        throw new CacheException(errorCode);
    }

    /**
     * Check if response has errored.
     */
    public synchronized CacheEvent getErrorCode() {
        return errorCode;
    }

    /**
     * Updates the error code if it is not already set.
     */
    public synchronized void setErrorCode(CacheEvent errorCode) {
        if (this.errorCode == null) {
            this.errorCode = errorCode;
            notifyAll();
        }
    }

    /**
     * Accepts headers from the peer, appending them to any already received.
     */
    public void receiveHeaders(List<CredentialPair> headers, FrameTypes in) {
        boolean open = true;
        CacheEvent errorCode = null;
        synchronized (this) {
            if (this.headers == null) {
                if (in.failIfStreamAbsent()) {
                    errorCode = CacheEvent.PROTOCOL_ERROR;
                } else {
                    this.headers = headers;
                    open = isFinishable();
                    notifyAll();
                }
            } else if (in.failIfStreamPresent()) {
                errorCode = CacheEvent.STREAM_IN_USE;
            } else {
                List<CredentialPair> newHeaders = new ArrayList<>();
                newHeaders.addAll(this.headers);
                newHeaders.addAll(headers);
                this.headers = newHeaders;
            }
        }

        if (errorCode != null) {
            cancel(errorCode);
        } else if (!open) {
            connection.removeStream(id);
        }
    }

    /**
     * Returns the timeout used while waiting for response headers.
     */
    public TimeoutCallHandler getReadTimeout() {
        return readTimeout;
    }

    public void addWindow(long delta) {
        windowSize += delta;
        if (delta > 0L) {
            notifyAll();
        }
    }
}
