/*
 * Holds every HTTP client setting in final fields, copied from an HttpClientBuilder when the
 * client is constructed, and exposes them through getters. createTransform turns each request into
 * an HttpCall bound to this client. The constructor resolves TLS setup. If the builder supplies no
 * SSL socket factory and at least one connection spec enables TLS, it loads the platform's default
 * X509 trust manager and builds both the socket factory and the certificate chain cleaner from it.
 * The certificate pinner is then combined with whichever cleaner was chosen, and newBuilder seeds
 * a builder from these settings.
 */
package app.ui;

import java.net.Proxy;
import java.net.ProxySelector;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.List;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class HttpClient implements Cloneable, TransformFactory {
  /**
   * Protocol values returned by defaultProtocols.
   */
  private static final List<Protocol> DEFAULT_CONNECTION_SPECS = MessageFormatter.listOf(new Protocol[]{
      Protocol.PRIMARY,
      Protocol.SECONDARY,
      Protocol.FALLBACK});
  /**
   * TLS connection specs returned by defaultConnectionSpecs: modern, compatible and cleartext.
   */
  private static final List<TlsConnectionSpec> DEFAULT_PROTOCOLS = MessageFormatter.listOf(new TlsConnectionSpec[]{
      TlsConnectionSpec.MODERN_TLS,
      TlsConnectionSpec.COMPATIBLE_TLS,
      TlsConnectionSpec.CLEARTEXT});

  static {
    // Runs once when the class loads, before any client exists, so ConnectionBridge.instance is
    // already a SocketBridge for any code that reads it after that.
    ConnectionBridge.instance = new SocketBridge();
  }

  public final TaskDispatcher dispatcher;
  public final Proxy proxy;
  public final List<Protocol> protocols;
  public final List<TlsConnectionSpec> connectionSpecs;
  public final List<Interceptor> interceptors;
  public final List<Interceptor> networkInterceptors;
  public final ProxySelector proxySelector;
  public final ItemStore2 cookieJar;
  public final DiskLruCache cache;
  public final Transport internalCache;
  public final SocketFactory socketFactory;
  public final SSLSocketFactory sslSocketFactory;
  public final CertificateCleaner certificateChainCleaner;
  public final HostnameVerifier hostnameVerifier;
  public final CertificatePinner certificatePinner;
  public final FileOpener authenticator;
  public final FileOpener proxyAuthenticator;
  public final ConnectionPool2 connectionPool;
  public final HostResolver dns;
  public final boolean followSslRedirects;
  public final boolean followRedirects;
  public final boolean retryOnConnectionFailure;
  public final int connectTimeoutMillis;
  public final int readTimeoutMillis;
  public final int writeTimeoutMillis;

  public HttpClient() {
    this(new HttpClientBuilder());
  }

  private HttpClient(HttpClientBuilder builder) {
    this.dispatcher = builder.dispatcher;
    this.proxy = builder.proxy;
    this.protocols = builder.protocols;
    this.connectionSpecs = builder.connectionSpecs;
    this.interceptors = MessageFormatter.copyOf(builder.interceptors);
    this.networkInterceptors = MessageFormatter.copyOf(builder.networkInterceptors);
    this.proxySelector = builder.proxySelector;
    this.cookieJar = builder.cookieJar;
    this.cache = builder.cache;
    this.internalCache = builder.internalCache;
    this.socketFactory = builder.socketFactory;

    // isTLS ends true if at least one spec enables TLS; a list holding only CLEARTEXT leaves it
    // false.
    boolean isTLS = false;
    for (TlsConnectionSpec spec : this.connectionSpecs) {
      isTLS = isTLS || spec.isTlsEnabled();
    }

    // A supplied factory is used as given. If no spec enables TLS and no factory was supplied,
    // sslSocketFactory stays null and the builder's cleaner is kept.
    if (builder.sslSocketFactory != null || !isTLS) {
      this.sslSocketFactory = builder.sslSocketFactory;
      this.certificateChainCleaner = builder.certificateChainCleaner;
    } else {
      // One trust manager instance feeds both the socket factory and the chain cleaner.
      X509TrustManager trustManager = systemTrustManager();
      this.sslSocketFactory = newSslSocketFactory(trustManager);
      this.certificateChainCleaner = CertificateCleaner.forTrustManager(trustManager);
    }

    this.hostnameVerifier = builder.hostnameVerifier;

    // Must come after the TLS branch because it reads the final certificateChainCleaner field
    // chosen there.
    this.certificatePinner = builder.certificatePinner.withCertificateChainCleaner(this.certificateChainCleaner);

    this.proxyAuthenticator = builder.proxyAuthenticator;
    this.authenticator = builder.authenticator;

    this.connectionPool = builder.connectionPool;
    this.dns = builder.dns;
    this.followSslRedirects = builder.followSslRedirects;
    this.followRedirects = builder.followRedirects;
    this.retryOnConnectionFailure = builder.retryOnConnectionFailure;
    this.connectTimeoutMillis = builder.connectTimeoutMillis;
    this.readTimeoutMillis = builder.readTimeoutMillis;
    this.writeTimeoutMillis = builder.writeTimeoutMillis;
  }

  /**
   * Builds the same client as the builder-only constructor; the bridge argument is not read here.
   */
  public HttpClient(HttpClientBuilder builder, SocketBridge bridge) {
    this(builder);
  }

  /**
   * Returns DEFAULT_PROTOCOLS, which holds TlsConnectionSpec values.
   */
  public static List defaultConnectionSpecs() {
    return DEFAULT_PROTOCOLS;
  }

  /**
   * Returns DEFAULT_CONNECTION_SPECS, which holds Protocol values.
   */
  public static List defaultProtocols() {
    return DEFAULT_CONNECTION_SPECS;
  }

  /**
   * Creates an SSLContext for a protocol name assembled from stored text. It initialises the
   * context with only the given trust manager, leaving key managers and randomness at their
   * defaults through the null arguments, and returns its socket factory.
   */
  private SSLSocketFactory newSslSocketFactory(X509TrustManager trustManager) {
    short shift = (short) (RandomSource.nextInt() ^ 0xffff8e3d);
    int[] codes = new int["".length()];
    CharCursor cursor = new CharCursor("");
    int count = 0;
    // Each code point goes through its CharCodec with shift and the running index applied. count
    // equals the number of slots filled, so the new String uses only those.
    while (cursor.hasNext()) {
      int ch = cursor.nextCodePoint();
      CharCodec codec = CharCodec.forChar(ch);
      codes[count] = codec.toChar(codec.toValue(ch) - (shift + count));
      count++;
    }
    String protocol = new String(codes, 0, count);
    try {
      SSLContext sslContext = SSLContext.getInstance(protocol);
      sslContext.init(null, new TrustManager[]{trustManager}, null);
      return sslContext.getSocketFactory();
    } catch (GeneralSecurityException e) {
      // Any GeneralSecurityException, such as an unsupported protocol name or a failed init,
      // surfaces as an AssertionError that carries no cause.
      throw new AssertionError();
    }
  }

  /**
   * Uses the factory's default algorithm; init with a null KeyStore makes the factory fall back to
   * the platform's default trust store.
   */
  private X509TrustManager systemTrustManager() {
    try {
      TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
          TrustManagerFactory.getDefaultAlgorithm());
      trustManagerFactory.init((KeyStore) null);
      TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
      // Exactly one manager is required, and it must be an X509TrustManager. Two X509 managers
      // still fail, and the IllegalStateException message ends with the array's contents.
      if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
        short shift = (short) (RandomSource2.nextRandomInt() ^ 0x3a18);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.nextCodePoint();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.toChar(shift + shift + count + codec.toValue(ch));
          count++;
        }
        throw new IllegalStateException(new String(codes, 0, count) + Arrays.toString(trustManagers));
      }
      // The check above ensures this cast succeeds.
      return (X509TrustManager) trustManagers[0];
    } catch (GeneralSecurityException e) {
      throw new AssertionError();
    }
  }

  public ConnectionPool2 getConnectionPool() {
    return this.connectionPool;
  }

  public HostnameVerifier getHostnameVerifier() {
    return this.hostnameVerifier;
  }

  public boolean getFollowSslRedirects() {
    return this.followSslRedirects;
  }

  public ItemStore2 getCookieJar() {
    return this.cookieJar;
  }

  public SocketFactory getSocketFactory() {
    return this.socketFactory;
  }

  public int getReadTimeoutMillis() {
    return this.readTimeoutMillis;
  }

  public FileOpener getProxyAuthenticator() {
    return this.proxyAuthenticator;
  }

  public ProxySelector getProxySelector() {
    return this.proxySelector;
  }

  public CertificatePinner getCertificatePinner() {
    return this.certificatePinner;
  }

  public List<TlsConnectionSpec> getConnectionSpecs() {
    return this.connectionSpecs;
  }

  public SSLSocketFactory getSslSocketFactory() {
    return this.sslSocketFactory;
  }

  public FileOpener getAuthenticator() {
    return this.authenticator;
  }

  /**
   * Every request gets its own new HttpCall that reads its settings from this client.
   */
  @Override public Call createTransform(RequestConfig2 request) {
    return new HttpCall(this, request);
  }

  public int getWriteTimeoutMillis() {
    return this.writeTimeoutMillis;
  }

  public Proxy getProxy() {
    return this.proxy;
  }

  public boolean getRetryOnConnectionFailure() {
    return this.retryOnConnectionFailure;
  }

  public HostResolver getDns() {
    return this.dns;
  }

  /**
   * A configured DiskLruCache takes priority through its editorFactory. Without one, internalCache
   * is returned as is, which may be null.
   */
  public Transport getInternalCache() {
    return this.cache != null ? this.cache.editorFactory : this.internalCache;
  }

  public DiskLruCache getCache() {
    return this.cache;
  }

  public int getConnectTimeoutMillis() {
    return this.connectTimeoutMillis;
  }

  public List<Protocol> getProtocols() {
    return this.protocols;
  }

  public TaskDispatcher getDispatcher() {
    return dispatcher;
  }

  public List<Interceptor> getInterceptors() {
    return interceptors;
  }

  public boolean getFollowRedirects() {
    return followRedirects;
  }

  /**
   * The builder starts from this client's settings, so building from it yields a separate client
   * and leaves this one's final fields unchanged.
   */
  public HttpClientBuilder newBuilder() {
    return new HttpClientBuilder(this);
  }

  public List<Interceptor> getNetworkInterceptors() {
    return networkInterceptors;
  }

}
