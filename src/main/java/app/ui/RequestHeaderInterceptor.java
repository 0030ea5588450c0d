/*
 * Fills in request headers the caller did not set, sends the request down the chain, stores
 * cookies from the response and, when it added the encoding header itself and the response uses
 * that encoding, returns a response whose body is read through GzipSource. The content type and
 * length headers come from the body, and when the length is unknown (-1) a different header
 * replaces the length header. Cookies the jar holds for the request's URL are joined into one
 * header. Header names and several values are decoded from encoded strings on each call.
 */
package app.ui;

import java.io.IOException;
import java.util.List;

/**
 * Adds default headers to requests and stores cookies from responses.
 */
public final class RequestHeaderInterceptor implements Interceptor {
  /**
   * Supplies cookies for outgoing requests and receives the cookies from each response through
   * HeaderUtils.storeCookies.
   */
  private final ItemStore2 cookieJar;

  public RequestHeaderInterceptor(ItemStore2 cookieJar) {
    this.cookieJar = cookieJar;
  }

  @Override public HttpResponse intercept(ApiCall chain) throws IOException {
    RequestConfig2 userRequest = chain.request();
    RequestBuilder6 requestBuilder = userRequest.toBuilder();

    RequestBody body = userRequest.loader();
    // Decoded up front because both body branches and the response header stripping use this name.
    String lengthHeader = StringDecryptor.decryptKeyPair("", (short) (SeedGenerator2.nextInt() ^ 0x510e), (short) (SeedGenerator2.nextInt() ^ 0x3aee));
    if (body != null) {
      MediaType contentType = body.contentType();
      if (contentType != null) {
        String contentTypeValue = contentType.toString();
        short key = (short) (SeedGenerator.seedInt() ^ 0xffffad37);
        short offset = (short) (SeedGenerator.seedInt() ^ 0xffffb0ef);
        int[] codePoints = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
          int codePoint = reader.nextChar();
          CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
          codePoints[index] = unitType.decodeChar(key + index + unitType.cipherKey(codePoint) - offset);
          index++;
        }
        // The content type is added only when the body reports one; a body without a media type
        // gets no such header.
        requestBuilder.addHeader(new String(codePoints, 0, index), contentTypeValue);
      }

      long contentLength = body.contentLength();
      String unsizedHeader = StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x19dd));
      // -1 means the length is unknown. In that case the other header is added with its decoded
      // value and the length header removed; otherwise the length is written in decimal and the
      // other header removed, so only one of the pair is left.
      if (contentLength != -1L) {
        requestBuilder.addHeader(lengthHeader, Long.toString(contentLength));
        requestBuilder.removeHeader(unsizedHeader);
      } else {
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x1e3);
        int[] codePoints = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
          int codePoint = reader.nextChar();
          CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
          codePoints[index] = unitType.decodeChar(key + key + key + index + unitType.cipherKey(codePoint));
          index++;
        }
        requestBuilder.addHeader(unsizedHeader, new String(codePoints, 0, index));
        requestBuilder.removeHeader(lengthHeader);
      }
    }

    short targetKey = (short) (RandomSource2.nextRandomInt() ^ 0x7e3b);
    int[] targetChars = new int["".length()];
    CharReader targetReader = new CharReader("");
    int targetIndex = 0;
    while (targetReader.hasNext()) {
      int codePoint = targetReader.nextChar();
      CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
      targetChars[targetIndex] = unitType.decodeChar(unitType.cipherKey(codePoint) - (targetKey + targetKey + targetIndex));
      targetIndex++;
    }
    String targetHeader = new String(targetChars, 0, targetIndex);
    // resolvePolicy returns the request's existing value for a header name; each default below is
    // added only when it returns null, so values set by the caller win.
    String targetValue = userRequest.resolvePolicy(targetHeader);
    // Records whether this interceptor asked for the encoding itself; only then does it take over
    // decoding the response body.
    boolean addedEncoding = false;
    if (targetValue == null) {
      // The value is MessageFormatter.format of the request's spec with false.
      requestBuilder.addHeader(targetHeader, MessageFormatter.format(userRequest.spec(), false));
    }

    String fixedHeader = StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x65f9));
    if (userRequest.resolvePolicy(fixedHeader) == null) {
      short fixedKey = (short) (SeedGenerator2.nextInt() ^ 0x11d0);
      int[] fixedChars = new int["".length()];
      CharReader fixedReader = new CharReader("");
      int fixedIndex = 0;
      while (fixedReader.hasNext()) {
        int codePoint = fixedReader.nextChar();
        CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
        fixedChars[fixedIndex] = unitType.decodeChar(unitType.cipherKey(codePoint) - (fixedKey + fixedIndex));
        fixedIndex++;
      }
      requestBuilder.addHeader(fixedHeader, new String(fixedChars, 0, fixedIndex));
    }

    String encodingHeader = StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xfffff6ab));
    String encodingRequested = userRequest.resolvePolicy(encodingHeader);
    String encodingValue = StringDecryptor.decryptKeyPairShifted("", (short) (RandomSource2.nextRandomInt() ^ 0x2ea9), (short) (RandomSource2.nextRandomInt() ^ 0x1e6e));
    // If the caller set this header, addedEncoding stays false and the response body is passed on
    // as received.
    if (encodingRequested == null) {
      addedEncoding = true;
      requestBuilder.addHeader(encodingHeader, encodingValue);
    }

    // The jar is queried for every request; an empty list adds no cookie header.
    List<Cookie> cookies = cookieJar.load(userRequest.spec());
    if (!cookies.isEmpty()) {
      String cookieValue = buildCookieHeader(cookies);
      requestBuilder.addHeader(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x5289), (short) (SeedGenerator2.nextInt() ^ 0x214e)), cookieValue);
    }

    short tagKey = (short) (RandomSource2.nextRandomInt() ^ 0x5e9a);
    short tagOffset = (short) (RandomSource2.nextRandomInt() ^ 0x5b1c);
    int[] tagChars = new int["".length()];
    CharReader tagReader = new CharReader("");
    int tagIndex = 0;
    while (tagReader.hasNext()) {
      int codePoint = tagReader.nextChar();
      CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
      tagChars[tagIndex] = unitType.decodeChar(unitType.cipherKey(codePoint) - (tagKey + tagIndex) + tagOffset);
      tagIndex++;
    }
    String tagHeader = new String(tagChars, 0, tagIndex);
    if (userRequest.resolvePolicy(tagHeader) == null) {
      requestBuilder.addHeader(tagHeader, StringConstants2.getTag());
    }

    // The rebuilt request goes down the chain; an IOException from there passes straight out of
    // intercept.
    HttpResponse networkResponse = chain.execute(requestBuilder.build());

    // Cookies are taken from the network response's headers before the response is rewritten.
    HeaderUtils.storeCookies(cookieJar, userRequest.spec(), networkResponse.headers());

    // The response builder gets the caller's original request, not the one with the added headers.
    RequestBuilder8 responseBuilder = networkResponse.newBuilder()
        .setUrl(userRequest);

    if (addedEncoding) {
      String responseEncodingHeader = StringDecryptor.decryptKeyPairMixed("", (short) (SeedGenerator2.nextInt() ^ 0x6b42), (short) (SeedGenerator2.nextInt() ^ 0x35f6));
      // equalsIgnoreCase returns false when the header is absent, so a response without that
      // encoding is left as it is; hasBody also skips responses that carry no body.
      if (encodingValue.equalsIgnoreCase(networkResponse.header(responseEncodingHeader))
          && HeaderUtils.hasBody(networkResponse)) {
        GzipSource responseBody = new GzipSource(networkResponse.body().source());
        // The encoding and length headers describe the compressed bytes, so both are removed
        // before the decompressed stream is handed on.
        Headers strippedHeaders = networkResponse.headers().newBuilder()
            .removeAll(responseEncodingHeader)
            .removeAll(lengthHeader)
            .build();
        responseBuilder.setHeaders(strippedHeaders);
        // The new body pairs the stripped headers with a buffered source over the GzipSource.
        responseBuilder.setListener(new TokenProvider(strippedHeaders, StreamFactory.bufferedSource(responseBody)));
      }
    }

    return responseBuilder.build();
  }

  /** Joins the cookies as name=value pairs. */
  private String buildCookieHeader(List<Cookie> cookies) {
    StringBuilder cookieHeader = new StringBuilder();
    for (int i = 0, size = cookies.size(); i < size; i++) {
      // A separator decoded from an encoded string goes before every cookie except the first, so
      // one cookie gives "a=1", and two give "a=1", the separator, then "b=2".
      if (i > 0) {
        short key = (short) (RandomSource.nextInt() ^ 0xffffd239);
        short offset = (short) (RandomSource.nextInt() ^ 0xfffff0fb);
        int[] codePoints = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
          int codePoint = reader.nextChar();
          CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
          codePoints[index] = unitType.decodeChar(key + index + unitType.cipherKey(codePoint) + offset);
          index++;
        }
        cookieHeader.append(new String(codePoints, 0, index));
      }
      Cookie cookie = cookies.get(i);
      cookieHeader.append(cookie.getName()).append('=').append(cookie.getValue());
    }

    return cookieHeader.toString();
  }
}
