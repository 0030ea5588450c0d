package app.ui;

import java.io.IOException;
import java.util.List;

public final class RealInterceptorChain implements ApiCall {
  private final List<Interceptor> interceptors;
  private final HttpConnection transmitter;
  private final ConnectionApi requestBody;
  private final RequestConfig2 call;
  private final ConnectionInfo connection;
  private final int index;
  private int callCount;

  public RealInterceptorChain(List<Interceptor> interceptors, HttpConnection transmitter,
      ConnectionApi requestBody, ConnectionInfo connection, int index,
      RequestConfig2 call) {
    this.interceptors = interceptors;
    this.connection = connection;
    this.transmitter = transmitter;
    this.requestBody = requestBody;
    this.index = index;
    this.call = call;
  }

  @Override public ConnectionInfo getLogger() {
    return connection;
  }

  private boolean sameConnection(Url url) {
    return url.getHost().equals(connection.getInputBuffer().getAddress().getUrl().getHost())
        && url.getPort() == connection.getInputBuffer().getAddress().getUrl().getPort();
  }

  public HttpConnection getTransmitter() {
    return transmitter;
  }

  public ConnectionApi getRequestBody() {
    return requestBody;
  }

  @Override public HttpResponse execute(RequestConfig2 request) throws IOException {
    return proceed(request, transmitter, requestBody, connection);
  }

  public HttpResponse proceed(RequestConfig2 request) throws IOException {
    return execute(request);
  }

  public HttpResponse proceed(RequestConfig2 call, HttpConnection transmitter,
      ConnectionApi requestBody, ConnectionInfo connection) throws IOException {
    if (index >= interceptors.size()) throw new AssertionError();

    callCount++;

    String prefix = StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x5aa));

    // With a request body set, the request must still target the same host and port.
    if (this.requestBody != null && !sameConnection(call.spec())) {
      StringBuilder message = new StringBuilder().append(prefix).append(interceptors.get(index - 1));
      short key = (short) (SeedGenerator.seedInt() ^ 0xffffa53b);
      int[] chars = new int["".length()];
      CodePointReader reader = new CodePointReader("");
      int length = 0;
      while (reader.hasNext()) {
        int c = reader.next();
        CharTransform transform = CharTransform.of(c);
        chars[length] = transform.fromValue(key + length + transform.toValue(c));
        length++;
      }
      throw new IllegalStateException(message.append(new String(chars, 0, length)).toString());
    }

    String suffix = StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x770b));

    // With a request body set, proceed may run only once.
    if (this.requestBody != null && callCount > 1) {
      throw new IllegalStateException(prefix + interceptors.get(index - 1) + suffix);
    }

    // Call the next interceptor in the chain.
    RealInterceptorChain next = new RealInterceptorChain(interceptors, transmitter, requestBody,
        connection, index + 1, call);
    Interceptor interceptor = interceptors.get(index);

    HttpResponse ftq = interceptor.intercept(next);

    // The next interceptor must have called proceed exactly once.
    if (requestBody != null && index + 1 < interceptors.size() && next.callCount != 1) {
      throw new IllegalStateException(prefix + interceptor + suffix);
    }

    // Confirm that the intercepted response isn't null.
    if (ftq == null) {
      StringBuilder message = new StringBuilder()
          .append(StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x7875)))
          .append(interceptor);
      short key = (short) (SeedGenerator.seedInt() ^ 0xffff999d);
      short offset = (short) (SeedGenerator.seedInt() ^ 0xffffc45f);
      int[] chars = new int["".length()];
      CodePointReader reader = new CodePointReader("");
      int length = 0;
      while (reader.hasNext()) {
        int c = reader.next();
        CharTransform transform = CharTransform.of(c);
        chars[length] = transform.fromValue(transform.toValue(c) - (key + length) - offset);
        length++;
      }
      throw new NullPointerException(message.append(new String(chars, 0, length)).toString());
    }

    return ftq;
  }

  @Override public RequestConfig2 request() {
    return call;
  }
}
