package app.ui;

import java.net.Proxy;
import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.List;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

/** The settings an {@link HttpClient} is made from, with the client's defaults. */
public final class HttpClientBuilder {
    TaskDispatcher dispatcher;
    Proxy proxy;
    List<Protocol> protocols;
    List<TlsConnectionSpec> connectionSpecs;
    final List<Interceptor> interceptors = new ArrayList<>();
    final List<Interceptor> networkInterceptors = new ArrayList<>();
    ProxySelector proxySelector;
    ItemStore2 cookieJar;
    DiskLruCache cache;
    Transport internalCache;
    SocketFactory socketFactory;
    SSLSocketFactory sslSocketFactory;
    CertificateCleaner certificateChainCleaner;
    HostnameVerifier hostnameVerifier;
    CertificatePinner certificatePinner;
    FileOpener proxyAuthenticator;
    FileOpener authenticator;
    ConnectionPool2 connectionPool;
    HostResolver dns;
    boolean followSslRedirects;
    boolean followRedirects;
    boolean retryOnConnectionFailure;
    int connectTimeoutMillis;
    int readTimeoutMillis;
    int writeTimeoutMillis;

    @SuppressWarnings("unchecked")
    public HttpClientBuilder() {
        dispatcher = new TaskDispatcher();
        protocols = HttpClient.defaultProtocols();
        connectionSpecs = HttpClient.defaultConnectionSpecs();
        proxySelector = ProxySelector.getDefault();
        cookieJar = ItemStore2.DEFAULT;
        socketFactory = SocketFactory.getDefault();
        // The platform's TLS set-up: the client makes its own only from a trust manager it is given.
        sslSocketFactory = (SSLSocketFactory) SSLSocketFactory.getDefault();
        hostnameVerifier = HostnameMatcher.INSTANCE;
        certificatePinner = CertificatePinner.DEFAULT;
        proxyAuthenticator = FileOpener.DEFAULT;
        authenticator = FileOpener.DEFAULT;
        connectionPool = new ConnectionPool2();
        dns = HostResolver.DEFAULT;
        followSslRedirects = true;
        followRedirects = true;
        retryOnConnectionFailure = true;
        connectTimeoutMillis = 10_000;
        readTimeoutMillis = 10_000;
        writeTimeoutMillis = 10_000;
    }

    /** Starts from the settings of an existing client. */
    public HttpClientBuilder(HttpClient client) {
        dispatcher = client.dispatcher;
        proxy = client.proxy;
        protocols = client.protocols;
        connectionSpecs = client.connectionSpecs;
        interceptors.addAll(client.interceptors);
        networkInterceptors.addAll(client.networkInterceptors);
        proxySelector = client.proxySelector;
        cookieJar = client.cookieJar;
        internalCache = client.internalCache;
        cache = client.cache;
        socketFactory = client.socketFactory;
        sslSocketFactory = client.sslSocketFactory;
        certificateChainCleaner = client.certificateChainCleaner;
        hostnameVerifier = client.hostnameVerifier;
        certificatePinner = client.certificatePinner;
        proxyAuthenticator = client.proxyAuthenticator;
        authenticator = client.authenticator;
        connectionPool = client.connectionPool;
        dns = client.dns;
        followSslRedirects = client.followSslRedirects;
        followRedirects = client.followRedirects;
        retryOnConnectionFailure = client.retryOnConnectionFailure;
        connectTimeoutMillis = client.connectTimeoutMillis;
        readTimeoutMillis = client.readTimeoutMillis;
        writeTimeoutMillis = client.writeTimeoutMillis;
    }

    /** Uses the given cache store in place of a {@link DiskLruCache}. */
    void setCache(Transport internalCache) {
        this.internalCache = internalCache;
        this.cache = null;
    }
}
