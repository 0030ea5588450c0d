package app.ui;

import java.net.MalformedURLException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;

public final class SocketBridge extends ConnectionBridge {
    @Override
    public void addLine(HeaderList headers, String header) {
        headers.addLine(header);
    }

    @Override
    public void applyConnectionSpec(TlsConnectionSpec tlsConnectionSpec, SSLSocket sslSocket, boolean z) {
        tlsConnectionSpec.apply(sslSocket, z);
    }

    @Override
    public void addConnection(ConnectionPool2 connectionPool, RealConnection realConnection) {
        connectionPool.recycle(realConnection);
    }

    @Override
    public boolean isReusable(ConnectionPool2 connectionPool, RealConnection realConnection) {
        return connectionPool.tryRemove(realConnection);
    }

    @Override
    public void applyCache(HttpClientBuilder tag, Transport socket) {
        tag.setCache(socket);
    }

    @Override
    public Url parseUrl(String url) throws MalformedURLException, UnknownHostException {
        return Url.parseStrict(url);
    }

    @Override
    public void releaseAll(Call call) {
        ((HttpCall) call).allowRetry();
    }

    @Override
    public RealConnection getConnection(ConnectionPool2 connectionPool, HttpClientConfig config, HttpConnection connection) {
        return connectionPool.findAvailable(config, connection);
    }

    @Override
    public HttpConnection getRoute(Call call) {
        return ((HttpCall) call).getStreamAllocation();
    }

    @Override
    public void addHeader(HeaderList headers, String name, String value) {
        headers.addUnchecked(name, value);
    }

    @Override
    public ListenerRegistry getPool(ConnectionPool2 connectionPool) {
        return connectionPool.monitor;
    }
}
