/*
 * Mutable builder for RequestConfig2 that holds method, URL, body, headers and tag. Verb methods
 * such as get, post and patch all go through method(), which checks the name and the body rules
 * before changing anything. The URL can be given as a string, a java.net.URL or a Url, and build()
 * refuses to run until one is set. The private constructor starts from an existing RequestConfig2
 * so that it can be changed into a new request.
 */
package app.ui;

import java.net.URL;

public class RequestBuilder6 {

    /**
     * Method name; set by the constructors, or by method() once its checks pass.
     */
    private String method;
    /**
     * Header builder: addHeader and addHeaderPair append to it, removeHeader clears one name, and
     * setHeadersHolder replaces it whole.
     */
    private HeaderList headers;
    private Url url;
    private RequestBody body;
    
    /**
     * Any caller object, handed on to RequestConfig2; may be null.
     */
    private Object tag;
    
    /**
     * A fresh builder has a default method, an empty HeaderList and no URL, body or tag, so a URL
     * must be set before build().
     */
    public RequestBuilder6() {
        method = StringDecryptor.decryptOrAnd("", (short)(RandomSource2.nextRandomInt() ^ 0x454F), (short)(RandomSource2.nextRandomInt() ^ 0x6DFA));
        headers = new HeaderList();
    }
    
    /**
     * Takes url, method, body and tag from request, and headers from newBuilder() on its header
     * object.
     */
    private RequestBuilder6(RequestConfig2 request) {
        url = RequestConfig2.getUrl(request);
        method = RequestConfig2.getMethod(request);
        body = RequestConfig2.getBody(request);
        tag = RequestConfig2.getTag(request);
        headers = RequestConfig2.getHeaders(request).newBuilder();
    }

    /**
     * Public way into the copy constructor; the EmptyStub6 argument only selects this overload.
     */
    public RequestBuilder6(RequestConfig2 config2, EmptyStub6 empty6) {
        this(config2);
    }

    /**
     * Static accessors expose the builder's state without instance getters.
     */
    public static Object getTag(RequestBuilder6 builder6) {
        return builder6.tag;
    }
    
    public static String getMethod(RequestBuilder6 builder6) {
        return builder6.method;
    }
    
    public static RequestBody getBody(RequestBuilder6 builder6) {
        return builder6.body;
    }
    
    public static HeaderList getHeaders(RequestBuilder6 builder6) {
        return builder6.headers;
    }
    
    public static Url getUrl(RequestBuilder6 builder6) {
        return builder6.url;
    }

    /**
     * get and head pass a null body, so method() rejects them only when StringMatcher.checkPrimary
     * accepts the name.
     */
    public RequestBuilder6 get() {
        return method(StringDecryptor.decryptXor("", (short)(SeedGenerator2.nextInt() ^ 0x2819)), null);
    }
    
    public RequestBuilder6 head() {
        return method(StringDecryptor.decryptShift("", (short)(SeedGenerator2.nextInt() ^ 0x4E0F)), null);
    }
    
    /**
     * The body is passed as given; a null body is refused when checkPrimary accepts the name.
     */
    public RequestBuilder6 post(RequestBody body) {
        return method(StringDecryptor.decryptShiftSub("", (short)(SeedGenerator2.nextInt() ^ 0x646C)), body);
    }
    
    public RequestBuilder6 put(RequestBody body) {
        // Builds its method name with the CharReader loop below, then goes through method() like
        // the other verbs.
        short secret = (short)(RandomSource2.nextRandomInt() ^ 0x745C);
        // decode the obfuscated method name
        int[] buffer = new int["".length()];
        CharReader reader = new CharReader("");
        int pos = 0;
        while (reader.hasNext()) {
            int cUnit = reader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(cUnit);
            int cipherKey = unitType.cipherKey(cUnit);
            buffer[pos] = unitType.decodeChar(cipherKey - (secret + secret + pos));
            pos++;
        }
        return method(new String(buffer, 0, pos), body);
    }
    
    /**
     * Goes through put with an empty zero-length body, so the method and body it sets are whatever
     * put sets.
     */
    public RequestBuilder6 delete() {
        return put(RequestBody.create(null, new byte[0]));
    }
    
