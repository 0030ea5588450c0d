/*
 * Writes an HTTP/1.1-style request and reads its response over one buffered source and sink,
 * tracking each exchange with an integer state. Writing headers moves the state from idle to open
 * request body, and opening a body sink moves it to writing. readResponseHeaders accepts open
 * request body or open and leaves the state at read response headers. Exactly one response body
 * source can then be opened, which moves the state to open response body, so a second attempt
 * throws. The body stream classes built with this codec use the static accessors to reach its
 * source, sink, connection and state.
 */
package app.ui;

import java.io.EOFException;
import java.io.IOException;

public final class HttpWireCodec implements ConnectionApi {
	
	/**
	 * Within this class only states 1, 2, 4 and 5 are assigned directly; 3 and 6 are tested here
	 * but can be set only through setState.
	 */
	private static final int STATE_WRITING_REQUEST_BODY = 2;
	
	private static final int STATE_IDLE = 0;
	
	private static final int STATE_OPEN_REQUEST_BODY = 1;
	
	private static final int STATE_OPEN_RESPONSE_BODY = 5;
	
	private static final int STATE_OPEN = 3;
	
	private static final int STATE_READ_RESPONSE_HEADERS = 4;
	
	private static final int STATE_CLOSED = 6;

	private final HttpClient client;
	private final HttpConnection connection;
	private final ReadableSource source;
	private final WritableSink sink;
	/**
	 * Shared with the body streams through getState and setState, which they use to advance the
	 * exchange.
	 */
	private int state = STATE_IDLE;

	public HttpWireCodec(HttpClient client,HttpConnection connection, ReadableSource source,
			WritableSink sink) {
		this.client = client;
		this.connection = connection;
		this.source = source;
		this.sink = sink;
	}

	public static HttpConnection getConnection(HttpWireCodec codec) {
		return codec.connection;
	}

	public static ReadableSource getSource(HttpWireCodec codec) {
		return codec.source;
	}

	public static int getState(HttpWireCodec codec) {
		return codec.state;
	}

	/**
	 * Returns the value it stored so that a caller can use the assignment inline.
	 */
	public static int setState(HttpWireCodec codec, int state) {
		codec.state = state;
		return state;
	}

	public static void detachTimeoutOf(HttpWireCodec codec, ForwardingTimeout timeout) {
		codec.detachTimeout(timeout);
	}

	// The sources and sinks of an exchange reach the codec's streams under these names too.
	public static ReadableSource getBufferedSource(HttpWireCodec codec) {
		return codec.source;
	}

	public static ReadableSource getPipeSource(HttpWireCodec codec) {
		return codec.source;
	}

	public static WritableSink getSourceBufferOf(HttpWireCodec codec) {
		return codec.sink;
	}

	public static void detachTimeout(HttpWireCodec codec, ForwardingTimeout timeout) {
		codec.detachTimeout(timeout);
	}

	public static void detachSource(HttpWireCodec codec, ForwardingTimeout timeout) {
		codec.detachTimeout(timeout);
	}

	/** The deadline of the connection's reads, which a response body stream takes over while it is open. */
	public static Timeout sourceTimeout(HttpWireCodec codec) {
		// A RealBufferedSource is unwrapped to its upstream timeout; any other source reports its
		// own.
		if (codec.source instanceof RealBufferedSource) {
			return ((RealBufferedSource) codec.source).upstreamTimeout();
		}
		return codec.source.timeout();
	}

	private void detachTimeout(ForwardingTimeout timeout) {
		// swap in the no-op delegate, then reset the previous one
		Timeout previous = timeout.getDelegate();
		timeout.setDelegate(Timeout.NONE);
		previous.clearDeadline();
		previous.clearTimeout();
	}

	public static HttpClient getClient(HttpWireCodec codec) {
		return codec.client;
	}

	public static WritableSink getSink(HttpWireCodec codec) {
		return codec.sink;
	}

	@Override public void writeRequest(RequestConfig2 request) throws IOException {
		// The form of the request line depends on the proxy type of the connection's route.
		String requestLine = RequestLineBuilder.buildRequestLine(request,
				connection.getExchange().getRoute().getProxy().type());
		writeRequestHeaders(request.policy(),requestLine);
	}

