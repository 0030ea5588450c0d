/*
 * Collects the parts of one outgoing request (method, base and relative URL, headers, query
 * parameters, path substitutions, and a form, multipart or direct body). build() then resolves the
 * URL, picks the body and passes everything to a RequestBuilder6. The constructor flags decide
 * which body builder exists: addMultipartPart and addFilePart need the multipart builder, and
 * addMultipartField needs the form builder. Path substitutions edit relativeUrl, so they must come
 * before the first addParam, which merges relativeUrl into urlBuilder and clears it.
 */
package app.ui;

/**
 * Assembles a request from its method, URL parts, headers and body.
 */
public final class RequestBuilder7 {
    private static final String decoded;

    /** Characters used to build percent-encoded strings. */
    private static final char[] HEX_DIGITS = {
        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E',
        'F'
    };

    /**
     * Passed with the chosen body to requestBuilder.method in build.
     */
    private final String method;

    private final Url baseUrl;
    /**
     * It is replaced by setUrl and edited by replaceInUrl, and set to null once addParam has
     * merged it into urlBuilder.
     */
    private String relativeUrl;
    /**
     * It gathers headers from the constructor, setHeader and build, and at the end produces the
     * RequestConfig2.
     */
    private final RequestBuilder6 requestBuilder;
    /**
     * It starts from the constructor and is replaced when setHeader gets the matching header name.
     */
    private MediaType contentType;
    /**
     * When true and no other body is available, build supplies an empty body.
     */
    private final boolean hasBody;

    /** Created in the constructor for form-encoded requests. */
    private ParamsBuilder formBuilder;

    /** Created in the constructor for multipart requests. */
    private ChainBuilder multipartBuilder;

    /** Set when a caller sets the body directly. */
    private RequestBody body;

    /**
     * When the URL is built, we'll either apply this existing builder, or we'll
     * apply the {@linkplain #baseUrl base URL} and {@linkplain #relativeUrl
     * relative URL} to a new builder.
     */
    private UrlBuilder urlBuilder;

    public RequestBuilder7(String method, Url baseUrl, String relativeUrl,
            Headers headers, MediaType contentType, boolean hasBody, boolean isFormEncoded,
            boolean isMultipart) {
        this.method = method;
        this.baseUrl = baseUrl;
        this.relativeUrl = relativeUrl;
        this.requestBuilder = new RequestBuilder6();
        this.contentType = contentType;
        this.hasBody = hasBody;

        if (headers != null) {
            requestBuilder.setHeadersHolder(headers);
        }

        // The form flag is checked first, so when both flags are true only the form builder is
        // created.
        if (isFormEncoded) {
            // Will be set to 'body' in 'build'.
            this.formBuilder = new ParamsBuilder();
        } else if (isMultipart) {
            // Will be set to 'body' in 'build'.
            this.multipartBuilder = new ChainBuilder();
            multipartBuilder.setBase(MultiPartPayload.FORM_NAME);
        }
    }

    static {
        short key = (short) (RandomSource.nextInt() ^ 0xffff8217);
        short key1 = (short) (RandomSource.nextInt() ^ 0xffffceaf);
        int[] ints = new int["".length()];
        CharReader r = new CharReader("");
        int length = 0;
        while (r.hasNext()) {
            final int codePoint = r.nextChar();
            CodeUnitType codeUnitType = CodeUnitType.forCodePoint(codePoint);
            int k = codeUnitType.cipherKey(codePoint);
            ints[length] = codeUnitType.decodeChar(k - (key + length) - key1);
            length++;
        }
        decoded = new String(ints, 0, length);
    }

    /**
     * Returns input unchanged when no code point needs encoding; otherwise it copies the clean
     * prefix and hands the rest to encodeChars. For example, "abé" passes a and b, stops at é (at
     * or above 0x7f), writes "ab", then produces "ab%C3%A9".
     */
    private static String percentEncode(String input, boolean percentEncodeSlash) {
        for (int i = 0, length = input.length(), codePoint; i < length; i += Character.charCount(codePoint)) {
            codePoint = input.codePointAt(i);
            // A printable ASCII code point is left alone when it is outside the computed character
            // set and is not '/' or '%' (or the flag is true).
            if (codePoint >= 0x20 && codePoint < 0x7f) {
                short key = (short) (SeedGenerator2.nextInt() ^ 0x719);
                short key1 = (short) (SeedGenerator2.nextInt() ^ 0x78fc);
                int[] ints = new int["".length()];
                CharReader reader = new CharReader("");
                int n = 0;
                while (reader.hasNext()) {
                    final int c = reader.nextChar();
                    CodeUnitType codeUnitType = CodeUnitType.forCodePoint(c);
                    int k = codeUnitType.cipherKey(c);
                    ints[n] = codeUnitType.decodeChar(key + n + k + key1);
                    n++;
                }
                if (new String(ints, 0, n).indexOf(codePoint) == -1
                        && (percentEncodeSlash || codePoint != '/' && codePoint != '%')) {
                    // This character doesn't need encoding.
                    continue;
                }
            }

            // Slow path: the character at i requires encoding!
            Buffer2 out = new Buffer2();
            // The prefix before i has already been checked and is copied as is.
            out.writeUtf8(input, 0, i);
            encodeChars(out, input, i, length, percentEncodeSlash);
            return out.readUtf8();
        }

        // Fast path: no characters in the input require encoding.
        return input;
    }

