/*
 * Implements FileOpener by ignoring both arguments and always returning null.
 */
package app.ui;

public final class NoopResolver implements FileOpener {
    @Override
    public RequestConfig2 open(ProxyRoute proxyRoute, HttpResponse httpResponse) {
        return null;
    }
}
