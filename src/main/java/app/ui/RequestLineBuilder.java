/*
 * Builds an HTTP request line from a RequestConfig2. The line is the method name, a space, either
 * the full spec or its path and query, and then a trailing string computed in place.
 */
package app.ui;

import java.net.Proxy;

public final class RequestLineBuilder {
    private RequestLineBuilder() {
    }

    /**
     * Returns the encoded path, followed by the encoded query only when the URL has one.
     */
    public static String hostPort(Url url) {
        String path = url.encodedPath();
        String query = url.encodedQuery();
        return query != null
                ? path + "" + query
                : path;
    }

    /**
     * Returns the request line for {@code config1}. Use of an HTTP proxy may alter the target form.
     */
    public static String buildRequestLine(RequestConfig2 config1, Proxy.Type type) {
        StringBuilder result = new StringBuilder();
        result.append(config1.name());
        result.append(' ');
        if (shouldUseAbsoluteUrl(config1, type)) {
            result.append(config1.spec());
        } else {
            result.append(hostPort(config1.spec()));
        }
        result.append(StringDecryptor.decryptMix("", (short)(SeedGenerator.seedInt() ^ 0xffff9b18)));
        return result.toString();
    }

    /**
     * The absolute form is used only with an HTTP proxy and a non-empty spec. Direct and SOCKS
     * connections get the path form.
     */
    private static boolean shouldUseAbsoluteUrl(RequestConfig2 request, Proxy.Type proxyType) {
        return !request.isSpecEmpty()
                && proxyType == Proxy.Type.HTTP;
    }
}