    /**
     * Encodes input from pos up to limit into out. When percentEncodeSlash is true, tab, line
     * feed, form feed and carriage return are dropped. Control characters, non-ASCII code points
     * and characters in the computed set become UTF-8 bytes written as %XX. When the flag is
     * false, '/' and '%' are encoded as well, for example '/' becomes "%2F".
     */
    private static void encodeChars(Buffer2 out, String input, int pos, int limit,
            boolean percentEncodeSlash) {
        // Created once and reused, because the inner loop drains it completely for each code
        // point.
        Buffer2 utf8Buffer = null; // Lazily allocated.
        // Stepping by Character.charCount keeps surrogate pairs together as one code point.
        for (int i = pos, codePoint; i < limit; i += Character.charCount(codePoint)) {
            codePoint = input.codePointAt(i);

            // Tabs, line feeds, form feeds and carriage returns are dropped when slashes are encoded.
            if (percentEncodeSlash && (codePoint == '\t' || codePoint == '\n' || codePoint == '\f' || codePoint == '\r')) {
                continue;
            }

            if (codePoint < 0x20 || codePoint >= 0x7f || StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x78c5), (short) (RandomSource2.nextRandomInt() ^ 0x69c8)).indexOf(codePoint) != -1
                    || (!percentEncodeSlash && (codePoint == '/' || codePoint == '%'))) {
                // Percent encode this character.
                if (utf8Buffer == null) {
                    utf8Buffer = new Buffer2();
                }
                utf8Buffer.writeUtf8CodePoint(codePoint);

                while (!utf8Buffer.exhausted()) {
                    // Masking with 0xff makes the byte non-negative. For 0xC3, the high nibble C
                    // and the low nibble 3 give "%C3".
                    int b = utf8Buffer.readByte() & 0xff;
                    out.writeByte('%');
                    out.writeByte(HEX_DIGITS[(b >> 4) & 0xf]);
                    out.writeByte(HEX_DIGITS[b & 0xf]);
                }
            } else {
                // This character doesn't need encoding. Just copy it over.
                out.writeUtf8CodePoint(codePoint);
            }
        }
    }

    /**
     * Adds a header with the specified name and value, or parses the value as the
     * content type when the name matches.
     */
    public void setHeader(String name, String value) {
        // A header whose name matches the computed name, ignoring case, is not added as a header;
        // its value replaces contentType. A value that MediaType.parse rejects throws
        // IllegalArgumentException that includes the value.
        if (StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffff8185), (short) (SeedGenerator.seedInt() ^ 0xffff9507)).equalsIgnoreCase(name)) {
            MediaType type = MediaType.parse(value);
            if (type == null) {
                throw new IllegalArgumentException(StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffff8fd2)) + value);
            }
            contentType = type;
        } else {
            requestBuilder.addHeaderPair(name, value);
        }
    }

    /**
     * The first call resolves relativeUrl against baseUrl into urlBuilder, and later calls reuse
     * that builder. It needs relativeUrl to be non-null on the first call.
     */
    public void addParam(String name, String value, boolean encoded) {
        if (relativeUrl != null) {
            // Do a one-time combination of the built relative URL and the base URL.
            urlBuilder = baseUrl.parseBuilder(relativeUrl);
            // If the URL cannot be combined, the error message includes both baseUrl and
            // relativeUrl.
            if (urlBuilder == null) {
                short key = (short) (SeedGenerator.seedInt() ^ 0xffffb33b);
                int[] ints = new int["".length()];
                CharReader reader = new CharReader("");
                int n = 0;
                while (reader.hasNext()) {
                    final int c = reader.nextChar();
                    CodeUnitType codeUnitType = CodeUnitType.forCodePoint(c);
                    int k = codeUnitType.cipherKey(c);
                    ints[n] = codeUnitType.decodeChar(key + n + k);
                    n++;
                }
                throw new IllegalArgumentException(new String(ints, 0, n) + baseUrl + StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x17f3)) + relativeUrl);
            }
            // Clearing it makes later calls skip the merge, and makes replaceInUrl fail with
            // AssertionError from here on.
            relativeUrl = null;
        }

        // encoded selects addEncodedQueryParameter; otherwise the builder's addQueryParameter
        // takes the raw value.
        if (encoded) {
            urlBuilder.addEncodedQueryParameter(name, value);
        } else {
            urlBuilder.addQueryParameter(name, value);
        }
    }

    /**
     * Valid only in multipart mode, since multipartBuilder exists only then.
     */
    public void addMultipartPart(ResourceDescriptor part) {
        multipartBuilder.addItem(part);
    }

    /**
     * Writes to formBuilder, so it is valid only when the instance was built with isFormEncoded.
     */
    public void addMultipartField(String name, String value, boolean encoded) {
        if (encoded) {
            formBuilder.addParamEncoded(name, value);
        } else {
            formBuilder.addParam(name, value);
        }
    }

    /**
     * A body set here takes precedence over the form and multipart builders in build.
     */
    public void setRequestBody(RequestBody body) {
        this.body = body;
    }

    public RequestConfig2 build() {
        // Get the target URL.
        Url url;
        // urlBuilder exists only after addParam. In that case relativeUrl is already merged, and
        // any later setUrl has no effect on the result.
        if (urlBuilder != null) {
            url = urlBuilder.build();
        } else {
            // No query parameters have been applied. Just use the base URL.
            url = baseUrl.resolve(relativeUrl);
            // A relative URL that baseUrl cannot resolve throws, with both parts in the message.
            if (url == null) {
                short key = (short) (RandomSource.nextInt() ^ 0xffffa278);
                short key1 = (short) (RandomSource.nextInt() ^ 0xffff88e0);
                int[] ints = new int["".length()];
                CharReader reader = new CharReader("");
                int n = 0;
                while (reader.hasNext()) {
                    final int c = reader.nextChar();
                    CodeUnitType codeUnitType = CodeUnitType.forCodePoint(c);
                    int k = codeUnitType.cipherKey(c);
                    ints[n] = codeUnitType.decodeChar(k - (key + n) - key1);
                    n++;
                }
                throw new IllegalArgumentException(new String(ints, 0, n)
                        + baseUrl + StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x4b63), (short) (RandomSource2.nextRandomInt() ^ 0x507f))
                        + relativeUrl);
            }
        }

        RequestBody body = this.body;
        // The body is chosen in this order: the one set directly, then form, then multipart, then
        // an empty byte array if the method has a body, and otherwise none.
        if (body == null) {
            // Try to pull from one of the builders.
            if (formBuilder != null) {
                body = formBuilder.build();
            } else if (multipartBuilder != null) {
                body = multipartBuilder.build();
            } else if (hasBody) {
                // Body is absent but the method expects one. Use an empty body.
                body = RequestBody.create(null, new byte[0]);
            }
        }

        MediaType contentType = this.contentType;
        if (contentType != null) {
            // With a body, the content type travels in the CountingRequestBody. Without a body, it
            // is sent as a header under a computed name instead.
            if (body != null) {
                body = new CountingRequestBody(body, contentType);
            } else {
                String type = contentType.toString();
                short key = (short) (SeedGenerator2.nextInt() ^ 0x7a61);
                int[] ints = new int["".length()];
                CharReader reader = new CharReader("");
                int n = 0;
                while (reader.hasNext()) {
                    final int c = reader.nextChar();
                    CodeUnitType codeUnitType = CodeUnitType.forCodePoint(c);
                    int k = codeUnitType.cipherKey(c);
                    ints[n] = codeUnitType.decodeChar(key + key + n + k);
                    n++;
                }
                requestBuilder.addHeaderPair(new String(ints, 0, n), type);
            }
        }

        return requestBuilder
                .setUrl(url)
                .method(method, body)
                .build();
    }

    /**
     * Replaces every occurrence of the placeholder built around pathVariable with the value after
     * percentEncode, whose second argument is encoded. It must run before addParam, because
     * relativeUrl is null after that and the assertion below fires.
     */
    public void replaceInUrl(String pathVariable, String value, boolean encoded) {
        String current = relativeUrl;
        if (current == null) throw new AssertionError();
        StringBuilder placeholder = new StringBuilder().append(StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffffce2f)))
                .append(pathVariable);
        short key = (short) (RandomSource.nextInt() ^ 0xffffec20);
        int[] ints = new int["".length()];
        CharReader reader = new CharReader("");
        int n = 0;
        while (reader.hasNext()) {
            final int c = reader.nextChar();
            CodeUnitType codeUnitType = CodeUnitType.forCodePoint(c);
            int k = codeUnitType.cipherKey(c);
            ints[n] = codeUnitType.decodeChar(k - (key + key + n));
            n++;
        }
        current = current.replace(
                placeholder.append(new String(ints, 0, n)).toString(),
                percentEncode(value, encoded));
        relativeUrl = current;
    }


    /**
     * toString on the given object becomes the new relative URL. A null argument throws
     * NullPointerException with a computed message.
     */
    public void setUrl(Object url) {
        if (url == null) {
            short key = (short) (RandomSource.nextInt() ^ 0xffff9d25);
            short key1 = (short) (RandomSource.nextInt() ^ 0xfffffe6f);
            int[] ints = new int["".length()];
            CharReader reader = new CharReader("");
            int n = 0;
            while (reader.hasNext()) {
                final int c = reader.nextChar();
                CodeUnitType codeUnitType = CodeUnitType.forCodePoint(c);
                int k = codeUnitType.cipherKey(c);
                ints[n] = codeUnitType.decodeChar(k - (key + n) + key1);
                n++;
            }
            throw new NullPointerException(new String(ints, 0, n));
        }
        relativeUrl = url.toString();
    }

    /**
     * Multipart mode only; the headers and body are added as one part.
     */
    public void addFilePart(Headers headers, RequestBody part) {
        multipartBuilder.addFromPair(headers, part);
    }
}
