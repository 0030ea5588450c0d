/*
 * Declares the operations one part of an HTTP client layer calls on another through a single
 * static instance. These cover header list edits, applying a TLS connection spec to a socket,
 * cache setup and URL parsing. They also cover pooled connection lookup, insertion, reuse checks
 * and access to a call's route.
 */
package app.ui;

import java.net.MalformedURLException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;

public abstract class ConnectionBridge {
    /**
     * Null until some code assigns it, so every call through this instance must come after that
     * assignment.
     */
    public static ConnectionBridge instance;
    public static void initialize() {
        // Force static initialization of HttpClient
        new HttpClient();
    }
    public abstract void addLine(HeaderList headers, String line);
    public abstract void addHeader(HeaderList headers, String name, String value);
    public abstract void applyConnectionSpec(
            TlsConnectionSpec tlsConfiguration, SSLSocket sslSocket, boolean isFallback);
    public abstract void applyCache(HttpClientBuilder builder, Transport transport);
    public abstract Url parseUrl(String url) throws
            MalformedURLException, UnknownHostException;
    public abstract void releaseAll(Call call);
    public abstract RealConnection getConnection(ConnectionPool2 pool, HttpClientConfig address,
                                               HttpConnection route);
    public abstract void addConnection(ConnectionPool2 pool, RealConnection connection);
    public abstract boolean isReusable(ConnectionPool2 pool, RealConnection connection);
    public abstract HttpConnection getRoute(Call call);
    public abstract ListenerRegistry getPool(ConnectionPool2 pool);
}
