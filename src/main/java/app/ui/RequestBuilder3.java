/*
 * Turns a prepared RequestSpec into a reusable request factory. The constructor copies the method,
 * URL parts, headers, content type, body flags, per-argument value encoders and response converter
 * from the spec. Each build call starts a new RequestBuilder7, lets the encoder at each position
 * write the matching argument into it, and returns the finished RequestConfig2. convert turns a
 * response body into T, and static helpers extract parameter names from a path and map primitive
 * classes to wrapper classes.
 */
package app.ui;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RequestBuilder3<T> {
	public static final String DECODED_TEXT
    = DecodeStringUtils.decryptPair(
    		"", 
    		(short)(KeyGenerator.keyNextInt() ^ 0xFFFFEFCC), 
    		(short)(KeyGenerator.keyNextInt() ^ 0xFFFFF36C)
    	);

	/**
	 * Patterns are compiled once at class load. parseParamNames relies on PARAM_PATTERN having at
	 * least one capture group.
	 */
	public static final Pattern PARAM_PATTERN = Pattern.compile(
			DecodeStringUtils.decryptDual(
					"", 
					(short)(KeyGenerator.keyNextInt() ^ 0xFFFF9A7A), 
					(short)(KeyGenerator.keyNextInt() ^ 0xFFFFF956)
			));

	public static final Pattern PATH_PATTERN;

	static {
		short key = (short)(KeyGenerator.keyNextInt() ^ 0xFFFFEC61);
		int[] codes = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int length = 0;
		while (reader.hasNext()) {
			int codePoint = reader.next();
			CharCodec codec = CharCodec.of(codePoint);
			codes[length] = codec.fromOffset(codec.toOffset(codePoint) - (key + key + key + length));
			length++;
		}
		PATH_PATTERN = Pattern.compile(new String(codes, 0, length));
	}

	public static Set<String> parseParamNames(String path) {
	    // Names come back in first-seen order with each only once. A path that uses one name twice
	    // yields it a single time, and a path with no match gives an empty set.
	    Matcher matcher = PARAM_PATTERN.matcher(path);

	    Set<String> names = new LinkedHashSet<String>();
	    while (matcher.find()) {
	    	names.add(matcher.group(1));
	    }
	    return names;
	    }

	private final String method;
	private final Url baseUrl;
	private final String relativeUrl;
	private final Headers headers;
	private final MediaType contentType;
	private final boolean hasBody;
	private final boolean isFormEncoded;
	private final boolean isMultipart;
	private final ValueEncoder<?>[] valueEncoders;

	public final TypeResolver<?> typeResolver;

	public final TransformFactory transformFactory;

	private final ResponseConverter<ResponseBody, T> responseConverter;


	  public RequestBuilder3(RequestSpec<T> min) {
	    // The platform and base URL come from the spec's service. Everything else is assigned by
	    // reference, so the encoder array is shared with the spec.
	    this.transformFactory = min.service.getPlatform();
	    this.typeResolver = min.typeResolver;
	    this.baseUrl = min.service.getCallFactory();
	    this.responseConverter = min.responseConverter;
	    this.method = min.method;
	    this.relativeUrl = min.relativeUrl;
	    this.headers = min.headers;
	    this.contentType = min.contentType;
	    this.hasBody = min.hasBody;
	    this.isFormEncoded = min.isFormEncoded;
	    this.isMultipart = min.isMultipart;
	    this.valueEncoders = min.valueEncoders;
	  }
 
	  public RequestConfig2 build(Object... arguments) throws IOException {
		RequestBuilder7 requestBuilder = new RequestBuilder7(
				method, baseUrl, relativeUrl, headers, contentType,
				hasBody, isFormEncoded, isMultipart);

	    @SuppressWarnings("unchecked")
	    ValueEncoder<Object>[] handlers = (ValueEncoder<Object>[]) valueEncoders;
	
	    // A null varargs array counts as zero arguments, which passes the check only when there
	    // are no encoders.
	    int argumentCount = (arguments != null) ? arguments.length : 0;
	    if (argumentCount != handlers.length) {
	      short prefixKey = (short)(NonLinearSource.nonLinear() ^ 0x6975);
	      int[] prefixCodes = new int["".length()];
	      CodePointReader prefixReader = new CodePointReader("");
	      int prefixLength = 0;
	      while (prefixReader.hasNext()) {
	        int codePoint = prefixReader.next();
	        CharCodec codec = CharCodec.of(codePoint);
	        prefixCodes[prefixLength] = codec.fromOffset(prefixKey + prefixKey + prefixKey + prefixLength + codec.toOffset(codePoint));
	        prefixLength++;
	      }
	      // The message joins a prefix, the given count, a middle text, the expected count and a
	      // trailing text, so 2 arguments against 3 encoders names both 2 and 3.
	      StringBuilder message = new StringBuilder()
		      .append(new String(prefixCodes, 0, prefixLength))
		      .append(argumentCount)
		      .append(DecodeStringUtils.decryptMasked(
		    		  "", 
		    		  (short)(KeyGenerator.keyNextInt() ^ 0xFFFFCA52)
		      	))
		      .append(handlers.length);
	      short suffixKey = (short)(NonLinearKey.keyNonLinear() ^ 0xFFFFD7A5);
	      int[] suffixCodes = new int[" ".length()];
	      CodePointReader suffixReader = new CodePointReader(" ");
	      int suffixLength = 0;
	      while (suffixReader.hasNext()) {
	        int codePoint = suffixReader.next();
	        CharCodec codec = CharCodec.of(codePoint);
	        suffixCodes[suffixLength] = codec.fromOffset(suffixKey + suffixLength + codec.toOffset(codePoint));
	        suffixLength++;
	      }
	      throw new IllegalArgumentException(
		  message
		      .append(new String(suffixCodes, 0, suffixLength))
		      .toString());
	    }
	
	    // Position matters: encoder s handles argument s, and all of them write into the same
	    // builder before build runs.
	    for (int s = 0; s < argumentCount; s++) {
	      handlers[s].writeValue(requestBuilder, arguments[s]);
	    }
	
	    return requestBuilder.build();
	  }

	  public T convert(ResponseBody body) throws IOException {
	    return responseConverter.convert(body);
	  }
	  /**
	   * Returns the boxed type if {@code type} is a primitive type, otherwise returns {@code type} itself.
	   */
	  public static Class<?> wrapperType(Class<?> type) {
			if (boolean.class == type)
				return Boolean.class;
			if (byte.class == type)
				return Byte.class;
			if (char.class == type)
				return Character.class;
			if (double.class == type)
				return Double.class;
			if (float.class == type)
				return Float.class;
			if (int.class == type)
				return Integer.class;
			if (long.class == type)
				return Long.class;
			if (short.class == type)
				return Short.class;
			// Reference types and void fall through unchanged. The identity checks work because
			// each primitive has a single Class object.
			return type;
	  }
	}
