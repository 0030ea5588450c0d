/*
 * Interceptor step that opens a new stream on the chain's transmitter using the HttpClient config.
 * It then proceeds with the same request, that stream and the transmitter's connection.
 */
package app.ui;

import java.io.IOException;

public final class HeaderInterceptor implements Interceptor {
    public final HttpClient config;

    public HeaderInterceptor(HttpClient config) {
        this.config = config;
    }

    @Override
    public HttpResponse intercept(ApiCall chain) throws IOException {
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        RequestConfig2 request = realChain.request();
        HttpConnection streamAllocation = realChain.getTransmitter();
        // The flag passed to newStream is true whenever the request's name differs from the value
        // returned by StringDecryptor.decryptMix.
        return realChain.proceed(request, streamAllocation, streamAllocation.newStream(this.config, !request.name().equals(StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffffefb2)))), streamAllocation.connection());
    }
}
