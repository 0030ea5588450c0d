package app.ui;

import java.util.List;

public final class RequestConfig2 {
  private final Url cacheSpec;
  private final String name;
  private final Headers policy;
  private final RequestBody loader;
  private final Object tag;

  private volatile CacheControl cachedConfig;

  private RequestConfig2(RequestBuilder6 builder) {
    this.cacheSpec = RequestBuilder6.getUrl(builder);
    this.name = RequestBuilder6.getMethod(builder);
    this.policy = RequestBuilder6.getHeaders(builder).build();
    this.loader = RequestBuilder6.getBody(builder);
    this.tag = RequestBuilder6.getTag(builder) != null ? RequestBuilder6.getTag(builder) : this;
  }

  public RequestConfig2(RequestBuilder6 builder, EmptyStub6 token) {
    this(builder);
  }

  public String resolvePolicy(String name) {
    return policy.get(name);
  }

  public Object tag() {
    return tag;
  }

  public Headers policy() {
    return policy;
  }

  public Url spec() {
    return cacheSpec;
  }

  public Url url() {
    return cacheSpec;
  }

  public boolean isSpecEmpty() {
    return cacheSpec.hasMatchingScheme();
  }

  public List<String> splitValues(String name) {
    return policy.values(name);
  }

  public RequestBody loader() {
    return loader;
  }

  public String name() {
    return name;
  }

  public RequestBuilder6 toBuilder() {
    return new RequestBuilder6(this, null);
  }

  public CacheControl resolvedInstance() {
    CacheControl resolvedConfig = this.cachedConfig;
    return resolvedConfig != null ? resolvedConfig : (this.cachedConfig = CacheControl.parse(policy));
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder()
        .append(StringDecoder.decryptShiftSub("", (short) (KeySourceB.seedInt() ^ 0xffffa004)))
        .append(name)
        .append(StringDecoder.decryptXor("", (short) (KeyProvider.nextInt() ^ 0xfffff927)))
        .append(cacheSpec);
    short seed = (short) (KeyProvider2.nextRandomInt() ^ 0x3594);
    int[] codePoints = new int["".length()];
    CodePointReader reader = new CodePointReader("");
    int index = 0;
    while (reader.hasNext()) {
      int codePoint = reader.next();
      CharCodec codec = CharCodec.of(codePoint);
      codePoints[index] = codec.encode(codec.decode(codePoint) - (seed + index));
      index++;
    }
    builder.append(new String(codePoints, 0, index));
    return builder.append(tag != this ? tag : null).append('}').toString();
  }

  public static String getMethod(RequestConfig2 cookies) {
    return cookies.name;
  }

  public static Headers getHeaders(RequestConfig2 cookies) {
    return cookies.policy;
  }

  public static Url getUrl(RequestConfig2 cookies) {
    return cookies.cacheSpec;
  }

  public static RequestBody getBody(RequestConfig2 cookies) {
    return cookies.loader;
  }

  public static Object getTag(RequestConfig2 cookies) {
    return cookies.tag;
  }

}