    /**
     * Checks method and body before assigning either, so a call that throws leaves the builder
     * unchanged. A null method throws NullPointerException and an empty one
     * IllegalArgumentException.
     */
    public RequestBuilder6 method(String method, RequestBody body) {
        if (method == null) {
            throw new NullPointerException(StringDecryptor.decryptOrAnd("", (short)(SeedGenerator2.nextInt() ^ 0x42B4), (short)(SeedGenerator2.nextInt() ^ 0x4512)));
        }
        if (method.length() == 0) {
            short secret2 = (short)(SeedGenerator.seedInt() ^ 0xFFFF9538);
            short secret3 = (short)(SeedGenerator.seedInt() ^ 0XFFFFE5BD);
            int[] buffer = new int["".length()];
            CharReader reader = new CharReader("");
            int pos = 0;
            while (reader.hasNext()) {
                int cUnit = reader.nextChar();
                CodeUnitType unitType = CodeUnitType.forCodePoint(cUnit);
                int cipherKey = unitType.cipherKey(cUnit);
                buffer[pos] = unitType.decodeChar(cipherKey - (secret2 + pos) + secret3);
                pos++;
            }
            throw new IllegalArgumentException(new String(buffer, 0, pos));
        }
        // Prefix for both error messages below, followed by the method name.
        String checkMethod = StringDecryptor.decryptAndOr("", (short)(RandomSource2.nextRandomInt() ^ 0x50DC));
        // A body is allowed only for names that StringMatcher.checkFallback accepts.
        if (body != null && !StringMatcher.checkFallback(method)) {
            throw new IllegalArgumentException(checkMethod + method + StringDecryptor.decryptSubtract("", (short)(SeedGenerator.seedInt() ^ 0XFFFFA4DF), (short)(SeedGenerator.seedInt() ^ 0XFFFF833B)));
        }
        // A missing body is refused for names that StringMatcher.checkPrimary accepts, so those
        // names always need a body.
        if (body == null && StringMatcher.checkPrimary(method)) {
            short secret4 = (short)(SeedGenerator2.nextInt() ^ 0x741F);
            short secret5 = (short)(SeedGenerator2.nextInt() ^ 0x5DBA);
            int[] buffer2 = new int["".length()];
            CharReader reader2 = new CharReader("");
            int pos2 = 0;
            while (reader2.hasNext()) {
                int cUnit = reader2.nextChar();
                CodeUnitType unitType = CodeUnitType.forCodePoint(cUnit);
                int cipherKey = unitType.cipherKey(cUnit);
                buffer2[pos2] = unitType.decodeChar(secret4 + pos2 + cipherKey + secret5);
                pos2++;
            }
            throw new IllegalArgumentException(checkMethod + method + new String(buffer2, 0, pos2));
        }
        this.method = method;
        this.body = body;
        return this;
    }
    
    /**
     * Null throws NullPointerException rather than clearing the URL.
     */
    public RequestBuilder6 setUrl(Url url) {
        if (url != null) {
            this.url = url;
            return this;
        }
        short secret6 = (short)(SeedGenerator.seedInt() ^ 0XFFFF8F0B);
        int[] buffer3 = new int["".length()];
        CharReader reader3 = new CharReader("");
        int pos3 = 0;
        while (reader3.hasNext()) {
            int cUnit = reader3.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(cUnit);
            int cipherKey = unitType.cipherKey(cUnit);
            buffer3[pos3] = unitType.decodeChar(secret6 + secret6 + secret6 + pos3 + cipherKey);
            pos3++;
        }
        throw new NullPointerException(new String(buffer3, 0, pos3));
    }
    
