/*
 * Holds one network route as a config, a java.net.Proxy and a socket address. All three are
 * required and fixed at construction. Equality and hashing use all three, so routes can serve as
 * map keys or set members. isHttpProxy tells whether the route sends TLS traffic through an HTTP
 * proxy.
 */
package app.ui;

import java.net.InetSocketAddress;
import java.net.Proxy;

public final class ProxyRoute {
    public final HttpClientConfig address;
    public final Proxy proxy;
    public final InetSocketAddress socketAddress;

    public ProxyRoute(HttpClientConfig address, Proxy proxy, InetSocketAddress socketAddress) {
        // Checked in order address, proxy, socketAddress. Only the first null found is reported,
        // as a NullPointerException whose message is built at run time.
        if (address == null) {
            short key = (short) (RandomSource2.nextRandomInt() ^ 0x6d01);
            int[] codes = new int["".length()];
            CodeUnitReader reader = new CodeUnitReader("");
            int index = 0;
            while (reader.hasNext()) {
                int code = reader.next();
                CodeMapper mapper = CodeMapper.forCode(code);
                codes[index] = mapper.fromIndex(mapper.toIndex(code) - (key + key + key + index));
                index++;
            }
            throw new NullPointerException(new String(codes, 0, index));
        } else if (proxy == null) {
            throw new NullPointerException(StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xfffff0d0), (short) (RandomSource.nextInt() ^ 0xffff940a)));
        } else if (socketAddress == null) {
            throw new NullPointerException(StringDecryptor.decryptAndMask("", (short) (SeedGenerator.seedInt() ^ 0xffff99f4), (short) (SeedGenerator.seedInt() ^ 0xffffb9da)));
        } else {
            this.address = address;
            this.proxy = proxy;
            this.socketAddress = socketAddress;
        }
    }

    public HttpClientConfig getAddress() {
        return this.address;
    }

    public InetSocketAddress getSocketAddress() {
        return this.socketAddress;
    }

    @Override
    public boolean equals(Object other) {
        // Two routes are equal only when all three parts are equal. A subclass or null argument
        // fails the instanceof test.
        return (other instanceof ProxyRoute) && this.address.equals(((ProxyRoute) other).address) && this.proxy.equals(((ProxyRoute) other).proxy) && this.socketAddress.equals(((ProxyRoute) other).socketAddress);
    }

    @Override
    public int hashCode() {
        // Example: if all three hash codes are 0, the result is (527 × 31) × 31 = 506447. Any
        // change in one part changes the result.
        return ((((this.address.hashCode() + 527) * 31) + this.proxy.hashCode()) * 31) + this.socketAddress.hashCode();
    }

    public Proxy getProxy() {
        return this.proxy;
    }

    public boolean isHttpProxy() {
        // True only when the config has an SSL socket factory and the proxy's type is HTTP. SOCKS
        // and DIRECT proxies give false.
        return (this.address.getSslSocketFactory() != null) && (this.proxy.type() == Proxy.Type.HTTP);
    }
}
