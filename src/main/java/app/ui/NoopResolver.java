package app.ui;

public final class NoopResolver implements ResolverFactory {
    @Override
    public RequestConfig2 open(ProxyRoute proxyRoute, HttpResponse httpResponse) {
        return null;
    }
}
