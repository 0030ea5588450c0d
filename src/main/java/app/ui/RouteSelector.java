package app.ui;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketAddress;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;

public final class RouteSelector {
  private final HttpClientConfig address;
  private final ListenerRegistry routeDatabase;

  /* State for negotiating the next proxy to use. */
  private List<Proxy> proxies = Collections.emptyList();
  private int nextProxyIndex;

  /* State for negotiating the next socket address to use. */
  private List<InetSocketAddress> inetSocketAddresses = Collections.emptyList();
  private int nextInetSocketIndex;

  /* State for negotiating failed routes */
  private final List<ProxyRoute> failedRoutes = new ArrayList<>();

  public RouteSelector(HttpClientConfig address, ListenerRegistry routeDatabase) {
    this.address = address;
    this.routeDatabase = routeDatabase;
    resetProxies(address.getUrl(), address.getProxy());
  }

  private boolean hasNextInetSocketAddress() {
    return nextInetSocketIndex < inetSocketAddresses.size();
  }

  private void resetProxies(Url url, Proxy userSpecifiedProxy) {
    if (userSpecifiedProxy != null) {
      // If the user specifies a proxy, try that and only that.
      this.proxies = Collections.singletonList(userSpecifiedProxy);
    } else {
      // Try each of the ProxySelector choices until one connection succeeds.
      this.proxies = new ArrayList<>();
      List<Proxy> proxiesOrNull = address.getProxySelector().select(url.toUri());
      if (proxiesOrNull != null) this.proxies.addAll(proxiesOrNull);
      // Finally try a direct connection. We only try it once!
      this.proxies.removeAll(Collections.singleton(Proxy.NO_PROXY));
      this.proxies.add(Proxy.NO_PROXY);
    }
    nextProxyIndex = 0;
  }

  public static String hostOf(InetSocketAddress socketAddress) {
    InetAddress addr = socketAddress.getAddress();
    if (addr == null) {
      return socketAddress.getHostName(); // Unresolved addresses only carry a host name.
    }
    return addr.getHostAddress();
  }