    /**
     * Rewrites a leading prefix, then parses. Null input throws NullPointerException, and text
     * that Url.parse rejects throws IllegalArgumentException carrying the rewritten text.
     */
    public RequestBuilder6 setUrlString(String urlStr) {
        String url = urlStr;
        if (urlStr != null) {
            // replace a matching scheme prefix before parsing
            if (urlStr.regionMatches(true, 0, StringDecryptor.decryptXor("", (short)(SeedGenerator.seedInt() ^ 0XFFFFF6FC)), 0, 3)) {
                url = StringDecryptor.decryptShift("", (short)(RandomSource2.nextRandomInt() ^ 0x60CD)) + urlStr.substring(3);
            }
            else {
                short secret7 = (short)(RandomSource.nextInt() ^ 0XFFFFDDFD);
                int[] buffer2 = new int["".length()];
                CharReader reader2 = new CharReader("");
                int pos2 = 0;
                while (reader2.hasNext()) {
                    int cUnit = reader2.nextChar();
                    CodeUnitType unitType = CodeUnitType.forCodePoint(cUnit);
                    int cipherKey = unitType.cipherKey(cUnit);
                    buffer2[pos2] = unitType.decodeChar(secret7 + secret7 + pos2 + cipherKey);
                    pos2++;
                }
                // The 4-character check runs only when the 3-character one fails; on a match,
                // urlStr.substring(4) keeps the rest.
                if (urlStr.regionMatches(true, 0, new String(buffer2, 0, pos2), 0, 4)) {
                    url = StringDecryptor.decryptSubtract("", (short)(RandomSource.nextInt() ^ 0XFFFFEB88), (short)(RandomSource.nextInt() ^ 0XFFFFBDCC)) + urlStr.substring(4);
                }
            }
            
            // Parses the rewritten text, or urlStr unchanged when neither prefix matched.
            Url url2 = Url.parse(url);
            if (url2 != null) {
                return setUrl(url2);
            }
            throw new IllegalArgumentException(StringDecryptor.decryptOffset("", (short)(RandomSource2.nextRandomInt() ^ 0x2942), (short)(RandomSource2.nextRandomInt() ^ 0x6AB1)) + url);
        }
        short secret8 = (short)(RandomSource2.nextRandomInt() ^ 0x38F8);
        short secret9 = (short)(RandomSource2.nextRandomInt() ^ 0x4F01);
        int[] buffer3 = new int["".length()];
        CharReader reader3 = new CharReader("");
        int pos3 = 0;
        while (reader3.hasNext()) {
            int cUnit = reader3.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(cUnit);
            int cipherKey = unitType.cipherKey(cUnit);
            buffer3[pos3] = unitType.decodeChar(cipherKey - (secret8 + pos3) + secret9);
            pos3++;
        }
        throw new NullPointerException(new String(buffer3, 0, pos3));
    }
    
    /**
     * Converts through Url.fromJavaUrl. Null input throws NullPointerException, and a URL it
     * cannot convert throws IllegalArgumentException naming javaUrl.
     */
    public RequestBuilder6 setJavaUrl(URL javaUrl) {
        if (javaUrl != null) {
            Url url = Url.fromJavaUrl(javaUrl);
            if (url != null) {
                return setUrl(url);
            }
            short secret12 = (short)(RandomSource.nextInt() ^ 0XFFFF89D6);
            short secret13 = (short)(RandomSource.nextInt() ^ 0XFFFFBFC7);
            int[] buffer6 = new int["".length()];
            CharReader reader6 = new CharReader("");
            int pos6 = 0;
            while (reader6.hasNext()) {
                int cUnit = reader6.nextChar();
                CodeUnitType unitType = CodeUnitType.forCodePoint(cUnit);
                int cipherKey = unitType.cipherKey(cUnit);
                buffer6[pos6] = unitType.decodeChar(secret12 + pos6 + cipherKey - secret13);
                pos6++;
            }
            throw new IllegalArgumentException(new String(buffer6, 0, pos6) + javaUrl);
        }
        short secret10 = (short)(RandomSource2.nextRandomInt() ^ 0x731B);
        int[] buffer4 = new int["".length()];
        CharReader reader4 = new CharReader("");
        int pos4 = 0;
        while (reader4.hasNext()) {
            int cUnit = reader4.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(cUnit);
            int cipherKey = unitType.cipherKey(cUnit);
            buffer4[pos4] = unitType.decodeChar(cipherKey - (secret10 + secret10 + secret10 + pos4));
            pos4++;
        }
        throw new NullPointerException(new String(buffer4, 0, pos4));
    }
    
