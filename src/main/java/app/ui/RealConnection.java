package app.ui;

import java.io.IOException;
import java.lang.ref.Reference;
import java.net.ConnectException;
import java.net.Proxy;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownServiceException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;

/**
 * A socket to one route, with TLS when the origin asks for it, that carries HTTP/1.1 exchanges one at
 * a time. Calls take it through an {@link HttpConnection}; idle ones wait in a {@link ConnectionPool2}.
 */
public final class RealConnection implements ConnectionInfo {
    private final ProxyRoute route;

    /** The socket to the network; for plain text the same as {@link #socket}. */
    private Socket rawSocket;
    private Socket socket;
    private SslSessionInfo handshake;
    private Protocol protocol;
    public ReadableSource source;
    public WritableSink sink;

    /** Calls carried now; a connection carries one exchange at a time. */
    public int allocationLimit = 1;
    public final List<Reference<HttpConnection>> allocations = new ArrayList<>();
    /** Once true, no new exchanges start here; it stays true. */
    public boolean noNewStreams;
    public int successCount;
    public long idleAtNanos = Long.MAX_VALUE;

    public RealConnection(ProxyRoute route) {
        this.route = route;
    }

    public void connect(int connectTimeout, int readTimeout, int writeTimeout,
            List<TlsConnectionSpec> connectionSpecs, boolean connectionRetryEnabled) throws IOException {
        if (protocol != null) {
            throw new IllegalStateException("already connected");
        }
        HttpClientConfig address = route.getAddress();
        ConnectionSpecSelector specSelector = new ConnectionSpecSelector(connectionSpecs);
        if (address.getSslSocketFactory() == null) {
            if (!connectionSpecs.contains(TlsConnectionSpec.CLEARTEXT)) {
                throw new UnknownServiceException("CLEARTEXT communication not enabled for client");
            }
            String host = address.getUrl().getHost();
            if (!TlsPlatform.get().isCleartextPermitted(host)) {
                throw new UnknownServiceException("CLEARTEXT communication to " + host + " not permitted");
            }
        }
        if (route.isHttpProxy()) {
            // Reaching a TLS origin through an HTTP proxy needs a CONNECT tunnel, which this client does not open.
            throw new UnknownServiceException("TLS through an HTTP proxy is not supported");
        }

        IOException failure = null;
        while (protocol == null) {
            try {
                connectSocket(connectTimeout, readTimeout);
                establishProtocol(readTimeout, writeTimeout, specSelector);
            } catch (IOException e) {
                MessageFormatter.closeQuietly(socket);
                MessageFormatter.closeQuietly(rawSocket);
                socket = null;
                rawSocket = null;
                source = null;
                sink = null;
                handshake = null;
                protocol = null;
                if (failure == null) {
                    failure = e;
                } else {
                    failure.addSuppressed(e);
                }
                if (!connectionRetryEnabled || !specSelector.shouldRetry(e)) {
                    throw failure;
                }
            }
        }
    }

    private void connectSocket(int connectTimeout, int readTimeout) throws IOException {
        Proxy proxy = route.getProxy();
        HttpClientConfig address = route.getAddress();
        rawSocket = proxy.type() == Proxy.Type.DIRECT || proxy.type() == Proxy.Type.HTTP
                ? address.getSocketFactory().createSocket()
                : new Socket(proxy);
        rawSocket.setSoTimeout(readTimeout);
        try {
            TlsPlatform.get().connectSocket(rawSocket, route.getSocketAddress(), connectTimeout);
        } catch (ConnectException e) {
            ConnectException failure = new ConnectException("Failed to connect to " + route.getSocketAddress());
            failure.initCause(e);
            throw failure;
        }
        source = StreamFactory.bufferedSource(StreamFactory.source(rawSocket));
        sink = StreamFactory.bufferedSink(StreamFactory.sink(rawSocket));
    }