	public void writeRequestHeaders(Headers headers, String requestLine) throws IOException {
		// Headers may be written only once per exchange, and only from idle.
		if (state != STATE_IDLE) throw new IllegalStateException(StringDecryptor.decryptMixedKeys("",
				(short) (KeySource.nextKey() ^ 0xffffdf76), (short) (KeySource.nextKey() ^ 0xffffb474)) + state);
		ByteSink lineSink = sink.writeUtf8(requestLine);
		// The same suffix ends the request line and each header line, and on its own it ends the
		// header block.
		String suffix = StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x6995));
		lineSink.writeUtf8(suffix);
		for (int i = 0, size = headers.size2(); i < size; i++) {
			ByteSink headerSink = sink.writeUtf8(headers.nameAt(i));
			// The separator between name and value is rebuilt for each header from two fresh
			// KeySource keys.
			short key = (short) (KeySource.nextKey() ^ 0xffffc429);
			short offset = (short) (KeySource.nextKey() ^ 0xfffff278);
			int[] chars = new int["".length()];
			CodePointReader reader = new CodePointReader("");
			int length = 0;
			while (reader.hasMore()) {
				int codePoint = reader.nextCodePoint();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				chars[length] = codec.fromValue(codec.toValue(codePoint) - (key + length) - offset);
				length++;
			}
			headerSink.writeUtf8(new String(chars, 0, length))
				.writeUtf8(headers.valueAt(i))
				.writeUtf8(suffix);
		}
		sink.writeUtf8(suffix);
		state=STATE_OPEN_REQUEST_BODY;
	}

	@Override public ByteSink2 openSink(RequestConfig2 request, long contentLength) {
		short key = (short) (RandomSource2.nextRandomInt() ^ 0x5558);
		int[] chars = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int length = 0;
		while (reader.hasMore()) {
			int codePoint = reader.nextCodePoint();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			chars[length] = codec.fromValue(codec.toValue(codePoint) - (key + length));
			length++;
		}
		// The header name passed to resolvePolicy is built here. If the header value matches a
		// keyed string, the body streams with unknown length; otherwise a known contentLength,
		// such as 512, gives a fixed-length sink, and -1 throws.
		String headerValue = request.resolvePolicy(new String(chars, 0, length));
		if (StringDecryptor.decryptAndOr("", (short) (KeySource.nextKey() ^ 0xffff8db2)).equalsIgnoreCase(headerValue)) {
			return newUnknownLengthSink();
		}
		if (contentLength != -1) {
			return newFixedLengthSink(contentLength);
		}
		throw new IllegalStateException(StringDecryptor.decryptTwoKey("",
				(short) (KeyProvider.currentKey() ^ 0xffffd12c), (short) (KeyProvider.currentKey() ^ 0xffffe8ba)));
	}

	public ByteSink2 newFixedLengthSink(long contentLength) {
		// Valid only right after the headers are written; the message appends the current state
		// number.
		if (state != STATE_OPEN_REQUEST_BODY) throw new IllegalStateException(StringDecryptor.decryptDualKey("",
				(short) (RandomSource2.nextRandomInt() ^ 0x78cf), (short) (RandomSource2.nextRandomInt() ^ 0x6a1c)) + state);
		state = STATE_WRITING_REQUEST_BODY;
		return new FixedLengthSink(this,contentLength, null);
	}

	public ReadableChannel newChunkedSource(Url url) throws IOException {
		// Like the other response sources, this needs the response headers to have been read
		// already.
		if (state != STATE_READ_RESPONSE_HEADERS) {
			short key = (short) (KeyProvider.currentKey() ^ 0xfffff19a);
			short offset = (short) (KeyProvider.currentKey() ^ 0xffff8380);
			int[] chars = new int["".length()];
			CodePointReader reader = new CodePointReader("");
			int length = 0;
			while (reader.hasMore()) {
				int codePoint = reader.nextCodePoint();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				chars[length] = codec.fromValue(codec.toValue(codePoint) - (key + length) + offset);
				length++;
			}
			throw new IllegalStateException(new String(chars, 0, length) + state);
		}
		state = STATE_OPEN_RESPONSE_BODY;
		return new ChunkedSource(this,url);
	}

	public ByteSink2 newUnknownLengthSink() {
		// Uses the same state rule as newFixedLengthSink; the error message is built only on the
		// failing path.
		if (state == STATE_OPEN_REQUEST_BODY) {
			state = STATE_WRITING_REQUEST_BODY;
			return new UnknownLengthSink(this);
		}
		short key = (short) (KeySource.nextKey() ^ 0xffff8f6f);
		short offset = (short) (KeySource.nextKey() ^ 0xffffb62c);
		int[] chars = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int length = 0;
		while (reader.hasMore()) {
			int codePoint = reader.nextCodePoint();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			chars[length] = codec.fromValue(key + length + codec.toValue(codePoint) + offset);
			length++;
		}
		throw new IllegalStateException(new String(chars, 0, length) + state);
	}

	@Override public void finishRequest() throws IOException {
		// Flushes the sink only; it does not change the state.
		sink.flush();
	}

	@Override public ResponseBody readResponse(HttpResponse context)throws IOException {
		ReadableChannel body = openResponseBody(context);
		// Wraps the chosen raw stream in a buffered source and pairs it with the response headers.
		return new TokenProvider(context.headers(),StreamFactory.bufferedSource(body));
	}

	private ReadableChannel openResponseBody(HttpResponse context) throws IOException {
		// The order of checks decides the body: no body gives a zero-length source, then a
		// matching header value selects chunked, then a known length such as 300 gives
		// newFixedLengthSource(300), and only otherwise does the unknown-length source apply.
		if (!HeaderUtils.hasBody(context)) {
			return newFixedLengthSource(0);
		}
		String headerValue = context.header(StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x1c63)));
		if (StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x14a)).equalsIgnoreCase(headerValue)) {
			return newChunkedSource(context.request().spec());
		}
		long contentLength = HeaderUtils.contentLength(context);
		if (contentLength != -1) {
			return newFixedLengthSource(contentLength);
		}
		return openUnknownLengthSource();
	}

	public ReadableChannel newFixedLengthSource(long length) throws IOException {
		if (state != STATE_READ_RESPONSE_HEADERS) throw new IllegalStateException(
				StringDecryptor.decryptSingleKey("", (short) (KeySource.nextKey() ^ 0xffff8a42)) + state);
		state = STATE_OPEN_RESPONSE_BODY;
		return new FixedLengthSource(this,length);
	}

	public ReadableChannel openUnknownLengthSource() throws IOException {
		if (state != STATE_READ_RESPONSE_HEADERS) throw new IllegalStateException(
				StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x73cf)) + state);
		if (connection == null) {
			short key = (short) (RandomSource2.nextRandomInt() ^ 0x5d5d);
			int[] chars = new int["".length()];
			CodePointReader reader = new CodePointReader("");
			int length = 0;
			while (reader.hasMore()) {
				int codePoint = reader.nextCodePoint();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				chars[length] = codec.fromValue(key + key + key + length + codec.toValue(codePoint));
				length++;
			}
			throw new IllegalStateException(new String(chars, 0, length));
		}
		state = STATE_OPEN_RESPONSE_BODY;
		// A body with no length can end only when the stream ends, so the connection takes no new
		// exchanges after this.
		connection.noNewExchanges();
		return new EofTrackingSource(this, null);
	}

	@Override public void cancel() {
		RealConnection exchange = connection.getExchange();
		// A null exchange means there is nothing to cancel.
		if (exchange != null) exchange.cancel();
	}

	@Override public RequestBuilder8 takeResponse() throws IOException {
		return readResponseHeaders();
	}

	public RequestBuilder8 readResponseHeaders() throws IOException {
		// Allowed right after the headers (with no body written) or from state 3.
		if (state != STATE_OPEN_REQUEST_BODY && state != STATE_OPEN) {
			throw new IllegalStateException(StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x580)) + state);
		}
		try {
			while (true) {
				StatusLine statusLine = StatusLine.parse(source.readUtf8());
				RequestBuilder8 context = new RequestBuilder8().setMethod(statusLine.version)
						.setPriority(statusLine.code)
						.setTag(statusLine.reason)
						.setHeaders(readHeaders());
				// A 100 status is an interim reply: its headers are read and dropped and the loop
				// reads the next status line, so 100 followed by 200 returns the 200.
				if (statusLine.code != 100) {
					state = STATE_READ_RESPONSE_HEADERS;
					return context;
				}
			}
		} catch (EOFException e) {
			// A stream that ends before a final status line becomes an IOException naming the
			// connection, with the EOFException kept as its cause.
			short key = (short) (SeedGenerator2.nextInt() ^ 0x39e2);
			int[] chars = new int["".length()];
			CodePointReader reader = new CodePointReader("");
			int length = 0;
			while (reader.hasMore()) {
				int codePoint = reader.nextCodePoint();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				chars[length] = codec.fromValue(codec.toValue(codePoint) - (key + length));
				length++;
			}
			IOException exception = new IOException(new String(chars, 0, length) + connection);
			exception.initCause(e);
			throw exception;
		}
	}

	public Headers readHeaders() throws IOException {
		HeaderList headers = new HeaderList();
		while (true) {
			String line = source.readUtf8();
			// An empty line ends the header block; ConnectionBridge.instance parses every other
			// line into headers.
			if (line.length() == 0) break;
			ConnectionBridge.instance.addLine(headers, line);
		}
		return headers.entries();
	}

	public boolean isClosed() {
		return state == STATE_CLOSED;
	}
}
