/*
 * Holds the parts of one HTTP response: the request, protocol, status code and message, handshake,
 * headers, body, timestamps and linked responses. Every field is copied once from a
 * RequestBuilder8 in the private constructor. The fields are exposed through instance getters and
 * a matching set of static accessors that take the response as an argument. Other methods derive
 * extra views from them: header lookups, authentication challenges for 401 and 407, cache control
 * parsed lazily, a bounded copy of the body, and status-range tests. newBuilder goes the other
 * way, and close hands off to the body.
 */
package app.ui;

import java.io.Closeable;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class HttpResponse implements Closeable {
  private final RequestConfig2 request;
  private final Protocol protocol;
  private final int code;
  private final String message;
  private final SslSessionInfo handshake;
  private final Headers headers;
  private final ResponseBody body;
  private final HttpResponse networkResponse;
  private final HttpResponse cacheResponse;
  private final HttpResponse priorResponse;
  private final long sentRequestAtMillis;
  private final long receivedResponseAtMillis;

  /**
   * volatile makes a parsed value visible to other threads. Two threads that both find null may
   * both parse, and the last write is kept.
   */
  private volatile CacheControl cacheControl; // Lazily initialized.

  /**
   * The pairing below decides which builder getter fills which field. For example, getUrl supplies
   * request and getPriority supplies code, so changing a line here moves a value to a different
   * field.
   */
  private HttpResponse(RequestBuilder8 builder) {
    this.request = RequestBuilder8.getUrl(builder);
    this.protocol = RequestBuilder8.getMethod(builder);
    this.code = RequestBuilder8.getPriority(builder);
    this.message = RequestBuilder8.getTag(builder);
    this.handshake = RequestBuilder8.getCache(builder);
    this.headers = RequestBuilder8.getHeaders(builder).entries();
    this.body = RequestBuilder8.getListener(builder);
    this.networkResponse = RequestBuilder8.getAuth(builder);
    this.cacheResponse = RequestBuilder8.getCookie(builder);
    this.priorResponse = RequestBuilder8.getContent(builder);
    this.sentRequestAtMillis = RequestBuilder8.getTimeoutMs(builder);
    this.receivedResponseAtMillis = RequestBuilder8.getMaxAge(builder);
  }

  /**
   * The tag parameter is ignored. The constructor only requires the caller to hold a
   * ResponseAccessTag and then builds the response as the private constructor does.
   */
  public HttpResponse(RequestBuilder8 builder, ResponseAccessTag tag) {
    this(builder);
  }

  // Static field accessors.
  public static HttpResponse priorResponse(HttpResponse response) {
    // Each static accessor reads the field of the given response directly, so passing a null
    // response throws NullPointerException.
    return response.priorResponse;
  }

  public static Headers headers(HttpResponse response) {
    return response.headers;
  }

  public static HttpResponse cacheResponse(HttpResponse response) {
    return response.cacheResponse;
  }

  public static int code(HttpResponse response) {
    return response.code;
  }

  public static RequestConfig2 request(HttpResponse response) {
    return response.request;
  }

  public static long sentRequestAtMillis(HttpResponse response) {
    return response.sentRequestAtMillis;
  }

  public static ResponseBody body(HttpResponse response) {
    return response.body;
  }

  public static HttpResponse networkResponse(HttpResponse response) {
    return response.networkResponse;
  }

  public static SslSessionInfo handshake(HttpResponse response) {
    return response.handshake;
  }

  public static long receivedResponseAtMillis(HttpResponse response) {
    return response.receivedResponseAtMillis;
  }

  public static Protocol protocol(HttpResponse response) {
    return response.protocol;
  }

  public static String message(HttpResponse response) {
    return response.message;
  }

  public RequestConfig2 request() {
    return request;
  }

  public Protocol protocol() {
    return protocol;
  }

  /** Numeric status code, like 200, 404. */
  public int code() {
    return code;
  }

  public String message() {
    return message;
  }

  public SslSessionInfo handshake() {
    return handshake;
  }

  public List<String> headers(String name) {
    return headers.values(name);
  }

  public String header(String name) {
    return header(name, null);
  }

  public String header(String name, String defaultValue) {
    // A missing header comes back as null and is replaced by defaultValue. header(name) passes
    // null, so a missing header yields null there too.
    String result = headers.get(name);
    return result != null ? result : defaultValue;
  }

  public Headers headers() {
    return headers;
  }

  public HttpResponse priorResponse() {
    return priorResponse;
  }

  /**
   * Authentication challenges for a 401 or 407 response; empty for any other code.
   */
  public List<NamePair> challenges() {
    // The challenge header name is chosen by status. The 401 and 407 branches each assemble their
    // own name, and every other code returns an empty list before any header is parsed.
    String challengeHeader;
    if (code == 401) {
      short first = (short) (RandomSource.nextInt() ^ 0xffffa491);
      short second = (short) (RandomSource.nextInt() ^ 0xffffce50);
      int[] decoded = new int["".length()];
      CharReader reader = new CharReader("");
      int index = 0;
      while (reader.hasNext()) {
        int codePoint = reader.nextChar();
        CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
        decoded[index] = unit.decodeChar(unit.cipherKey(codePoint) - (first + index) + second);
        index++;
      }
      challengeHeader = new String(decoded, 0, index);
    } else {
      if (code != 407) {
        return Collections.emptyList();
      }
      short first = (short) (RandomSource2.nextRandomInt() ^ 0x4898);
      short second = (short) (RandomSource2.nextRandomInt() ^ 0x6b1d);
      int[] decoded = new int["".length()];
      CharReader reader = new CharReader("");
      int index = 0;
      while (reader.hasNext()) {
        int codePoint = reader.nextChar();
        CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
        decoded[index] = unit.decodeChar(first + index + unit.cipherKey(codePoint) - second);
        index++;
      }
      challengeHeader = new String(decoded, 0, index);
    }
    // Parses the challenges from this response's own headers under the name chosen above.
    return HeaderUtils.parseChallenges(headers(), challengeHeader);
  }

  /**
   * Returns the cache control parsed from this response's headers, parsing it on first use.
   */
  public CacheControl cacheControl() {
    // Reads the field once into a local, so the null test and the returned value refer to the same
    // object.
    CacheControl result = cacheControl;
    return result != null ? result : (cacheControl = CacheControl.parse(headers));
  }

  /** Returns the raw response body. */
  public ResponseBody body() {
    return body;
  }

  public HttpResponse networkResponse() {
    return networkResponse;
  }

  public HttpResponse cacheResponse() {
    return cacheResponse;
  }

  /** Request start time. */
  public long sentRequestAtMillis() {
    return sentRequestAtMillis;
  }

  /** Response receive time. */
  public long receivedResponseAtMillis() {
    return receivedResponseAtMillis;
  }

  /**
   * Peeks up to {@code byteCount} bytes from the response body and returns them as a new response
   * body. If fewer than {@code byteCount} bytes are in the response body, the full response body is
   * returned.
   */
  public ResponseBody peekBody(long byteCount) throws IOException {
    // Asks the source for byteCount bytes, then clones the buffer returned by peeked.timeout().
    // The body is read from the clone, so what it holds is separate from that buffer.
    ReadableSource peeked = body.source();
    peeked.request(byteCount);
    Buffer2 clone = peeked.timeout().clone();
    // Trims an oversized clone. With byteCount 100 and 250 buffered bytes, the first 100 move into
    // a new buffer, the rest are cleared, and the size passed to fromSource is 100.
    if (clone.size() > byteCount) {
      Buffer2 result = new Buffer2();
      result.write(clone, byteCount);
      clone.clear();
      clone = result;
    }
    return ResponseBody.fromSource(body.contentType(), clone.size(), clone);
  }

  /**
   * Returns true if the code is in [200..300).
   */
  public boolean isSuccessful() {
    // For example, 204 gives true and both 199 and 300 give false.
    return code >= 200 && code < 300;
  }

  /**
   * Returns true if the code is a redirect status (300 to 303, 307 or 308).
   */
  public boolean isRedirect() {
    // Codes 304, 305 and 306 are not listed, so they return false.
    switch (code) {
      case 307:
      case 308:
      case 300:
      case 301:
      case 302:
      case 303:
        return true;
      default:
        return false;
    }
  }

  public RequestBuilder8 newBuilder() {
    // Passes this response and null to the builder constructor.
    return new RequestBuilder8(this, null);
  }

  /**
   * Closes the response body. Equivalent to {@code body().close()}.
   */
  @Override public void close() {
    // Only the body is closed. The network, cache and prior responses are left untouched.
    body.close();
  }

  @Override public String toString() {
    // Builds a one-line summary of protocol, code, message and request URL with separator text
    // between them, and ends it with '}'. A null request makes request.url() throw.
    StringBuilder builder = new StringBuilder()
        .append(StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x743d))).append(protocol)
        .append(StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffff9b8d))).append(code);
    short key = (short) (SeedGenerator2.nextInt() ^ 0x1ff2);
    int[] decoded = new int["".length()];
    CharReader reader = new CharReader("");
    int index = 0;
    while (reader.hasNext()) {
      int codePoint = reader.nextChar();
      CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
      decoded[index] = unit.decodeChar(unit.cipherKey(codePoint) - (key + key + index));
      index++;
    }
    return builder.append(new String(decoded, 0, index)).append(message)
        .append(StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffffb690)))
        .append(request.url()).append('}').toString();
  }
}