    /**
     * Turns a CacheControl into one header. An empty toString() removes every value under the
     * header name, and anything else is added. cacheControl must not be null, and because
     * addHeader appends, two calls with non-empty values leave two values under the name.
     */
    public RequestBuilder6 setHeaders(CacheControl cacheControl) {
        String headerValue = cacheControl.toString();
        boolean isEmpty = headerValue.isEmpty();
        short secret11 = (short)(SeedGenerator.seedInt() ^ 0XFFFF8762);
        int[] buffer5 = new int["".length()];
        CharReader reader5 = new CharReader("");
        int pos5 = 0;
        while (reader5.hasNext()) {
            int cUnit = reader5.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(cUnit);
            int cipherKey = unitType.cipherKey(cUnit);
            buffer5[pos5] = unitType.decodeChar(secret11 + secret11 + secret11 + pos5 + cipherKey);
            pos5++;
        }
        String headerName = new String(buffer5, 0, pos5);
        if (isEmpty) {
            return removeHeader(headerName);
        }
        return addHeader(headerName, headerValue);
    }
    
    public RequestBuilder6 addHeader(String name, String value) {
        headers.add(name, value);
        return this;
    }
    
    /**
     * Discards every header added so far in favour of a builder taken from newHeaders.
     */
    public RequestBuilder6 setHeadersHolder(Headers newHeaders) {
        headers = newHeaders.newBuilder();
        return this;
    }
    
    public RequestBuilder6 addHeaderPair(String name, String value) {
        headers.addChecked(name, value);
        return this;
    }
    
    public RequestBuilder6 removeHeader(String name) {
        headers.removeAll(name);
        return this;
    }
    
    /**
     * Same path as put, with a different method name built by the loop below.
     */
    public RequestBuilder6 patch(RequestBody body) {
        short secret14 = (short)(SeedGenerator.seedInt() ^ 0XFFFFB319);
        int[] buffer7 = new int["".length()];
        CharReader reader7 = new CharReader("");
        int pos7 = 0;
        while (reader7.hasNext()) {
            int cUnit = reader7.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(cUnit);
            int cipherKey = unitType.cipherKey(cUnit);
            buffer7[pos7] = unitType.decodeChar(secret14 + secret14 + secret14 + pos7 + cipherKey);
            pos7++;
        }
        return method(new String(buffer7, 0, pos7), body);
    }
    
    /**
     * Null is accepted and stored.
     */
    public RequestBuilder6 setTag(Object tag) {
        this.tag = tag;
        return this;
    }
    
    public RequestBuilder6 options(RequestBody body) {
        return method(StringDecryptor.decryptMix("", (short)(SeedGenerator.seedInt() ^ 0XFFFF99F0)), body);
    }
    
    /**
     * Only a URL is required, since the method has a default and body, headers and tag may be
     * empty; the builder passes itself to RequestConfig2.
     */
    public RequestConfig2 build() {
        if (url != null) {
            return new RequestConfig2(this, null);
        }
        short secret15 = (short)(SeedGenerator2.nextInt() ^ 0x2234);
        int[] buffer8 = new int["".length()];
        CharReader reader8 = new CharReader("");
        int pos8 = 0;
        while (reader8.hasNext()) {
            int cUnit = reader8.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(cUnit);
            int cipherKey = unitType.cipherKey(cUnit);
            buffer8[pos8] = unitType.decodeChar(cipherKey - (secret15 + secret15 + secret15 + pos8));
            pos8++;
        }
        throw new IllegalStateException(new String(buffer8, 0, pos8));
    }

    /**
     * Alias of setUrlString, with the same null and parse rules.
     */
    public RequestBuilder6 url(String url) {
        return setUrlString(url);
    }

    /**
     * Alias of setHeadersHolder, so earlier headers are discarded.
     */
    public RequestBuilder6 headers(Headers headers) {
        return setHeadersHolder(headers);
    }
}
