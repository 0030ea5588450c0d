package app.ui;

import java.io.Closeable;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.Socket;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A multiplexed (framed) connection: many streams share one socket. A reader thread (Http2Reader2)
 * takes frames off the socket and hands them to the streams; writes go through one frame writer.
 * Work that must not block the reader runs on the shared executor, pushed streams on their own.
 */
public final class DiskCache implements Closeable {
    // Runs the connection's deferred writes and listener calls; threads end when idle.
    private static final ExecutorService executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
            new SynchronousQueue<Runnable>(), MessageFormatter.threadFactory("http2 connection", true));
    // The receive window this side announces when it is the client.
    private static final int CLIENT_WINDOW_SIZE = 16 * 1024 * 1024;

    public final boolean client;
    /** Counts the bytes the streams have read since the last connection-level window update. */
    public long unacknowledgedBytesRead;
    /** What this side may still send before the peer updates the window. Guarded by this. */
    public long bytesLeft;
    /** The settings this side announces. */
    public final IndexedFlags localSettings = new IndexedFlags();
    /** The settings the peer announced. */
    public final IndexedFlags peerSettings = new IndexedFlags();
    /** Writes the frames; the connection's tasks know it under both names. */
    public final FrameWriter writer;
    public final FrameWriter eventSink;

    private final Protocol protocol;
    private final MessageWriter listener;
    private final RemoteCallback pushObserver;
    private final Map<Integer, Http2Stream> streams = new HashMap<>();
    private final String hostname;
    private final Socket socket;
    private final ExecutorService pushExecutor;
    private final Set<Integer> currentPushRequests = new LinkedHashSet<>();
    private final Http2Reader2 readerRunnable;
    private int lastGoodStreamId;
    private int nextStreamId;
    private boolean shutdown;
    private Map<Integer, Stopwatch> pings;
    private boolean receivedInitialPeerSettings;

    public DiskCache(SocketBuilder builder, ConnectionAccess access) throws IOException {
        this.protocol = SocketBuilder.getProtocol(builder);
        this.pushObserver = SocketBuilder.getListener(builder);
        this.client = SocketBuilder.isSecure(builder);
        this.listener = SocketBuilder.getMode(builder);
        this.nextStreamId = this.client ? 1 : 2;
        if (this.client && this.protocol == Protocol.HTTP_2) {
            // Stream 1 of an HTTP/2 client is reserved for the upgrade from HTTP/1.1.
            this.nextStreamId += 2;
        }
        if (this.client) {
            this.localSettings.setSlot(7, 0, CLIENT_WINDOW_SIZE);
        }
        this.hostname = SocketBuilder.getHost(builder);
        if (this.protocol == Protocol.HTTP_2) {
            this.pushExecutor = new ThreadPoolExecutor(0, 1, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                    MessageFormatter.threadFactory("http2 push " + this.hostname, true));
            this.peerSettings.setSlot(7, 0, 65535);
            this.peerSettings.setSlot(5, 0, 16384);
        } else {
            this.pushExecutor = null;
        }
        this.bytesLeft = this.peerSettings.slot7OrDefault(65536);
        this.socket = SocketBuilder.getSocket(builder);
        ProtocolFactory variant = new CodecFactory();
        this.writer = variant.newWriter(SocketBuilder.getInputBuffer(builder), this.client);
        this.eventSink = this.writer;
        this.readerRunnable = new Http2Reader2(this, variant.newReader(SocketBuilder.getOutputBuffer(builder), this.client), null);
        new Thread(this.readerRunnable).start();
    }

    public static ExecutorService executor() {
        return executor;
    }

    public static String connectionName(DiskCache connection) {
        return connection.hostname;
    }

    public static String describe(DiskCache connection) {
        return connection.hostname;
    }

    public static MessageWriter forConnection(DiskCache connection) {
        return connection.listener;
    }

    // The push observer, under the names the push tasks use.
    public static RemoteCallback getPushObserver(DiskCache connection) {
        return connection.pushObserver;
    }

    public static RemoteCallback getHandler(DiskCache connection) {
        return connection.pushObserver;
    }

    public static RemoteCallback handlerOf(DiskCache connection) {
        return connection.pushObserver;
    }

    public static RemoteCallback getJournal(DiskCache connection) {
        return connection.pushObserver;
    }

    // The ids of the pushed streams whose request is being handled, under the names the tasks use.
    public static Set<Integer> getCurrentPushRequests(DiskCache connection) {
        return connection.currentPushRequests;
    }

    public static Set<Integer> getPendingKeys(DiskCache connection) {
        return connection.currentPushRequests;
    }

    public static Set<Integer> pendingKeys(DiskCache connection) {
        return connection.currentPushRequests;
    }

    public static Set<Integer> getEntries(DiskCache connection) {
        return connection.currentPushRequests;
    }

    public static Map<Integer, Http2Stream> getStreams(DiskCache connection) {
        return connection.streams;
    }

    public static boolean isShutdown(DiskCache connection) {
        return connection.shutdown;
    }

    public static void setNoNewStreams(DiskCache connection, boolean shutdown) {
        connection.shutdown = shutdown;
    }

    public static int getLastGoodStreamId(DiskCache connection) {
        return connection.lastGoodStreamId;
    }

    public static void setLastGoodStreamId(DiskCache connection, int streamId) {
        connection.lastGoodStreamId = streamId;
    }

    public static int getNextStreamId(DiskCache connection) {
        return connection.nextStreamId;
    }

    public static boolean isSettingsReceived(DiskCache connection) {
        return connection.receivedInitialPeerSettings;
    }

    public static void setSettingsReceived(DiskCache connection, boolean received) {
        connection.receivedInitialPeerSettings = received;
    }

    public Protocol getProtocol() {
        return this.protocol;
    }

    public synchronized Http2Stream getStream(int id) {
        return this.streams.get(id);
    }

    public synchronized Http2Stream removeStream(int streamId) {
        Http2Stream stream = this.streams.remove(streamId);
        // Writers waiting for window may be waiting on a stream that is now gone.
        notifyAll();
        return stream;
    }

    /** Adds delta to the window this side may send in; called with this connection locked. */
    public void adjustWindow(long delta) {
        this.bytesLeft += delta;
        if (delta > 0) {
            notifyAll();
        }
    }

    /**
     * Writes data frames for the stream, no larger than the frame writer allows and within the
     * connection's send window, waiting for window updates as needed.
     */
    public void writeData(int streamId, boolean outFinished, Buffer2 buffer, long byteCount) throws IOException {
        if (byteCount == 0) {
            this.writer.dataFrame(outFinished, streamId, buffer, 0);
            return;
        }
        while (byteCount > 0) {
            int toWrite;
            synchronized (this) {
                try {
                    while (this.bytesLeft <= 0) {
                        if (!this.streams.containsKey(streamId)) {
                            throw new IOException();
                        }
                        wait();
                    }
                } catch (InterruptedException e) {
                    throw new InterruptedIOException();
                }
                toWrite = (int) Math.min(byteCount, this.bytesLeft);
                toWrite = Math.min(toWrite, this.writer.maxDataLength());
                this.bytesLeft -= toWrite;
            }
            byteCount -= toWrite;
            this.writer.dataFrame(outFinished && byteCount == 0, streamId, buffer, toWrite);
        }
    }

    public void writeHeaders(int streamId, boolean outFinished, List<CredentialPair> headers) throws IOException {
        this.writer.synReply(outFinished, streamId, headers);
    }

    /** Resets the stream now. */
    public void writeReset(int streamId, CacheEvent errorCode) throws IOException {
        this.writer.rstStream(streamId, errorCode);
    }

    /** The name the deferred reset task uses for writeReset. */
    public void writeEntry(int streamId, CacheEvent errorCode) throws IOException {
        writeReset(streamId, errorCode);
    }

    /** Resets the stream from another thread, so that the caller doesn't block on the socket. */
    public void writeResetLater(int streamId, CacheEvent errorCode) {
        executor.execute(new WriteTask(this, "http2 %s stream %d", new Object[] {this.hostname, streamId}, streamId, errorCode));
    }

    /** The name the reader uses for writeResetLater. */
    public void writeRstStream(int streamId, CacheEvent errorCode) {
        writeResetLater(streamId, errorCode);
    }

    /** Acknowledges read bytes from another thread: on the stream, or on the whole connection for id 0. */
    public void writeWindowUpdateLater(int streamId, long unacknowledged) {
        executor.execute(new DeferredWrite(this, "http2 window update %s stream %d", new Object[] {this.hostname, streamId},
                streamId, unacknowledged));
    }

    public void flush() throws IOException {
        this.writer.flush();
    }

    /** The name the stream's sink uses for flush. */
    public void flushWriter() throws IOException {
        flush();
    }

    /** Writes a ping now; a ping this side started is timed from here. */
    public static void write(DiskCache connection, boolean reply, int payload1, int payload2, Stopwatch ping) throws IOException {
        synchronized (connection.writer) {
            if (ping != null) {
                ping.start();
            }
            connection.writer.ping(reply, payload1, payload2);
        }
    }

    /** Writes a ping from another thread. */
    public static void writePing(DiskCache connection, boolean reply, int payload1, int payload2, Stopwatch ping) {
        executor.execute(new DeferredSave(connection, "http2 %s ping %08x%08x",
                new Object[] {connection.hostname, payload1, payload2}, reply, payload1, payload2, ping));
    }

    /** The ping this side sent with this id, now answered; null if unknown. */
    public static Stopwatch takePing(DiskCache connection, int id) {
        synchronized (connection) {
            return connection.pings != null ? connection.pings.remove(id) : null;
        }
    }

    /** Streams the peer pushes have even ids in HTTP/2. */
    public static boolean isPushStream(DiskCache connection, int streamId) {
        return connection.protocol == Protocol.HTTP_2 && streamId != 0 && (streamId & 1) == 0;
    }

    /** Hands the request of a pushed stream to the push observer, which may cancel the stream. */
    public static void pushPromise(DiskCache connection, int streamId, List<CredentialPair> requestHeaders) {
        synchronized (connection) {
            if (connection.currentPushRequests.contains(streamId)) {
                connection.writeResetLater(streamId, CacheEvent.PROTOCOL_ERROR);
                return;
            }
            connection.currentPushRequests.add(streamId);
        }
        connection.pushExecutor.execute(new SendAndRemoveTask(connection, "http2 %s push request[%s]",
                new Object[] {connection.hostname, streamId}, streamId, requestHeaders));
    }

    public static void pushHeadersLater(DiskCache connection, int streamId, List<CredentialPair> headers, boolean inFinished) {
        connection.pushExecutor.execute(new CacheEvictTask(connection, "http2 %s push headers[%s]",
                new Object[] {connection.hostname, streamId}, streamId, headers, inFinished));
    }

    /** Reads the data frame here, so that the reader can go on, and hands it to the push observer. */
    public static void pushDataLater(DiskCache connection, int streamId, ReadableSource source, int byteCount, boolean inFinished)
            throws IOException {
        Buffer2 buffer = new Buffer2();
        source.require(byteCount);
        source.read(buffer, byteCount);
        if (buffer.size() != byteCount) {
            throw new IOException(buffer.size() + " != " + byteCount);
        }
        connection.pushExecutor.execute(new CacheRequestTask(connection, "http2 %s push data[%s]",
                new Object[] {connection.hostname, streamId}, streamId, buffer, byteCount, inFinished));
    }

    public static void pushResetLater(DiskCache connection, int streamId, CacheEvent errorCode) {
        connection.pushExecutor.execute(new ReleaseSlotTask(connection, "http2 %s push reset[%s]",
                new Object[] {connection.hostname, streamId}, streamId, errorCode));
    }

    /** Closes the connection: tells the peer, fails the open streams and pings, closes the socket. */
    public static void closeConnection(DiskCache connection, CacheEvent connectionCode, CacheEvent streamCode) throws IOException {
        connection.close(connectionCode, streamCode);
    }

    @Override
    public void close() throws IOException {
        close(CacheEvent.NO_ERROR, CacheEvent.CANCEL);
    }

    private void close(CacheEvent connectionCode, CacheEvent streamCode) throws IOException {
        IOException thrown = null;
        try {
            shutdown(connectionCode);
        } catch (IOException e) {
            thrown = e;
        }
        Http2Stream[] streamsToClose = null;
        Stopwatch[] pingsToCancel = null;
        synchronized (this) {
            if (!this.streams.isEmpty()) {
                streamsToClose = this.streams.values().toArray(new Http2Stream[this.streams.size()]);
                this.streams.clear();
            }
            if (this.pings != null) {
                pingsToCancel = this.pings.values().toArray(new Stopwatch[this.pings.size()]);
                this.pings = null;
            }
        }
        if (streamsToClose != null) {
            for (Http2Stream stream : streamsToClose) {
                try {
                    stream.sendReset(streamCode);
                } catch (IOException e) {
                    if (thrown == null) {
                        thrown = e;
                    }
                }
            }
        }
        if (pingsToCancel != null) {
            for (Stopwatch ping : pingsToCancel) {
                ping.abort();
            }
        }
        try {
            this.writer.close();
        } catch (IOException e) {
            if (thrown == null) {
                thrown = e;
            }
        }
        try {
            this.socket.close();
        } catch (IOException e) {
            thrown = e;
        }
        if (thrown != null) {
            throw thrown;
        }
    }

    /** Tells the peer that this side starts no more streams; the streams already open go on. */
    private void shutdown(CacheEvent statusCode) throws IOException {
        synchronized (this.writer) {
            int lastGood;
            synchronized (this) {
                if (this.shutdown) {
                    return;
                }
                this.shutdown = true;
                lastGood = this.lastGoodStreamId;
            }
            this.writer.goAway(lastGood, statusCode, new byte[0]);
        }
    }
}
