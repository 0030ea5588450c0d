/*
 * Logs each HTTP exchange that passes through the chain, at the detail set by a volatile level.
 * NONE passes the request through untouched, HEADERS adds request and response headers, and BODY
 * also logs bodies that are not encoded and look printable. intercept logs a start line, then
 * optional headers and body, then runs the request while timing it. After that it logs a status
 * line with the elapsed milliseconds and, in header modes, the response headers and body. Log text
 * fragments are built at run time from seed-keyed code-point shifts, and every message goes to one
 * StringCallback2.
 */
package app.ui;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.concurrent.TimeUnit;

/**
 * Interceptor which logs request and response information; how much is logged depends on the
 * current {@link LogLevel}.
 */
public final class LoggingInterceptor implements Interceptor {
    /**
     * Charset used to decode logged bodies when no content type is given. It is set once by the
     * static block and shared by request and response logging.
     */
    private static final Charset DEFAULT_CHARSET;

    static {
        // Builds the charset name from a string's code points, shifting each one by two
        // seed-derived keys and its index. Charset.forName throws for an unknown or illegal name,
        // which would make loading this class fail with ExceptionInInitializerError.
        short first = (short) (SeedGenerator.seedInt() ^ 0xffff9f82);
        short second = (short) (SeedGenerator.seedInt() ^ 0xffffb035);
        int[] chars = new int["".length()];
        CodePointCursor cursor = new CodePointCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            chars[length] = transform.fromCode(transform.toCode(codePoint) - (first + length) + second);
            length++;
        }
        DEFAULT_CHARSET = Charset.forName(new String(chars, 0, length));
    }

    /**
     * Receives every message this interceptor produces, one onValue call per message, and is fixed
     * at construction.
     */
    private final StringCallback2 logger;

    /**
     * Volatile so that a level set through setLevel on one thread is seen by later intercept calls
     * on other threads. It starts at NONE, so a new interceptor logs nothing until a level is set.
     */
    private volatile LogLevel level = LogLevel.NONE;

    public LoggingInterceptor() {
        // Uses StringCallback2.DEFAULT as the message sink.
        this(StringCallback2.DEFAULT);
    }

    public LoggingInterceptor(StringCallback2 logger) {
        this.logger = logger;
    }

    /**
     * Guesses whether a buffer holds text by sampling its start. It reads from a copy made with
     * copyTo rather than from the buffer itself, and checks up to 16 code points. Any control
     * character other than whitespace makes the result false, so a tab or a newline passes while a
     * 0x01 byte fails. An empty buffer gives true because the loop stops at once.
     */
    public static boolean isPrintable(Buffer2 buffer) {
        try {
            Buffer2 prefix = new Buffer2();
            // Caps the sample size: a 10-byte buffer copies 10 bytes, and a 1000-byte buffer
            // copies 64.
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readCodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false;
        }
    }

    /**
     * Fetches one header by a name built at run time. Returns true only when that header is
     * present and differs, ignoring case, from a second built value. A missing header gives false,
     * and callers then skip reading the body.
     */
    private boolean isEncoded(Headers headers) {
        String contentEncoding = headers.get(StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x4248), (short) (RandomSource2.nextRandomInt() ^ 0x733e)));
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase(StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x3fe8)));
    }

    /**
     * The logging level presently being applied.
     */
    public LogLevel getLevel() {
        return level;
    }

    /**
     * Change the level at which this interceptor logs.
     */
    public LoggingInterceptor setLevel(LogLevel level) {
        // Rejects null so that the field read by intercept is never null. Returning this allows
        // chained calls.
        if (level == null)
            throw new NullPointerException(StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x46da)));
        this.level = level;
        return this;
    }

    @Override
    public HttpResponse intercept(ApiCall chain) throws IOException {
        // Reads the volatile field once so a whole exchange is logged at one level even if
        // setLevel runs meanwhile.
        LogLevel level = this.level;

        RequestConfig2 request = chain.request();
        // NONE hands the request straight on, with no logging and no timing.
        if (level == LogLevel.NONE) {
            return chain.execute(request);
        }

        // BODY sets both flags and HEADERS sets only logHeaders. Any other level logs just the
        // start line and the status line.
        boolean logBody = level == LogLevel.BODY;
        boolean logHeaders = logBody || level == LogLevel.HEADERS;

        RequestBody requestBody = request.loader();
        // A request whose loader() returned null skips every body and content-length step below.
        boolean hasRequestBody = requestBody != null;

        ConnectionInfo connection = chain.getLogger();
        // Without connection information the start line reports HTTP_1_1 instead of failing.
        Protocol protocol = connection != null ? connection.getTransport() : Protocol.HTTP_1_1;
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffffab39)));
        builder.append(request.name());
        builder.append(' ');
        builder.append(request.spec());
        builder.append(' ');
        builder.append(protocol);
        String lengthSuffix;
        {
            // Each block like this builds a text fragment by walking a string's code points. It
            // shifts each code point through CharTransform by a seed-derived key plus the
            // character's index. lengthSuffix and numberPrefix are reused on both the request and
            // the response lines.
            short key = (short) (SeedGenerator.seedInt() ^ 0xffffe0bf);
            int[] chars = new int["".length()];
            CodePointCursor cursor = new CodePointCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                CharTransform transform = CharTransform.forCodePoint(codePoint);
                chars[length] = transform.fromCode(transform.toCode(codePoint) - (key + key + length));
                length++;
            }
            lengthSuffix = new String(chars, 0, length);
        }
        String numberPrefix;
        {
            short key = (short) (SeedGenerator2.nextInt() ^ 0x4227);
            int[] chars = new int["".length()];
            CodePointCursor cursor = new CodePointCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                CharTransform transform = CharTransform.forCodePoint(codePoint);
                chars[length] = transform.fromCode(key + length + transform.toCode(codePoint));
                length++;
            }
            numberPrefix = new String(chars, 0, length);
        }
        // The start line carries the body length only when headers are not logged, because header
        // mode logs the length on its own line. A length of -1 is appended unchanged here.
        if (!logHeaders && hasRequestBody) {
            builder.append(numberPrefix);
            builder.append(requestBody.contentLength());
            builder.append(lengthSuffix);
        }
        String requestStartMessage = builder.toString();

        // The start line is sent before the request runs, so it appears even when execution later
        // throws.
        logger.onValue(requestStartMessage);
        String binaryLengthSuffix;
        {
            short key = (short) (SeedGenerator.seedInt() ^ 0xffffbcd7);
            int[] chars = new int["".length()];
            CodePointCursor cursor = new CodePointCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                CharTransform transform = CharTransform.forCodePoint(codePoint);
                chars[length] = transform.fromCode(transform.toCode(codePoint) - (key + length));
                length++;
            }
            binaryLengthSuffix = new String(chars, 0, length);
        }
        String headerSeparator;
        {
            short key = (short) (SeedGenerator2.nextInt() ^ 0x48bf);
            int[] chars = new int["".length()];
            CodePointCursor cursor = new CodePointCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                CharTransform transform = CharTransform.forCodePoint(codePoint);
                chars[length] = transform.fromCode(key + key + length + transform.toCode(codePoint));
                length++;
            }
            headerSeparator = new String(chars, 0, length);
        }
        // Header mode logs, in this order: the body content type, the known body length, each
        // request header, and one closing message.
        if (logHeaders) {
            if (hasRequestBody) {
                if (requestBody.contentType() != null) {
                    logger.onValue(StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x2838), (short) (RandomSource2.nextRandomInt() ^ 0x6cf)) + requestBody.contentType());
                }
                // A length of -1 means unknown, and no length line is logged for it.
                if (requestBody.contentLength() != -1) {
                    short first = (short) (RandomSource2.nextRandomInt() ^ 0x6b72);
                    short second = (short) (RandomSource2.nextRandomInt() ^ 0x208c);
                    int[] chars = new int["".length()];
                    CodePointCursor cursor = new CodePointCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int codePoint = cursor.next();
                        CharTransform transform = CharTransform.forCodePoint(codePoint);
                        chars[length] = transform.fromCode(first + length + transform.toCode(codePoint) + second);
                        length++;
                    }
                    logger.onValue(new String(chars, 0, length) + requestBody.contentLength());
                }
            }

            // Headers are walked by index, so a name that repeats is logged once per occurrence,
            // each time as name, separator and value.
            Headers headers = request.policy();
            for (int i = 0, count = headers.size2(); i < count; i++) {
                String name = headers.nameAt(i);
                short first = (short) (RandomSource.nextInt() ^ 0xffffde2e);
                short second = (short) (RandomSource.nextInt() ^ 0xffff93bc);
                int[] chars = new int["".length()];
                CodePointCursor cursor = new CodePointCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int codePoint = cursor.next();
                    CharTransform transform = CharTransform.forCodePoint(codePoint);
                    chars[length] = transform.fromCode(transform.toCode(codePoint) - (first + length) + second);
                    length++;
                }
                // The headers matching these two names are not logged here.
                if (!new String(chars, 0, length).equalsIgnoreCase(name)) {
                    short otherFirst = (short) (SeedGenerator2.nextInt() ^ 0x6319);
                    short otherSecond = (short) (SeedGenerator2.nextInt() ^ 0x2910);
                    int[] otherChars = new int["".length()];
                    CodePointCursor otherCursor = new CodePointCursor("");
                    int otherLength = 0;
                    while (otherCursor.hasNext()) {
                        int codePoint = otherCursor.next();
                        CharTransform transform = CharTransform.forCodePoint(codePoint);
                        otherChars[otherLength] = transform.fromCode(otherFirst + otherLength + transform.toCode(codePoint) - otherSecond);
                        otherLength++;
                    }
                    // A header is logged only when its name differs, ignoring case, from both
                    // built names.
                    if (!new String(otherChars, 0, otherLength).equalsIgnoreCase(name)) {
                        logger.onValue(name + headerSeparator + headers.valueAt(i));
                    }
                }
            }

            String requestEndMessage = StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x186a));
            // The closing message depends on the body. Without body logging or without a body it
            // holds just request.name(). An encoded body gets a fixed note. A printable body has
            // its text logged with its length, and any other body gets only a size note.
            if (!logBody || !hasRequestBody) {
                requestEndMessage += request.name();
            } else if (isEncoded(request.policy())) {
                requestEndMessage += request.name() + StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffffe434));
            } else {
                Buffer2 buffer = new Buffer2();
                // The body is written into a fresh local buffer, which is then inspected and read
                // for the log.
                requestBody.writeTo(buffer);

                // The content type's charset is used when there is one, falling back to
                // DEFAULT_CHARSET.
                Charset charset = DEFAULT_CHARSET;
                MediaType contentType = requestBody.contentType();
                if (contentType != null) {
                    charset = contentType.getCharsetOrDefault(DEFAULT_CHARSET);
                }

                logger.onValue("");
                // Printable bodies are logged as text and followed by their declared length.
                // Others get a note built from contentLength() and binaryLengthSuffix.
                if (isPrintable(buffer)) {
                    logger.onValue(buffer.readString(charset));
                    requestEndMessage += request.name() + numberPrefix + requestBody.contentLength() + lengthSuffix;
                } else {
                    requestEndMessage += request.name() + StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffff88a7)) + requestBody.contentLength() + binaryLengthSuffix;
                }
            }
            logger.onValue(requestEndMessage);
        }

        // Timing starts after all request logging, so tookMs covers only chain.execute.
        long startNs = System.nanoTime();
        HttpResponse response;
        try {
            response = chain.execute(request);
        } catch (Exception e) {
            logger.onValue(StringDecryptor.decryptOrOr("", (short) (SeedGenerator2.nextInt() ^ 0x1247)) + e);
            throw e;
        }
        // The conversion truncates: 2,700,000 ns elapsed gives 2 ms.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        ResponseBody responseBody = response.body();
        // Read once here and reused for the size text and for the empty-body check near the end.
        long contentLength = responseBody.contentLength();
        String bodySize;
        // A known length gives the number followed by a unit fragment. An unknown length of -1
        // gives a fixed fragment with no number.
        if (contentLength != -1) {
            short key = (short) (RandomSource2.nextRandomInt() ^ 0x3a5e);
            int[] chars = new int["".length()];
            CodePointCursor cursor = new CodePointCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                CharTransform transform = CharTransform.forCodePoint(codePoint);
                chars[length] = transform.fromCode(key + length + transform.toCode(codePoint));
                length++;
            }
            bodySize = contentLength + new String(chars, 0, length);
        } else {
            short key = (short) (RandomSource.nextInt() ^ 0xffff820f);
            int[] chars = new int["".length()];
            CodePointCursor cursor = new CodePointCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                CharTransform transform = CharTransform.forCodePoint(codePoint);
                chars[length] = transform.fromCode(transform.toCode(codePoint) - (key + length));
                length++;
            }
            bodySize = new String(chars, 0, length);
        }

        builder = new StringBuilder();
        {
            short key = (short) (RandomSource.nextInt() ^ 0xffff90e4);
            int[] chars = new int["".length()];
            CodePointCursor cursor = new CodePointCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                CharTransform transform = CharTransform.forCodePoint(codePoint);
                chars[length] = transform.fromCode(key + key + length + transform.toCode(codePoint));
                length++;
            }
            builder.append(new String(chars, 0, length));
        }
        // The status line holds the code, the message, and the URL taken from response.request()
        // rather than the local request. After that come numberPrefix and the elapsed
        // milliseconds.
        builder.append(response.code());
        builder.append(' ');
        builder.append(response.message());
        builder.append(' ');

        builder.append(response.request().spec());
        builder.append(numberPrefix);
        builder.append(tookMs);
        builder.append(StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffffa47c), (short) (RandomSource.nextInt() ^ 0xffffd2f9)));
        // Without header logging the body size goes into the status line, because no later body
        // lines follow.
        if (!logHeaders) {
            short first = (short) (RandomSource.nextInt() ^ 0xffffa9c2);
            short second = (short) (RandomSource.nextInt() ^ 0xffffbc12);
            int[] chars = new int["".length()];
            CodePointCursor cursor = new CodePointCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                CharTransform transform = CharTransform.forCodePoint(codePoint);
                chars[length] = transform.fromCode(first + length + transform.toCode(codePoint) + second);
                length++;
            }
            builder.append(new String(chars, 0, length)).append(bodySize).append(StringDecryptor.decryptOrSub("", (short) (RandomSource.nextInt() ^ 0xffffe6b8), (short) (RandomSource.nextInt() ^ 0xffffabbb)));
        }

        // The closing ')' is appended in every case, after either the timing fragment or the size
        // text.
        logger.onValue(builder.append(')').toString());

        // Unlike on the request side, every response header is logged and no names are skipped.
        if (logHeaders) {
            Headers headers = response.headers();
            for (int i = 0, count = headers.size2(); i < count; i++) {
                logger.onValue(headers.nameAt(i) + headerSeparator + headers.valueAt(i));
            }

            String responseEndMessage;
            {
                short first = (short) (RandomSource.nextInt() ^ 0xffffbd46);
                short second = (short) (RandomSource.nextInt() ^ 0xffffb3de);
                int[] chars = new int["".length()];
                CodePointCursor cursor = new CodePointCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int codePoint = cursor.next();
                    CharTransform transform = CharTransform.forCodePoint(codePoint);
                    chars[length] = transform.fromCode(first + length + transform.toCode(codePoint) - second);
                    length++;
                }
                responseEndMessage = new String(chars, 0, length);
            }
            // Logging the response body needs both the BODY level and a body as judged by
            // HeaderUtils.hasBody. Otherwise only the end message is logged.
            if (!logBody || !HeaderUtils.hasBody(response)) {
                logger.onValue(responseEndMessage);
            } else if (isEncoded(response.headers())) {
                logger.onValue(StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffffa954)));
            } else {
                ReadableSource source = responseBody.source();
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                // The buffered data is reached through source.timeout(). The text is later read
                // from buffer.clone(), and the size is read from buffer after that.
                Buffer2 buffer = source.timeout();

                Charset charset = DEFAULT_CHARSET;
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    // A charset lookup that throws UnsupportedCharsetException ends logging early.
                    // It logs a note and the end message and returns the response without its body
                    // text.
                    try {
                        charset = contentType.getCharsetOrDefault(DEFAULT_CHARSET);
                    } catch (UnsupportedCharsetException e) {
                        logger.onValue("");
                        short key = (short) (RandomSource.nextInt() ^ 0xfffff40c);
                        int[] chars = new int["".length()];
                        CodePointCursor cursor = new CodePointCursor("");
                        int length = 0;
                        while (cursor.hasNext()) {
                            int codePoint = cursor.next();
                            CharTransform transform = CharTransform.forCodePoint(codePoint);
                            chars[length] = transform.fromCode(key + key + key + length + transform.toCode(codePoint));
                            length++;
                        }
                        logger.onValue(new String(chars, 0, length));
                        logger.onValue(responseEndMessage);
                        return response;
                    }
                }

                // A body that looks binary is reported by byte count alone and returns early, so
                // the end message is skipped in this case.
                if (!isPrintable(buffer)) {
                    logger.onValue("");
                    logger.onValue(StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffffaf03)) + buffer.size() + binaryLengthSuffix);
                    return response;
                }

                // A declared length of 0 skips the text, while an unknown length of -1 still logs
                // it.
                if (contentLength != 0) {
                    logger.onValue("");
                    logger.onValue(buffer.clone().readString(charset));
                }

                // The byte count comes from the buffer rather than the header, so it is a real
                // number even when contentLength was -1.
                logger.onValue(StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x1188)) + buffer.size() + lengthSuffix);
            }
        }

        // Every path returns the same response object that chain.execute produced.
        return response;
    }

}
