package app.ui;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.security.cert.CertificateException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocketFactory;

/**
 * Recovers from connection failures when another route may work, and follows redirects and
 * authentication challenges, up to a limit.
 */
public final class RetryInterceptor implements Interceptor {
    /** About as many follow-ups as browsers allow. */
    private static final int MAX_FOLLOW_UPS = 20;

    private final HttpClient client;
    private volatile HttpConnection streamAllocation;
    private boolean forWebSocket;
    private volatile boolean canceled;

    public RetryInterceptor(HttpClient client) {
        this.client = client;
    }

    /** Stops the call at once, closing its socket if it has one. */
    public void cancel() {
        canceled = true;
        HttpConnection allocation = streamAllocation;
        if (allocation != null) {
            allocation.cancel();
        }
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setForWebSocket(boolean forWebSocket) {
        this.forWebSocket = forWebSocket;
    }

    public boolean isForWebSocket() {
        return forWebSocket;
    }

    public HttpConnection getStreamAllocation() {
        return streamAllocation;
    }

    @Override
    public HttpResponse intercept(ApiCall chain) throws IOException {
        RequestConfig2 request = chain.request();
        streamAllocation = new HttpConnection(client.getConnectionPool(), createAddress(request.spec()));

        int followUpCount = 0;
        HttpResponse priorResponse = null;
        while (true) {
            if (canceled) {
                streamAllocation.release();
                throw new IOException("Canceled");
            }

            HttpResponse response;
            boolean releaseConnection = true;
            try {
                response = ((RealInterceptorChain) chain).proceed(request, streamAllocation, null, null);
                releaseConnection = false;
            } catch (IOException e) {
                // The request may have reached the server; retry only what recover() allows.
                if (!recover(e, request)) {
                    throw e;
                }
                releaseConnection = false;
                continue;
            } finally {
                if (releaseConnection) {
                    streamAllocation.streamFailed(null);
                    streamAllocation.release();
                }
            }

            // Keep the prior response, without its body, on the final one.
            if (priorResponse != null) {
                response = response.newBuilder()
                        .priorResponse(priorResponse.newBuilder().body(null).build())
                        .build();
            }

            RequestConfig2 followUp = followUpRequest(response);
            if (followUp == null) {
                if (!forWebSocket) {
                    streamAllocation.release();
                }
                return response;
            }

            MessageFormatter.closeQuietly(response.body());

            if (++followUpCount > MAX_FOLLOW_UPS) {
                streamAllocation.release();
                throw new ProtocolException("Too many follow-up requests: " + followUpCount);
            }

            if (!sameConnection(response, followUp.spec())) {
                streamAllocation.release();
                streamAllocation = new HttpConnection(client.getConnectionPool(), createAddress(followUp.spec()));
            }

            request = followUp;
            priorResponse = response;
        }
    }

    /** The address of the origin of url: only scheme, host and port, so calls to it can share connections. */
    private HttpClientConfig createAddress(Url url) {
        SSLSocketFactory sslSocketFactory = null;
        HostnameVerifier hostnameVerifier = null;
        CertificatePinner certificatePinner = null;
        if (url.hasMatchingScheme()) {
            sslSocketFactory = client.getSslSocketFactory();
            hostnameVerifier = client.getHostnameVerifier();
            certificatePinner = client.getCertificatePinner();
        }
        Url origin = new UrlBuilder()
                .scheme(url.getScheme())
                .host(url.getHost())
                .port(url.getPort())
                .build();
        return new HttpClientConfig(origin, client.getDns(), client.getSocketFactory(), sslSocketFactory,
                hostnameVerifier, certificatePinner, client.getProxyAuthenticator(), client.getProxy(),
                client.getProtocols(), client.getConnectionSpecs(), client.getProxySelector());
    }

    /** Whether the failed request may be tried again, on this or another route. */
    private boolean recover(IOException e, RequestConfig2 userRequest) {
        streamAllocation.streamFailed(e);
        if (!client.getRetryOnConnectionFailure()) {
            return false;
        }
        if (!isRecoverable(e)) {
            return false;
        }
        return streamAllocation.hasMoreRoutes();
    }

    private boolean isRecoverable(IOException e) {
        if (e instanceof ProtocolException) {
            return false; // A protocol problem won't go away on another route.
        }
        if (e instanceof InterruptedIOException) {
            // A connect timeout may succeed on another route; other interruptions end the call.
            return e instanceof SocketTimeoutException;
        }
        if (e instanceof SSLHandshakeException && e.getCause() instanceof CertificateException) {
            return false; // Certificates are checked the same way everywhere.
        }
        return !(e instanceof SSLPeerUnverifiedException);
    }

    /** The request that answers the response's redirect or challenge, or null if there is none to make. */
    private RequestConfig2 followUpRequest(HttpResponse userResponse) throws IOException {
        if (userResponse == null) {
            throw new IllegalStateException();
        }
        RealConnection connection = streamAllocation.connection();
        ProxyRoute route = connection != null ? connection.route() : null;
        int responseCode = userResponse.code();
        String method = userResponse.request().name();
        switch (responseCode) {
            case HttpURLConnection.HTTP_PROXY_AUTH:
                Proxy selectedProxy = route != null ? route.getProxy() : client.getProxy();
                if (selectedProxy == null || selectedProxy.type() != Proxy.Type.HTTP) {
                    throw new ProtocolException("Received HTTP_PROXY_AUTH (407) code while not using proxy");
                }
                return client.getProxyAuthenticator().open(route, userResponse);

            case HttpURLConnection.HTTP_UNAUTHORIZED:
                return client.getAuthenticator().open(route, userResponse);

            case 307:
            case 308:
                // A temporary or permanent redirect of anything but GET or HEAD is not followed.
                if (!method.equals("GET") && !method.equals("HEAD")) {
                    return null;
                }
                return redirect(userResponse, method);

            case HttpURLConnection.HTTP_MULT_CHOICE:
            case HttpURLConnection.HTTP_MOVED_PERM:
            case HttpURLConnection.HTTP_MOVED_TEMP:
            case HttpURLConnection.HTTP_SEE_OTHER:
                return redirect(userResponse, method);

            case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
                // The server timed the request out; send it once more unless that already failed.
                return userResponse.priorResponse() != null
                        && userResponse.priorResponse().code() == HttpURLConnection.HTTP_CLIENT_TIMEOUT
                        ? null
                        : userResponse.request();

            default:
                return null;
        }
    }

    private RequestConfig2 redirect(HttpResponse userResponse, String method) {
        if (!client.getFollowRedirects()) {
            return null;
        }
        String location = userResponse.header("Location");
        if (location == null) {
            return null;
        }
        Url url = userResponse.request().spec().resolve(location);
        if (url == null) {
            return null; // A scheme other than http or https.
        }
        boolean sameScheme = url.getScheme().equals(userResponse.request().spec().getScheme());
        if (!sameScheme && !client.getFollowSslRedirects()) {
            return null;
        }

        RequestBuilder6 requestBuilder = userResponse.request().toBuilder();
        if (!method.equals("GET") && !method.equals("HEAD")) {
            // Except for PROPFIND, a redirected request with a body becomes a GET without one.
            boolean keepBody = method.equals("PROPFIND");
            if (keepBody) {
                requestBuilder.method(method, userResponse.request().loader());
            } else {
                requestBuilder.method("GET", null);
                requestBuilder.removeHeader("Transfer-Encoding");
                requestBuilder.removeHeader("Content-Length");
                requestBuilder.removeHeader("Content-Type");
            }
        }
        // Credentials are not sent to another host.
        if (!sameConnection(userResponse, url)) {
            requestBuilder.removeHeader("Authorization");
        }
        return requestBuilder.setUrl(url).build();
    }

    private boolean sameConnection(HttpResponse response, Url followUp) {
        Url url = response.request().spec();
        return url.getHost().equals(followUp.getHost())
                && url.getPort() == followUp.getPort()
                && url.getScheme().equals(followUp.getScheme());
    }
}
