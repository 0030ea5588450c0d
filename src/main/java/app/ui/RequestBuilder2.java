/*
 * Collects the parts of a request through chained setters and turns them into a RequestConfig in
 * build. build checks the required parts in a fixed order and throws IllegalStateException at the
 * first one missing. It then merges the headers and params into a new map and picks one of two
 * RequestConfig constructors depending on whether a usable fragment was set. The setters store the
 * reference they are given, so maps passed in are shared with the caller, not copied.
 */
package app.ui;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RequestBuilder2 {

    private String scheme;

    private String host;

    private String path;

    private String authority;

    /**
     * Multi-valued headers, copied first into the merged map in build.
     */
    private Map<String, List<String>> headers;

    /**
     * The only part build does not require; it may stay null.
     */
    private ServerAddress body;

    private String fragment;

    private String method;

    /**
     * Single-valued entries that build merges into the headers through
     * RequestConfig.putHeaderEntry; setAcceptType adds to this map.
     */
    private Map<String, String> params;

    private String contentType;

    public RequestBuilder2 setHeaders(Map<String, List<String>> headers) {
        this.headers = headers;
        return this;
    }

    public RequestBuilder2 setContentType(String contentType) {
        this.contentType = contentType;
        return this;
    }

    public RequestBuilder2 setParams(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public RequestBuilder2 setHost(String host) {
        this.host = host;
        return this;
    }

    public RequestBuilder2 setScheme(String scheme) {
        this.scheme = scheme;
        return this;
    }

    public RequestBuilder2 setFragment(String fragment) {
        this.fragment = fragment;
        return this;
    }

    public RequestConfig build() {
        // Checks run in this order: scheme, host, path, authority, method, then at least one of
        // params or headers, then content type, and each string test treats null and the empty
        // string alike. Each message is built from a CharReader loop or a StringDecoder call.
        if (this.scheme == null || this.scheme.equals("")) {
            short nextInt = (short) (RandomSource.nextInt() ^ 0xfffffa73);
            short nextInt2 = (short) (RandomSource.nextInt() ^ 0xffffb895);
            int[] chars = new int["".length()];
            CharReader charReader = new CharReader("");
            int i = 0;
            while (charReader.hasNext()) {
                int nextChar = charReader.nextChar();
                CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
                chars[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (nextInt + i) + nextInt2);
                i++;
            }
            throw new IllegalStateException(new String(chars, 0, i));
        }
        if (this.host == null || this.host.equals("")) {
            short seedInt = (short) (SeedGenerator.seedInt() ^ 0xffffd0e2);
            short seedInt2 = (short) (SeedGenerator.seedInt() ^ 0xffffe921);
            int[] chars = new int["".length()];
            CharReader charReader = new CharReader("");
            int i = 0;
            while (charReader.hasNext()) {
                int nextChar = charReader.nextChar();
                CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
                chars[i] = forCodePoint.decodeChar(seedInt + i + forCodePoint.cipherKey(nextChar) + seedInt2);
                i++;
            }
            throw new IllegalStateException(new String(chars, 0, i));
        }
        if (this.path == null || this.path.equals("")) {
            throw new IllegalStateException(StringDecoder.decodeWithKeys("",
                    (short) (RandomSource.nextInt() ^ 0xffffd64e), (short) (RandomSource.nextInt() ^ 0xffffb202)));
        }
        if (this.authority == null || this.authority.equals("")) {
            short nextRandomInt = (short) (RandomSource2.nextRandomInt() ^ 0x6a83);
            int[] chars = new int["".length()];
            CharReader charReader = new CharReader("");
            int i = 0;
            while (charReader.hasNext()) {
                int nextChar = charReader.nextChar();
                CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
                chars[i] = forCodePoint.decodeChar(nextRandomInt + nextRandomInt + i + forCodePoint.cipherKey(nextChar));
                i++;
            }
            throw new IllegalStateException(new String(chars, 0, i));
        }
        if (this.method == null || this.method.equals("")) {
            throw new IllegalStateException(StringDecoder.decodeWithKey("",
                    (short) (SeedGenerator2.nextInt() ^ 0x5bde)));
        }
        // Either map alone is enough, and empty but non-null maps also pass this test.
        if (this.params == null && this.headers == null) {
            short nextInt = (short) (RandomSource.nextInt() ^ 0xfffff497);
            int[] chars = new int["".length()];
            CharReader charReader = new CharReader("");
            int i = 0;
            while (charReader.hasNext()) {
                int nextChar = charReader.nextChar();
                CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
                chars[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (nextInt + nextInt + i));
                i++;
            }
            throw new IllegalStateException(new String(chars, 0, i));
        }
        if (this.contentType == null || this.contentType.equals("")) {
            short seedInt = (short) (SeedGenerator.seedInt() ^ 0xffffa227);
            int[] chars = new int["".length()];
            CharReader charReader = new CharReader("");
            int i = 0;
            while (charReader.hasNext()) {
                int nextChar = charReader.nextChar();
                CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
                chars[i] = forCodePoint.decodeChar(seedInt + i + forCodePoint.cipherKey(nextChar));
                i++;
            }
            throw new IllegalStateException(new String(chars, 0, i));
        }
        // ConcurrentHashMap rejects null keys and values, so a headers entry with a null key or a
        // null list makes putAll throw NullPointerException. The lists themselves stay shared with
        // the caller's map.
        ConcurrentHashMap<String, List<String>> merged = new ConcurrentHashMap<>();
        Map<String, List<String>> headerMap = this.headers;
        if (headerMap != null) {
            merged.putAll(headerMap);
        }
        Map<String, String> paramMap = this.params;
        if (paramMap != null) {
            // Params are applied after the headers, so how a param whose name already exists as a
            // header ends up depends on RequestConfig.putHeaderEntry.
            for (Map.Entry<String, String> item : paramMap.entrySet()) {
                RequestConfig.putHeaderEntry(merged, item.getKey(), item.getValue());
            }
        }
        // For example, a null or empty fragment gives false and the nine-argument constructor,
        // while "top" gives true and the ten-argument constructor carrying the fragment.
        boolean hasFragment = this.fragment != null && !this.fragment.equals("") && !this.fragment.isEmpty();
        String scheme = this.scheme;
        String host = this.host;
        String path = this.path;
        String authority = this.authority;
        String method = this.method;
        ServerAddress serverAddress = this.body;
        String contentType = this.contentType;
        if (hasFragment) {
            return new RequestConfig(scheme, host, path, authority, method, serverAddress, merged, contentType, this.fragment, null);
        }
        return new RequestConfig(scheme, host, path, authority, method, serverAddress, merged, contentType, null);
    }

    public RequestBuilder2 setPath(String path) {
        this.path = path;
        return this;
    }

    public RequestBuilder2 setAuthority(String authority) {
        this.authority = authority;
        return this;
    }

    public RequestBuilder2 setMethod(String method) {
        this.method = method;
        return this;
    }

    /** Adds the Accept header: build() merges params into the headers of the configuration. */
    public RequestBuilder2 setAcceptType(String acceptType) {
        // The map is created lazily. A later setParams replaces it and drops this Accept entry,
        // while a map given earlier to setParams is itself modified here. A second call overwrites
        // the previous Accept value.
        if (this.params == null) {
            this.params = new HashMap<>();
        }
        this.params.put("Accept", acceptType);
        return this;
    }

    public RequestBuilder2 setBody(ServerAddress body) {
        this.body = body;
        return this;
    }
}
