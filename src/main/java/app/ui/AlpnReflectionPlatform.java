/*
 * Implements a TLS platform that drives ALPN protocol negotiation through static methods and
 * listener interfaces found by reflection at run time. findPlatform resolves a provider class,
 * three classes whose names extend the provider's name, and three static methods that take an
 * SSLSocket. It returns null when any of them is absent. configureTlsExtensions installs a dynamic
 * proxy that implements both listener interfaces and is backed by a StringProxyHandler holding the
 * protocol names. getSelectedProtocol later reads that same handler back from the socket, and
 * afterHandshake calls the clear method. The proxy's handler is the state shared between the set
 * and get calls, so configureTlsExtensions has to run on a socket before getSelectedProtocol can
 * find a handler.
 */
package app.ui;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;

import javax.net.ssl.SSLSocket;

/** ALPN 协议的反射调用实现类 */
public class AlpnReflectionPlatform extends TlsPlatform {

  /**
   * Static method invoked with a socket and the provider proxy; findPlatform supplies it as the
   * put method.
   */
  private final Method setAlpnMethod;
  private final Method getAlpnMethod;
  private final Method clearAlpnMethod;

  /**
   * The two interfaces the proxy implements; both are passed together to Proxy.newProxyInstance.
   */
  private final Class<?> clientProvider;
  private final Class<?> serverProvider;

  public AlpnReflectionPlatform(Method setAlpnMethod, Method getAlpnMethod,
      Method clearAlpnMethod, Class<?> clientProvider, Class<?> serverProvider) {
    this.setAlpnMethod = setAlpnMethod;
    this.getAlpnMethod = getAlpnMethod;
    this.clearAlpnMethod = clearAlpnMethod;
    this.clientProvider = clientProvider;
    this.serverProvider = serverProvider;
  }

  /**
   * Looks up the provider classes and methods by reflection.
   *
   * @return the platform, or null if a class or method is missing
   */
  public static TlsPlatform findPlatform() {
    try {
      // Each class and method name is produced at run time from a key and a decoding routine
      // instead of being stored as a literal.
      String providerName =
          Affordance.decodeClassName("", (short) (RandomSource.nextInt() ^ 0xffffaa90), (short) (RandomSource.nextInt() ^ 0xffffbdf2));
      Class<?> providerClass =
          Class.forName(providerName);
      // This class is the second parameter type of the put method that is looked up below.
      Class<?> extendedProviderClass =
          Class.forName(
              providerName + Affordance.decodeNameSuffix("", (short) (SeedGenerator.seedInt() ^ 0xffffb274), (short) (SeedGenerator.seedInt() ^ 0xffffdc21)));
      Class<?> clientProviderClass =
          Class.forName(
              providerName + Affordance.decodeNestedSuffix("", (short) (RandomSource.nextInt() ^ 0xffffec13)));
      short serverKey = (short) (SeedGenerator.seedInt() ^ 0xffffbf5f);
      // The loop rebuilds a name suffix one code point at a time, shifting each input index up by
      // three times the key plus the character's position; the array is sized to the source string
      // because each code point yields exactly one output.
      int[] serverCodes = new int["".length()];
      CodePointReader serverReader = new CodePointReader("");
      int serverCount = 0;
      while (serverReader.hasNext()) {
        int codePoint = serverReader.next();
        CharMapper mapper = CharMapper.of(codePoint);
        serverCodes[serverCount] = mapper.fromIndex(serverKey + serverKey + serverKey + serverCount + mapper.toIndex(codePoint));
        serverCount++;
      }
      Class<?> serverProviderClass =
          Class.forName(
              providerName + new String(serverCodes, 0, serverCount));

      // Same loop shape as above, but it subtracts twice the key plus the position.
      short putKey = (short) (SeedGenerator.seedInt() ^ 0xffffe198);
      int[] putCodes = new int["".length()];
      CodePointReader putReader = new CodePointReader("");
      int putCount = 0;
      while (putReader.hasNext()) {
        int codePoint = putReader.next();
        CharMapper mapper = CharMapper.of(codePoint);
        putCodes[putCount] = mapper.fromIndex(mapper.toIndex(codePoint) - (putKey + putKey + putCount));
        putCount++;
      }
      // getMethod needs the exact parameter types (SSLSocket, then the extended class), otherwise
      // it throws NoSuchMethodException.
      Method putMethod =
          providerClass.getMethod(
              new String(putCodes, 0, putCount),
              SSLSocket.class,
              extendedProviderClass);
      Method getMethod =
          providerClass.getMethod(Affordance.decodeMethodName("", (short) (SeedGenerator.seedInt() ^ 0xffff99c0)), SSLSocket.class);
      Method removeMethod = providerClass.getMethod(Affordance.decodeMemberName("", (short) (SeedGenerator.seedInt() ^ 0xffffcc60)), SSLSocket.class);
      return new AlpnReflectionPlatform(
          putMethod, getMethod, removeMethod, clientProviderClass, serverProviderClass);
    } catch (ClassNotFoundException | NoSuchMethodException ignored) {
    }
    return null;
  }

  @Override
  public void afterHandshake(SSLSocket socket) {
    try {
      // The method is static, so the receiver passed to invoke is null.
      clearAlpnMethod.invoke(null, socket);
    } catch (IllegalAccessException | InvocationTargetException ignored) {
      throw new AssertionError();
    }
  }

  @Override
  public String getSelectedProtocol(SSLSocket socket) {
    try {
      // Proxy.getInvocationHandler throws IllegalArgumentException if the returned object is not a
      // proxy, and the cast fails if its handler is not a StringProxyHandler.
      StringProxyHandler alpnProvider =
          (StringProxyHandler)
              Proxy.getInvocationHandler(getAlpnMethod.invoke(null, socket));
      // 没有协商协议
      if (!StringProxyHandler.wasVoidCalled(alpnProvider) && StringProxyHandler.getLastValue(alpnProvider) == null) {
        TlsPlatform platform = TlsPlatform.get();
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x7aef);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
          int codePoint = reader.next();
          CharMapper mapper = CharMapper.of(codePoint);
          codes[count] = mapper.fromIndex(key + key + count + mapper.toIndex(codePoint));
          count++;
        }
        platform.logPlatform(4, new String(codes, 0, count), null);
        return null;
      }
      // The last value is returned only if no void callback was recorded; otherwise the result is
      // null.
      if (!StringProxyHandler.wasVoidCalled(alpnProvider)) {
        return StringProxyHandler.getLastValue(alpnProvider);
      }
      return null;
    } catch (InvocationTargetException | IllegalAccessException ignored) {
      throw new AssertionError();
    }
  }

  @Override
  public void configureTlsExtensions(SSLSocket socket, String hostname, List<Protocol> peerProtocols) {
    List<String> stringList = protocolNames(peerProtocols);
    try {
      // The proxy is defined in TlsPlatform's class loader, so both interfaces must be visible
      // from that loader.
      Object alpnProvider =
          Proxy.newProxyInstance(
              TlsPlatform.class.getClassLoader(),
              new Class<?>[] {clientProvider, serverProvider},
              new StringProxyHandler(stringList));
      setAlpnMethod.invoke(null, socket, alpnProvider);
    } catch (InvocationTargetException | IllegalAccessException e) {
      throw new AssertionError(e);
    }
  }
}
