package app.ui;

import java.net.Proxy;
import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

/**
 * Everything needed to reach an origin server: its URL and the client's choices for reaching it
 * (DNS, sockets, TLS, proxies). Calls whose configs are equal may share pooled connections.
 */
public final class HttpClientConfig {
    private final Url url;
    private final HostResolver dns;
    private final SocketFactory socketFactory;
    private final SSLSocketFactory sslSocketFactory;
    private final HostnameVerifier hostnameVerifier;
    private final CertificatePinner certificatePinner;
    private final FileOpener proxyAuthenticator;
    private final Proxy proxy;
    private final List<Protocol> protocols;
    private final List<TlsConnectionSpec> connectionSpecs;
    private final ProxySelector proxySelector;

    public HttpClientConfig(Url url, HostResolver dns, SocketFactory socketFactory,
            SSLSocketFactory sslSocketFactory, HostnameVerifier hostnameVerifier,
            CertificatePinner certificatePinner, FileOpener proxyAuthenticator, Proxy proxy,
            List<Protocol> protocols, List<TlsConnectionSpec> connectionSpecs, ProxySelector proxySelector) {
        if (url == null) {
            throw new NullPointerException("url == null");
        }
        if (dns == null) {
            throw new NullPointerException("dns == null");
        }
        if (socketFactory == null) {
            throw new NullPointerException("socketFactory == null");
        }
        if (proxyAuthenticator == null) {
            throw new NullPointerException("proxyAuthenticator == null");
        }
        if (protocols == null) {
            throw new NullPointerException("protocols == null");
        }
        if (connectionSpecs == null) {
            throw new NullPointerException("connectionSpecs == null");
        }
        if (proxySelector == null) {
            throw new NullPointerException("proxySelector == null");
        }
        this.url = url;
        this.dns = dns;
        this.socketFactory = socketFactory;
        this.sslSocketFactory = sslSocketFactory;
        this.hostnameVerifier = hostnameVerifier;
        this.certificatePinner = certificatePinner;
        this.proxyAuthenticator = proxyAuthenticator;
        this.proxy = proxy;
        this.protocols = Collections.unmodifiableList(new ArrayList<>(protocols));
        this.connectionSpecs = Collections.unmodifiableList(new ArrayList<>(connectionSpecs));
        this.proxySelector = proxySelector;
    }

    /** The origin server; its host and port are where connections go when no proxy is used. */
    public Url getUrl() {
        return url;
    }

    public HostResolver getDns() {
        return dns;
    }

    /** The explicit proxy, or null to let the proxy selector choose. */
    public Proxy getProxy() {
        return proxy;
    }

    public ProxySelector getProxySelector() {
        return proxySelector;
    }

    /** Null for plain-text (http) origins. */
    public SSLSocketFactory getSslSocketFactory() {
        return sslSocketFactory;
    }

    public SocketFactory getSocketFactory() {
        return socketFactory;
    }

    public HostnameVerifier getHostnameVerifier() {
        return hostnameVerifier;
    }

    public CertificatePinner getCertificatePinner() {
        return certificatePinner;
    }

    public List<Protocol> getProtocols() {
        return protocols;
    }

    public List<TlsConnectionSpec> getConnectionSpecs() {
        return connectionSpecs;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof HttpClientConfig)) {
            return false;
        }
        HttpClientConfig that = (HttpClientConfig) other;
        return url.equals(that.url)
                && dns.equals(that.dns)
                && proxyAuthenticator.equals(that.proxyAuthenticator)
                && protocols.equals(that.protocols)
                && connectionSpecs.equals(that.connectionSpecs)
                && proxySelector.equals(that.proxySelector)
                && equal(proxy, that.proxy)
                && equal(sslSocketFactory, that.sslSocketFactory)
                && equal(hostnameVerifier, that.hostnameVerifier)
                && equal(certificatePinner, that.certificatePinner);
    }

    private static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + url.hashCode();
        result = 31 * result + dns.hashCode();
        result = 31 * result + proxyAuthenticator.hashCode();
        result = 31 * result + protocols.hashCode();
        result = 31 * result + connectionSpecs.hashCode();
        result = 31 * result + proxySelector.hashCode();
        result = 31 * result + (proxy != null ? proxy.hashCode() : 0);
        result = 31 * result + (sslSocketFactory != null ? sslSocketFactory.hashCode() : 0);
        result = 31 * result + (hostnameVerifier != null ? hostnameVerifier.hashCode() : 0);
        result = 31 * result + (certificatePinner != null ? certificatePinner.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "HttpClientConfig{" + url.getHost() + ":" + url.getPort()
                + (proxy != null ? ", proxy=" + proxy : ", proxySelector=" + proxySelector) + "}";
    }
}