  /** Returns the next socket address to try for the current proxy. */
  private InetSocketAddress nextInetSocketAddress() throws IOException {
    if (hasNextInetSocketAddress()) {
      return inetSocketAddresses.get(nextInetSocketIndex++);
    } else {
      StringBuilder message = new StringBuilder();
      // Decode the obfuscated message text.
      short key = (short) (RandomSource.nextInt() ^ 0xffffbbd2);
      int[] codes = new int["".length()];
      CodePointReader reader = new CodePointReader("");
      int count = 0;
      while (reader.hasNext()) {
        int codePoint = reader.next();
        CharCodec codec = CharCodec.of(codePoint);
        codes[count] = codec.fromCode(codec.toCode(codePoint) - (key + key + count));
        count++;
      }
      throw new SocketException(
          message.append(new String(codes, 0, count))
              .append(address.getUrl().getHost())
              .append(StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffffac6c)))
              .append(inetSocketAddresses)
              .toString());
    }
  }

  private boolean hasFailedRoutes() {
    return !failedRoutes.isEmpty();
  }

  private ProxyRoute nextFailedRoute() {
    return failedRoutes.remove(0);
  }

  /**
   * Prepares the socket addresses to try for the given proxy.
   */
  private void resetInetSocketAddresses(Proxy proxy) throws IOException {
    inetSocketAddresses = new ArrayList<>();

    String socketHost;
    int socketPort;
    if (proxy.type() == Proxy.Type.DIRECT || proxy.type() == Proxy.Type.SOCKS) {
      socketHost = address.getUrl().getHost();
      socketPort = address.getUrl().getPort();
    } else {
      SocketAddress proxyAddress = proxy.address();
      if (!(proxyAddress instanceof InetSocketAddress)) {
        StringBuilder message = new StringBuilder();
        short key = (short) (RandomSource.nextInt() ^ 0xfffff4a8);
        short mask = (short) (RandomSource.nextInt() ^ 0xffff8ecb);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
          int codePoint = reader.next();
          CharCodec codec = CharCodec.of(codePoint);
          codes[count] = codec.fromCode(codec.toCode(codePoint) - (key + count) - mask);
          count++;
        }
        throw new IllegalArgumentException(
            message.append(new String(codes, 0, count)).append(proxyAddress.getClass()).toString());
      }
      InetSocketAddress proxySocketAddress = (InetSocketAddress) proxyAddress;
      socketHost = hostOf(proxySocketAddress);
      socketPort = proxySocketAddress.getPort();
    }

    if (socketPort < 1 || socketPort > 65535) {
      StringBuilder message = new StringBuilder();
      short key = (short) (SeedSource.nextInt() ^ 0x551c);
      short mask = (short) (SeedSource.nextInt() ^ 0x3527);
      int[] codes = new int["".length()];
      CodePointReader reader = new CodePointReader("");
      int count = 0;
      while (reader.hasNext()) {
        int codePoint = reader.next();
        CharCodec codec = CharCodec.of(codePoint);
        codes[count] = codec.fromCode(key + count + codec.toCode(codePoint) + mask);
        count++;
      }
      message.append(new String(codes, 0, count)).append(socketHost);
      short portKey = (short) (SeedSource.nextInt() ^ 0x76b1);
      short portMask = (short) (SeedSource.nextInt() ^ 0x7d4f);
      int[] portCodes = new int["".length()];
      CodePointReader portReader = new CodePointReader("");
      int portCount = 0;
      while (portReader.hasNext()) {
        int codePoint = portReader.next();
        CharCodec codec = CharCodec.of(codePoint);
        portCodes[portCount] = codec.fromCode(codec.toCode(codePoint) - (portKey + portCount) + portMask);
        portCount++;
      }
      message.append(new String(portCodes, 0, portCount)).append(socketPort);
      short suffixKey = (short) (SeedSource.nextInt() ^ 0x40d4);
      short suffixMask = (short) (SeedSource.nextInt() ^ 0x14c2);
      int[] suffixCodes = new int["".length()];
      CodePointReader suffixReader = new CodePointReader("");
      int suffixCount = 0;
      while (suffixReader.hasNext()) {
        int codePoint = suffixReader.next();
        CharCodec codec = CharCodec.of(codePoint);
        suffixCodes[suffixCount] = codec.fromCode(suffixKey + suffixCount + codec.toCode(codePoint) - suffixMask);
        suffixCount++;
      }
      throw new SocketException(message.append(new String(suffixCodes, 0, suffixCount)).toString());
    }

    if (proxy.type() == Proxy.Type.SOCKS) {
      inetSocketAddresses.add(InetSocketAddress.createUnresolved(socketHost, socketPort));
    } else {
      // Try each resolved address of the host.
      List<InetAddress> addresses = address.getDns().lookup(socketHost);
      for (int i = 0, size = addresses.size(); i < size; i++) {
        InetAddress inetAddress = addresses.get(i);
        inetSocketAddresses.add(new InetSocketAddress(inetAddress, socketPort));
      }
    }

    nextInetSocketIndex = 0;
  }


  /**
   * Returns true if there's another proxy to try.
   */
  private boolean hasNextProxy() {
    return nextProxyIndex < proxies.size();
  }

  /**
   * Returns the next Proxy to try. May be PROXY.NO_PROXY but never null.
   */
  private Proxy nextProxy() throws IOException {
    if (hasNextProxy()) {
      Proxy result = proxies.get(nextProxyIndex++);
      resetInetSocketAddresses(result);
      return result;
    } else {
      StringBuilder message = new StringBuilder();
      short key = (short) (MaskSource.nextInt() ^ 0x6af6);
      int[] codes = new int["".length()];
      CodePointReader reader = new CodePointReader("");
      int count = 0;
      while (reader.hasNext()) {
        int codePoint = reader.next();
        CharCodec codec = CharCodec.of(codePoint);
        codes[count] = codec.fromCode(codec.toCode(codePoint) - (key + count));
        count++;
      }
      throw new SocketException(
          message.append(new String(codes, 0, count))
              .append(address.getUrl().getHost())
              .append(StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffff96ca)))
              .append(proxies)
              .toString());
    }
  }

  /**
   * Returns true if there is another route to attempt.
   */
  public boolean hasNext() {
    return hasNextInetSocketAddress()
        || hasNextProxy()
        || hasFailedRoutes();
  }

  /**
   * Returns the next route address to attempt.
   */
  public ProxyRoute next() throws IOException {
    if (!hasNextInetSocketAddress()) {
      if (!hasNextProxy()) {
        if (!hasFailedRoutes()) {
          throw new NoSuchElementException();
        }
        return nextFailedRoute();
      }
      lastProxy = nextProxy();
    }
    lastInetSocketAddress = nextInetSocketAddress();

    ProxyRoute route = new ProxyRoute(address, lastProxy, lastInetSocketAddress);
    if (routeDatabase.containsListener(route)) {
      // Postpone routes that failed recently.
      failedRoutes.add(route);
      return next();
    }

    return route;
  }

  /**
   * Notify the selector that a failed connection was attempted. The proxy should be defined here if
   * the request was attempted through a proxy; this enables the ProxySelector's managed proxy list
   * to be updated.
   *
   * @param failedRoute The failed route
   * @param failure The exception that cause the connection attempt to fail.
   */
  public void connectFailed2(ProxyRoute failedRoute, IOException failure) {
    if (failedRoute.getProxy().type() != Proxy.Type.DIRECT && address.getProxySelector() != null) {
      address.getProxySelector().connectFailed(
          address.getUrl().toUri(), failedRoute.getProxy().address(), failure);
    }

    routeDatabase.addListener(failedRoute);
  }

  private InetSocketAddress lastInetSocketAddress;
  private Proxy lastProxy;
}