    private void establishProtocol(int readTimeout, int writeTimeout, ConnectionSpecSelector specSelector)
            throws IOException {
        if (route.getAddress().getSslSocketFactory() != null) {
            connectTls(readTimeout, writeTimeout, specSelector);
        } else {
            protocol = Protocol.HTTP_1_1;
            socket = rawSocket;
        }
        if (protocol == Protocol.HTTP_2 || protocol == Protocol.SPDY_3) {
            // Only HTTP/1.1 exchanges are carried; a multiplexed protocol is not negotiated for.
            throw new UnknownServiceException("protocol " + protocol + " is not supported");
        }
        socket.setSoTimeout(readTimeout);
        // A buffered source stands in as its own timeout; the socket's read deadline is upstream of it.
        Timeout readDeadline = source instanceof RealBufferedSource
                ? ((RealBufferedSource) source).upstreamTimeout()
                : source.timeout();
        readDeadline.timeout(readTimeout, TimeUnit.MILLISECONDS);
        sink.timeout().timeout(writeTimeout, TimeUnit.MILLISECONDS);
    }

    private void connectTls(int readTimeout, int writeTimeout, ConnectionSpecSelector specSelector)
            throws IOException {
        HttpClientConfig address = route.getAddress();
        String host = address.getUrl().getHost();
        boolean success = false;
        SSLSocket sslSocket = null;
        try {
            // Layer TLS on the plain socket.
            sslSocket = (SSLSocket) address.getSslSocketFactory().createSocket(
                    rawSocket, host, address.getUrl().getPort(), true);

            TlsConnectionSpec spec = specSelector.configureSocket(sslSocket);
            if (TlsConnectionSpec.isSupportsTlsExtensions(spec)) {
                TlsPlatform.get().configureTlsExtensions(sslSocket, host, address.getProtocols());
            }
            sslSocket.startHandshake();
            SslSessionInfo unverifiedHandshake = SslSessionInfo.from(sslSocket.getSession());

            if (address.getHostnameVerifier() != null
                    && !address.getHostnameVerifier().verify(host, sslSocket.getSession())) {
                throw new SSLPeerUnverifiedException("Hostname " + host + " not verified");
            }
            if (address.getCertificatePinner() != null) {
                address.getCertificatePinner().check(host, unverifiedHandshake.getPeerCertificates());
            }

            String negotiated = TlsConnectionSpec.isSupportsTlsExtensions(spec)
                    ? TlsPlatform.get().getSelectedProtocol(sslSocket)
                    : null;
            socket = sslSocket;
            source = StreamFactory.bufferedSource(StreamFactory.source(socket));
            sink = StreamFactory.bufferedSink(StreamFactory.sink(socket));
            handshake = unverifiedHandshake;
            protocol = negotiated != null ? Protocol.get(negotiated) : Protocol.HTTP_1_1;
            success = true;
        } finally {
            if (sslSocket != null) {
                TlsPlatform.get().afterHandshake(sslSocket);
            }
            if (!success) {
                MessageFormatter.closeQuietly(sslSocket);
            }
        }
    }

    public ProxyRoute route() {
        return route;
    }

    public ProxyRoute getRoute() {
        return route;
    }

    public Socket socket() {
        return socket;
    }

    public SslSessionInfo handshake() {
        return handshake;
    }

    /** Closes the socket so that an exchange blocked on it fails at once. */
    public void cancel() {
        MessageFormatter.closeQuietly(rawSocket);
    }

    /** Whether the connection can carry a new exchange. */
    public boolean isHealthy(boolean doExtensiveChecks) {
        if (socket == null || socket.isClosed() || socket.isInputShutdown() || socket.isOutputShutdown()) {
            return false;
        }
        if (doExtensiveChecks) {
            try {
                int readTimeout = socket.getSoTimeout();
                try {
                    // The end of the stream on an idle connection means the peer closed it.
                    socket.setSoTimeout(1);
                    return !source.exhausted();
                } finally {
                    socket.setSoTimeout(readTimeout);
                }
            } catch (SocketTimeoutException e) {
                return true; // Nothing to read: the connection is idle and open.
            } catch (IOException e) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Socket getSocket() {
        return socket;
    }

    @Override
    public ProxyRoute getInputBuffer() {
        return route;
    }

    @Override
    public SslSessionInfo getConfig() {
        return handshake;
    }

    @Override
    public Protocol getTransport() {
        return protocol != null ? protocol : Protocol.HTTP_1_1;
    }

    @Override
    public String toString() {
        return "RealConnection{" + route.getAddress().getUrl().getHost() + ":" + route.getAddress().getUrl().getPort()
                + ", proxy=" + route.getProxy()
                + ", hostAddress=" + route.getSocketAddress()
                + ", protocol=" + protocol + '}';
    }
}
