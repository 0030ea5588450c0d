/*
 * Keeps reusable RealConnection objects in a deque and evicts idle ones. recycle adds a connection
 * and, when no cleanup is scheduled, starts CleanupTask on a shared cached executor. evictIdle
 * decides under the pool's lock whether to close the longest-idle connection or how long to wait
 * before the next pass. A connection counts as in use while any weak reference in its allocations
 * list still points at a live object. Collected references are pruned, and pruning marks the
 * connection so it takes no new streams.
 */
package app.ui;

import java.lang.ref.Reference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ConnectionPool2 {
    /**
     * Cached pool with no core threads and an unbounded maximum. Threads die after 60 seconds
     * idle, and the SynchronousQueue hands each task straight to a thread.
     */
    private static final Executor executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
            new SynchronousQueue(), MessageFormatter.newThreadFactory(StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffffbf75), (short) (SeedGenerator.seedInt() ^ 0xffff923a)), true));
    /**
     * True while the cleanup task is scheduled; recycle sets it, and evictIdle clears it when the
     * pool is empty.
     */
    public boolean running;
    private final Runnable cleanupTask;
    private final Deque<RealConnection> connections;
    public final ListenerRegistry monitor;
    private final int maxIdle;
    private final long keepAliveNanos;

    public ConnectionPool2() {
        // Defaults are at most 5 idle connections, each kept for at most 5 minutes.
        this(5, 5L, TimeUnit.MINUTES);
    }

    public ConnectionPool2(int maxIdleConnections, long keepAliveDuration, TimeUnit timeUnit) {
        this.cleanupTask = new CleanupTask(this);
        this.connections = new ArrayDeque();
        this.monitor = new ListenerRegistry();
        this.maxIdle = maxIdleConnections;
        // Stored in nanoseconds to match the timestamps that pruneReferences and evictIdle
        // receive.
        this.keepAliveNanos = timeUnit.toNanos(keepAliveDuration);
        // Rejects zero and negative durations; the exception message appends the rejected value.
        if (keepAliveDuration <= 0) {
            throw new IllegalArgumentException(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x38c3), (short) (SeedGenerator2.nextInt() ^ 0x6093)) + keepAliveDuration);
        }
    }

    /**
     * Removes allocation references whose target has been collected and returns how many remain.
     * Each removal is reported through TlsPlatform.logPlatform at level 5 with the connection's
     * URL, and marks the connection noNewStreams. When the last reference goes, idleAtNanos is
     * backdated by the keep-alive so evictIdle sees the connection as expired at once. For
     * example, now 1000 and keep-alive 300 give idleAtNanos 700, an idle time of exactly 300.
     */
    private int pruneReferences(RealConnection conn, long now) {
        List<Reference<HttpConnection>> references = conn.allocations;
        int i = 0;
        while (i < references.size()) {
            if (references.get(i).get() != null) {
                // The index advances only when an entry is kept, because remove(i) shifts the next
                // entry into slot i.
                i++;
            } else {
                TlsPlatform platform = TlsPlatform.get();
                StringBuilder builder = new StringBuilder();
                short key = (short) (SeedGenerator.seedInt() ^ 0xffffaa54);
                short offset = (short) (SeedGenerator.seedInt() ^ 0xffffe834);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int count = 0;
                while (cursor.hasMore()) {
                    int c = cursor.nextChar();
                    CharMapper mapper = CharMapper.forChar(c);
                    codes[count] = mapper.fromIndex(mapper.toIndex(c) - (key + count) + offset);
                    count++;
                }
                platform.logPlatform(5, builder.append(new String(codes, 0, count)).append(conn.route().getAddress().getUrl())
                        .append(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x157a), (short) (SeedGenerator2.nextInt() ^ 0x1dac))).toString(), null);
                references.remove(i);
                conn.noNewStreams = true;
                if (references.isEmpty()) {
                    conn.idleAtNanos = now - this.keepAliveNanos;
                    return 0;
                }
            }
        }
        return references.size();
    }

    /**
     * Schedules the cleanup task only if none is running, then adds the connection.
     */
    public void recycle(RealConnection connection) {
        if (!this.running) {
            this.running = true;
            executor.execute(this.cleanupTask);
        }
        this.connections.add(connection);
    }

    /**
     * Runs one eviction pass and returns the nanoseconds to wait before the next one. It returns 0
     * after closing a connection, the remaining keep-alive of the longest-idle connection, or the
     * full keep-alive when every connection is in use. It returns -1 when the pool is empty and
     * clears running.
     */
    public long evictIdle(long nowNanos) {
        RealConnection connection;
        synchronized (this) {
            connection = null;
            long longestIdleDurationNs = Long.MIN_VALUE;
            int idleConnectionCount = 0;
            int inUseConnectionCount = 0;
            Iterator<RealConnection> it = this.connections.iterator();
            while (it.hasNext()) {
                RealConnection candidate = it.next();
                if (pruneReferences(candidate, nowNanos) > 0) {
                    inUseConnectionCount++;
                } else {
                    idleConnectionCount++;
                    long idleDurationNs = nowNanos - candidate.idleAtNanos;
                    if (idleDurationNs > longestIdleDurationNs) {
                        connection = candidate;
                        longestIdleDurationNs = idleDurationNs;
                    }
                }
            }
            // Evicts the longest-idle connection when it has outlived the keep-alive or when idle
            // connections exceed maxIdle. At most one connection is removed per pass.
            if (longestIdleDurationNs >= this.keepAliveNanos || idleConnectionCount > this.maxIdle) {
                this.connections.remove(connection);
            } else if (idleConnectionCount == 0) {
                if (inUseConnectionCount <= 0) {
                    this.running = false;
                    return -1L;
                }
                return this.keepAliveNanos;
            } else {
                // For example, with a 300 s keep-alive and the oldest idle connection idle for 120
                // s, nothing is removed and 180 s in nanoseconds is returned.
                return this.keepAliveNanos - longestIdleDurationNs;
            }
        }
        // The socket is closed after the lock is released; a return of 0 means no wait before the
        // next pass.
        MessageFormatter.closeQuietly(connection.socket());
        return 0L;
    }

    /**
     * Returns the first pooled connection that has spare allocation capacity, an equal address and
     * no noNewStreams flag, after attaching the holder to it. It returns null when nothing matches
     * and takes no lock itself.
     */
    public RealConnection findAvailable(HttpClientConfig address, HttpConnection holder) {
        for (RealConnection conn : this.connections) {
            if (conn.allocations.size() < (conn.allocationLimit)) {
                if (address.equals(conn.route().address) && !conn.noNewStreams) {
                    holder.attachTo(conn);
                    return conn;
                }
            }
        }
        return null;
    }

    /**
     * Counts connections with an empty allocations list, without first pruning collected
     * references as evictIdle does.
     */
    public synchronized int countIdle() {
        int total;
        total = 0;
        for (RealConnection connection : this.connections) {
            if (connection.allocations.isEmpty()) {
                total++;
            }
        }
        return total;
    }

    /**
     * Under the lock, removes every connection with no allocations and marks it noNewStreams; the
     * sockets are closed afterwards, outside the lock.
     */
    public void closeIdle() {
        List<RealConnection> idleConnections = new ArrayList<>();
        synchronized (this) {
            Iterator<RealConnection> i = this.connections.iterator();
            while (i.hasNext()) {
                RealConnection connection = i.next();
                if (connection.allocations.isEmpty()) {
                    connection.noNewStreams = true;
                    idleConnections.add(connection);
                    i.remove();
                }
            }
        }
        for (RealConnection connection : idleConnections) {
            MessageFormatter.closeQuietly(connection.socket());
        }
    }

    public synchronized int size() {
        return this.connections.size();
    }

    /**
     * Drops a connection that takes no new streams, or any connection when maxIdle is 0, and
     * returns true. Otherwise it keeps the connection, wakes threads waiting on this pool's
     * monitor and returns false.
     */
    public boolean tryRemove(RealConnection connection) {
        if (connection.noNewStreams || this.maxIdle == 0) {
            this.connections.remove(connection);
            return true;
        }
        notifyAll();
        return false;
    }
}
