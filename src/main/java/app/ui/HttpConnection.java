package app.ui;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * What one call holds of the network: the connection it uses (found in the pool or newly opened
 * along the next route) and the exchange running on it. Released when the call no longer needs it.
 */
public final class HttpConnection {
    public final HttpClientConfig address;
    private final ConnectionPool2 connectionPool;
    private final RouteSelector routeSelector;
    private ProxyRoute route;
    private RealConnection connection;
    private ConnectionApi codec;
    private boolean released;
    private boolean canceled;

    public HttpConnection(ConnectionPool2 connectionPool, HttpClientConfig address) {
        this.connectionPool = connectionPool;
        this.address = address;
        this.routeSelector = new RouteSelector(address, ConnectionBridge.instance.getPool(connectionPool));
    }

    /** Opens an exchange on a healthy connection, reusing a pooled one where possible. */
    public ConnectionApi newStream(HttpClient client, boolean doExtensiveHealthChecks) throws IOException {
        int connectTimeout = client.getConnectTimeoutMillis();
        int readTimeout = client.getReadTimeoutMillis();
        int writeTimeout = client.getWriteTimeoutMillis();
        boolean connectionRetryEnabled = client.getRetryOnConnectionFailure();
        try {
            RealConnection resultConnection = findHealthyConnection(connectTimeout, readTimeout, writeTimeout,
                    connectionRetryEnabled, doExtensiveHealthChecks);
            resultConnection.socket().setSoTimeout(readTimeout);
            ConnectionApi resultCodec = new HttpWireCodec(client, this, resultConnection.source, resultConnection.sink);
            synchronized (connectionPool) {
                codec = resultCodec;
                return resultCodec;
            }
        } catch (IOException e) {
            streamFailed(e);
            throw e;
        }
    }

    private RealConnection findHealthyConnection(int connectTimeout, int readTimeout, int writeTimeout,
            boolean connectionRetryEnabled, boolean doExtensiveHealthChecks) throws IOException {
        while (true) {
            RealConnection candidate = findConnection(connectTimeout, readTimeout, writeTimeout, connectionRetryEnabled);
            // A brand-new connection needs no check.
            synchronized (connectionPool) {
                if (candidate.successCount == 0) {
                    return candidate;
                }
            }
            if (candidate.isHealthy(doExtensiveHealthChecks)) {
                return candidate;
            }
            noNewStreams();
        }
    }

    private RealConnection findConnection(int connectTimeout, int readTimeout, int writeTimeout,
            boolean connectionRetryEnabled) throws IOException {
        ProxyRoute selectedRoute;
        synchronized (connectionPool) {
            if (released) {
                throw new IllegalStateException("released");
            }
            if (codec != null) {
                throw new IllegalStateException("codec != null");
            }
            if (canceled) {
                throw new IOException("Canceled");
            }
            RealConnection allocatedConnection = this.connection;
            if (allocatedConnection != null && !allocatedConnection.noNewStreams) {
                return allocatedConnection;
            }
            // A pooled connection to the same address attaches itself to this allocation.
            RealConnection pooledConnection = ConnectionBridge.instance.getConnection(connectionPool, address, this);
            if (pooledConnection != null) {
                return pooledConnection;
            }
            selectedRoute = route;
        }

        if (selectedRoute == null) {
            selectedRoute = routeSelector.next();
            synchronized (connectionPool) {
                route = selectedRoute;
            }
        }
        RealConnection newConnection = new RealConnection(selectedRoute);
        synchronized (connectionPool) {
            attachTo(newConnection);
            ConnectionBridge.instance.addConnection(connectionPool, newConnection);
            if (canceled) {
                throw new IOException("Canceled");
            }
        }

        newConnection.connect(connectTimeout, readTimeout, writeTimeout, address.getConnectionSpecs(),
                connectionRetryEnabled);
        ConnectionBridge.instance.getPool(connectionPool).removeListener(newConnection.route());
        return newConnection;
    }

    /** The exchange ended; noNewStreams when its connection must not carry another. */
    public void streamFinished(boolean noNewStreams, ConnectionApi finishedCodec) {
        synchronized (connectionPool) {
            if (finishedCodec == null || finishedCodec != codec) {
                throw new IllegalStateException("expected " + codec + " but was " + finishedCodec);
            }
            if (!noNewStreams && connection != null) {
                connection.successCount++;
            }
        }
        deallocate(noNewStreams, false, true);
    }

    public synchronized RealConnection connection() {
        return connection;
    }

    public RealConnection getExchange() {
        return connection();
    }

    /** The call is done with the connection; it goes back to the pool if reusable. */
    public void release() {
        deallocate(false, true, false);
    }

    /** Forbids new exchanges on the connection, e.g. when the server asked to close it. */
    public void noNewStreams() {
        deallocate(true, false, false);
    }

    public void markConnectionClosing() {
        noNewStreams();
    }

    public void noNewExchanges() {
        noNewStreams();
    }

    private void deallocate(boolean noNewStreams, boolean released, boolean streamFinished) {
        RealConnection connectionToClose = null;
        synchronized (connectionPool) {
            if (streamFinished) {
                this.codec = null;
            }
            if (released) {
                this.released = true;
            }
            if (connection != null) {
                if (noNewStreams) {
                    connection.noNewStreams = true;
                }
                if (this.codec == null && (this.released || connection.noNewStreams)) {
                    detach(connection);
                    if (connection.allocations.isEmpty()) {
                        connection.idleAtNanos = System.nanoTime();
                        if (ConnectionBridge.instance.isReusable(connectionPool, connection)) {
                            connectionToClose = connection;
                        }
                    }
                    connection = null;
                }
            }
        }
        if (connectionToClose != null) {
            MessageFormatter.closeQuietly(connectionToClose.socket());
        }
    }

    /** Stops the call: the open exchange or connection attempt fails at once. */
    public void cancel() {
        RealConnection connectionToCancel;
        synchronized (connectionPool) {
            canceled = true;
            connectionToCancel = connection;
        }
        if (connectionToCancel != null) {
            connectionToCancel.cancel();
        }
    }

    /** The exchange failed; the route is remembered as failing and the connection is not reused. */
    public void streamFailed(IOException e) {
        synchronized (connectionPool) {
            if (connection != null && connection.successCount == 0 && route != null) {
                routeSelector.connectFailed2(route, e);
                route = null;
            }
        }
        deallocate(true, false, true);
    }

    /** Takes the connection for this call; the connection keeps a weak link back. */
    public void attachTo(RealConnection connection) {
        connection.allocations.add(new WeakReference<>(this));
        this.connection = connection;
    }

    private void detach(RealConnection connection) {
        for (int i = 0, size = connection.allocations.size(); i < size; i++) {
            Reference<HttpConnection> reference = connection.allocations.get(i);
            if (reference.get() == this) {
                connection.allocations.remove(i);
                return;
            }
        }
        throw new IllegalStateException();
    }

    public boolean hasMoreRoutes() {
        return route != null || routeSelector.hasNext();
    }

    @Override
    public String toString() {
        return address.toString();
    }
}
