/*
 * Runs the final step of an interceptor chain, doing the HTTP exchange on the chain's codec. It
 * writes the request headers and streams a body from the request's loader when both checks pass.
 * It then finishes the request and builds the response with the handshake and timestamps for send
 * and receive. Unless this is a WebSocket upgrade answered with 101, the body is read through the
 * codec. A matching header value on either side flags the connection as closing, and a 204 or 205
 * with a positive body length raises a ProtocolException.
 */
package app.ui;

import java.io.IOException;
import java.net.ProtocolException;

public final class CallServerInterceptor implements Interceptor {
    private final boolean forWebSocket;

    public CallServerInterceptor(boolean forWebSocket) {
        this.forWebSocket = forWebSocket;
    }

    @Override
    public HttpResponse intercept(ApiCall chain) throws IOException {
        RealInterceptorChain realChain = (RealInterceptorChain)chain;
        ConnectionApi httpCodec = realChain.getRequestBody();
        HttpConnection transmitter = realChain.getTransmitter();
        RequestConfig2 request = chain.request();
        // Captured before the request is written, so sentRequestAtMillis covers the whole write
        // and not just the response wait.
        long sentRequestMillis = System.currentTimeMillis();
        httpCodec.writeRequest(request);
        if (StringMatcher.checkFallback(request.name()) && request.loader() != null) {
            // The sink is opened with the loader's declared content length, and it is closed right
            // after writeTo so the body is flushed before finishRequest.
            BufferedOutput bufferedRequestBody = StreamFactory.bufferedSink(httpCodec.openSink(request, request.loader().contentLength()));
            request.loader().writeTo(bufferedRequestBody);
            bufferedRequestBody.close();
        }

        httpCodec.finishRequest();
        HttpResponse response = httpCodec.takeResponse().request(request).handshake(transmitter.connection().handshake()).sentRequestAtMillis(sentRequestMillis).receivedResponseAtMillis(System.currentTimeMillis()).build();
        // For a WebSocket upgrade answered with 101, the builder's body is kept and not replaced
        // by a codec-read body, which leaves the connection stream for the socket.
        if (!this.forWebSocket || response.code() != 101) {
            response = response.newBuilder().body(httpCodec.readResponse(response)).build();
        }

        RequestConfig2 sentRequest = response.request();
        String headerName = StringDecryptor.decryptMasked("", (short)(PrimarySeed.value() ^ 0x2435));
        String requestValue = sentRequest.resolvePolicy(headerName);
        short key = (short)(PrimarySeed.value() ^ 0x5fe6);
        // decode the expected header value code point by code point
        int[] decoded = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            decoded[index] = codec.fromIndex(key + key + key + index + codec.toIndex(codePoint));
            index++;
        }
        String expectedValue = new String(decoded, 0, index);
        // The comparison ignores case and checks the value from the sent request first, then the
        // response header of the same name; either match is enough.
        if (expectedValue.equalsIgnoreCase(requestValue) || expectedValue.equalsIgnoreCase(response.header(headerName))) {
            transmitter.markConnectionClosing();
        }

        int code = response.code();
        // Returns for every code other than 204 and 205, and also for those two when the body
        // length is zero or negative (an unknown length of -1 passes).
        if ((code != 204 && code != 205) || response.body().contentLength() <= 0L) {
            return response;
        }

        StringBuilder message = new StringBuilder().append(StringDecryptor.decryptOffset("", (short)(SecondarySeed.value() ^ 0x7f33))).append(code);
        short suffixKey = (short)(TertiarySeed.value() ^ 0xffffecfb);
        int[] suffix = new int["".length()];
        CodePointReader suffixReader = new CodePointReader("");
        int suffixIndex = 0;
        while (suffixReader.hasNext()) {
            int codePoint = suffixReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            suffix[suffixIndex] = codec.fromIndex(suffixKey + suffixIndex + codec.toIndex(codePoint));
            suffixIndex++;
        }
        throw new ProtocolException(message.append(new String(suffix, 0, suffixIndex)).append(response.body().contentLength()).toString());
    }
}
