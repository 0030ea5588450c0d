package app.ui;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/** Builds a {@link Url}, either piece by piece or by parsing a (possibly relative) link. */
public final class UrlBuilder {
    // The character sets each part of a URL percent-encodes, as the Url class holds them.
    private static final String FRAGMENT_ENCODE_SET = Url.CHARS_ALPHA;
    private static final String USERNAME_ENCODE_SET = Url.CHARS_BETA;
    private static final String PASSWORD_ENCODE_SET = Url.CHARS_GAMMA;
    private static final String PATH_SEGMENT_ENCODE_SET = Url.CHARS_DELTA;
    private static final String QUERY_ENCODE_SET = Url.CHARS_ZETA;
    private static final String QUERY_COMPONENT_ENCODE_SET = Url.CHARS_ETA;
    private static final String PATH_SEGMENT_ENCODE_SET_URI = Url.CHARS_EPSILON;
    private static final String QUERY_COMPONENT_ENCODE_SET_URI = Url.CHARS_THETA;
    private static final String FRAGMENT_ENCODE_SET_URI = Url.CHARS_KAPPA;

    private static final String HTTP = "http";
    private static final String HTTPS = "https";

    String scheme;
    String encodedUsername = "";
    String encodedPassword = "";
    String host;
    int port = -1;
    final List<String> encodedPathSegments = new ArrayList<>();
    List<String> encodedQueryNamesAndValues;
    String encodedFragment;

    public UrlBuilder() {
        encodedPathSegments.add(""); // The default path is '/' which needs a trailing space.
    }

    public UrlBuilder scheme(String scheme) {
        if (scheme == null) {
            throw new NullPointerException("scheme == null");
        } else if (scheme.equalsIgnoreCase(HTTP)) {
            this.scheme = HTTP;
        } else if (scheme.equalsIgnoreCase(HTTPS)) {
            this.scheme = HTTPS;
        } else {
            throw new IllegalArgumentException("unexpected scheme: " + scheme);
        }
        return this;
    }

    public UrlBuilder host(String host) {
        if (host == null) {
            throw new NullPointerException("host == null");
        }
        String encoded = canonicalizeHost(host, 0, host.length());
        if (encoded == null) {
            throw new IllegalArgumentException("unexpected host: " + host);
        }
        this.host = encoded;
        return this;
    }

    public UrlBuilder port(int port) {
        if (port <= 0 || port > 65535) {
            throw new IllegalArgumentException("unexpected port: " + port);
        }
        this.port = port;
        return this;
    }

    int effectivePort() {
        return port != -1 ? port : Url.defaultPort(scheme);
    }

    /** Replaces the query with the given already-encoded one (null for none). */
    public UrlBuilder setEncodedQuery(String encodedQuery) {
        this.encodedQueryNamesAndValues = encodedQuery != null
                ? Url.parseQueryNamesAndValues(Url.canonicalize(encodedQuery, QUERY_ENCODE_SET, true, false, true, true))
                : null;
        return this;
    }

    /** Encodes the name and value and adds them to the query. */
    public UrlBuilder addQueryParameter(String name, String value) {
        if (name == null) {
            throw new NullPointerException("name == null");
        }
        if (encodedQueryNamesAndValues == null) {
            encodedQueryNamesAndValues = new ArrayList<>();
        }
        encodedQueryNamesAndValues.add(Url.canonicalize(name, QUERY_COMPONENT_ENCODE_SET, false, false, true, true));
        encodedQueryNamesAndValues.add(value != null
                ? Url.canonicalize(value, QUERY_COMPONENT_ENCODE_SET, false, false, true, true)
                : null);
        return this;
    }

    /** Adds an already-encoded name and value to the query. */
    public UrlBuilder addEncodedQueryParameter(String encodedName, String encodedValue) {
        if (encodedName == null) {
            throw new NullPointerException("encodedName == null");
        }
        if (encodedQueryNamesAndValues == null) {
            encodedQueryNamesAndValues = new ArrayList<>();
        }
        encodedQueryNamesAndValues.add(Url.canonicalize(encodedName, QUERY_COMPONENT_ENCODE_SET, true, false, true, true));
        encodedQueryNamesAndValues.add(encodedValue != null
                ? Url.canonicalize(encodedValue, QUERY_COMPONENT_ENCODE_SET, true, false, true, true)
                : null);
        return this;
    }

    /** Re-encodes the parts that java.net.URI is stricter about, so the result parses as a URI. */
    UrlBuilder toUrlString() {
        for (int i = 0, size = encodedPathSegments.size(); i < size; i++) {
            String pathSegment = encodedPathSegments.get(i);
            encodedPathSegments.set(i,
                    Url.canonicalize(pathSegment, PATH_SEGMENT_ENCODE_SET_URI, true, true, false, true));
        }
        if (encodedQueryNamesAndValues != null) {
            for (int i = 0, size = encodedQueryNamesAndValues.size(); i < size; i++) {
                String component = encodedQueryNamesAndValues.get(i);
                if (component != null) {
                    encodedQueryNamesAndValues.set(i,
                            Url.canonicalize(component, QUERY_COMPONENT_ENCODE_SET_URI, true, true, true, true));
                }
            }
        }
        if (encodedFragment != null) {
            encodedFragment = Url.canonicalize(encodedFragment, FRAGMENT_ENCODE_SET_URI, true, true, false, false);
        }
        return this;
    }

    public Url build() {
        if (scheme == null) {
            throw new IllegalStateException("scheme == null");
        }
        if (host == null) {
            throw new IllegalStateException("host == null");
        }
        return new Url(this, null);
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append(scheme);
        result.append("://");

        if (!encodedUsername.isEmpty() || !encodedPassword.isEmpty()) {
            result.append(encodedUsername);
            if (!encodedPassword.isEmpty()) {
                result.append(':');
                result.append(encodedPassword);
            }
            result.append('@');
        }

        if (host.indexOf(':') != -1) {
            // Host is an IPv6 address.
            result.append('[');
            result.append(host);
            result.append(']');
        } else {
            result.append(host);
        }

        int effectivePort = effectivePort();
        if (effectivePort != Url.defaultPort(scheme)) {
            result.append(':');
            result.append(effectivePort);
        }

        Url.appendPathSegments(result, encodedPathSegments);

        if (encodedQueryNamesAndValues != null) {
            result.append('?');
            Url.appendQueryNamesAndValues(result, encodedQueryNamesAndValues);
        }

        if (encodedFragment != null) {
            result.append('#');
            result.append(encodedFragment);
        }

        return result.toString();
    }

    /** Parses input, resolving it against base when it is relative (base may be null). */
    ParseResult parse(Url base, String input) {
        int pos = skipLeadingAsciiWhitespace(input, 0, input.length());
        int limit = skipTrailingAsciiWhitespace(input, pos, input.length());

        // Scheme.
        int schemeDelimiterOffset = schemeDelimiterOffset(input, pos, limit);
        if (schemeDelimiterOffset != -1) {
            if (input.regionMatches(true, pos, HTTPS + ":", 0, 6)) {
                this.scheme = HTTPS;
                pos += HTTPS.length() + 1;
            } else if (input.regionMatches(true, pos, HTTP + ":", 0, 5)) {
                this.scheme = HTTP;
                pos += HTTP.length() + 1;
            } else {
                return ParseResult.UNSUPPORTED_SCHEME;
            }
        } else if (base != null) {
            this.scheme = base.getScheme();
        } else {
            return ParseResult.MISSING_SCHEME;
        }

        // Authority.
        boolean hasUsername = false;
        boolean hasPassword = false;
        int slashCount = slashCount(input, pos, limit);
        if (slashCount >= 2 || base == null || !base.getScheme().equals(this.scheme)) {
            // Read an authority if either:
            //  * The input starts with 2 or more slashes. These follow the scheme if it exists.
            //  * The input scheme exists and is different from the base URL's scheme.
            pos += slashCount;
            authority:
            while (true) {
                int componentDelimiterOffset = MessageFormatter.delimiterOffset(input, pos, limit, "@/\\?#");
                int c = componentDelimiterOffset != limit ? input.charAt(componentDelimiterOffset) : -1;
                switch (c) {
                    case '@':
                        // User info precedes.
                        if (!hasPassword) {
                            int passwordColonOffset = MessageFormatter.delimiterOffset(input, pos, componentDelimiterOffset, ':');
                            String canonicalUsername = Url.canonicalizeRange(input, pos, passwordColonOffset,
                                    USERNAME_ENCODE_SET, true, false, false, true);
                            this.encodedUsername = hasUsername
                                    ? this.encodedUsername + "%40" + canonicalUsername
                                    : canonicalUsername;
                            if (passwordColonOffset != componentDelimiterOffset) {
                                hasPassword = true;
                                this.encodedPassword = Url.canonicalizeRange(input, passwordColonOffset + 1,
                                        componentDelimiterOffset, PASSWORD_ENCODE_SET, true, false, false, true);
                            }
                            hasUsername = true;
                        } else {
                            this.encodedPassword = this.encodedPassword + "%40" + Url.canonicalizeRange(input, pos,
                                    componentDelimiterOffset, PASSWORD_ENCODE_SET, true, false, false, true);
                        }
                        pos = componentDelimiterOffset + 1;
                        break;

                    case -1:
                    case '/':
                    case '\\':
                    case '?':
                    case '#':
                        // Host info precedes.
                        int portColonOffset = portColonOffset(input, pos, componentDelimiterOffset);
                        if (portColonOffset + 1 < componentDelimiterOffset) {
                            this.host = canonicalizeHost(input, pos, portColonOffset);
                            this.port = parsePort(input, portColonOffset + 1, componentDelimiterOffset);
                            if (this.port == -1) {
                                return ParseResult.INVALID_PORT;
                            }
                        } else {
                            this.host = canonicalizeHost(input, pos, portColonOffset);
                            this.port = Url.defaultPort(this.scheme);
                        }
                        if (this.host == null) {
                            return ParseResult.INVALID_HOST;
                        }
                        pos = componentDelimiterOffset;
                        break authority;

                    default:
                        break;
                }
            }
        } else {
            // This is a relative link. Copy over all authority components. Also maybe the path & query.
            this.encodedUsername = base.encodedUsername();
            this.encodedPassword = base.encodedPassword();
            this.host = base.getHost();
            this.port = base.getPort();
            this.encodedPathSegments.clear();
            this.encodedPathSegments.addAll(base.getEncodedPathSegments());
            if (pos == limit || input.charAt(pos) == '#') {
                setEncodedQuery(base.encodedQuery());
            }
        }

        // Resolve the relative path.
        int pathDelimiterOffset = MessageFormatter.delimiterOffset(input, pos, limit, "?#");
        resolvePath(input, pos, pathDelimiterOffset);
        pos = pathDelimiterOffset;

        // Query.
        if (pos < limit && input.charAt(pos) == '?') {
            int queryDelimiterOffset = MessageFormatter.delimiterOffset(input, pos, limit, '#');
            this.encodedQueryNamesAndValues = Url.parseQueryNamesAndValues(Url.canonicalizeRange(input, pos + 1,
                    queryDelimiterOffset, QUERY_ENCODE_SET, true, false, true, true));
            pos = queryDelimiterOffset;
        }

        // Fragment.
        if (pos < limit && input.charAt(pos) == '#') {
            this.encodedFragment = Url.canonicalizeRange(input, pos + 1, limit, FRAGMENT_ENCODE_SET,
                    true, false, false, false);
        }

        return ParseResult.SUCCESS;
    }

    private void resolvePath(String input, int pos, int limit) {
        // Read a delimiter.
        if (pos == limit) {
            // Empty path: keep the base path as-is.
            return;
        }
        char c = input.charAt(pos);
        if (c == '/' || c == '\\') {
            // Absolute path: reset to the default "/".
            encodedPathSegments.clear();
            encodedPathSegments.add("");
            pos++;
        } else {
            // Relative path: clear everything after the last '/'.
            encodedPathSegments.set(encodedPathSegments.size() - 1, "");
        }

        // Read path segments.
        for (int i = pos; i < limit; ) {
            int pathSegmentDelimiterOffset = MessageFormatter.delimiterOffset(input, i, limit, "/\\");
            boolean segmentHasTrailingSlash = pathSegmentDelimiterOffset < limit;
            push(input, i, pathSegmentDelimiterOffset, segmentHasTrailingSlash, true);
            i = pathSegmentDelimiterOffset;
            if (segmentHasTrailingSlash) {
                i++;
            }
        }
    }

    /** Adds a path segment. If the input is ".." or equivalent, this pops a path segment. */
    private void push(String input, int pos, int limit, boolean addTrailingSlash, boolean alreadyEncoded) {
        String segment = Url.canonicalizeRange(input, pos, limit, PATH_SEGMENT_ENCODE_SET, alreadyEncoded,
                false, false, true);
        if (isDot(segment)) {
            return; // Skip '.' path segments.
        }
        if (isDotDot(segment)) {
            pop();
            return;
        }
        if (encodedPathSegments.get(encodedPathSegments.size() - 1).isEmpty()) {
            encodedPathSegments.set(encodedPathSegments.size() - 1, segment);
        } else {
            encodedPathSegments.add(segment);
        }
        if (addTrailingSlash) {
            encodedPathSegments.add("");
        }
    }

    private boolean isDot(String input) {
        return input.equals(".") || input.equalsIgnoreCase("%2e");
    }

    private boolean isDotDot(String input) {
        return input.equals("..")
                || input.equalsIgnoreCase("%2e.")
                || input.equalsIgnoreCase(".%2e")
                || input.equalsIgnoreCase("%2e%2e");
    }

    /**
     * Removes a path segment. When this method returns the last segment is always "", which means
     * the encoded path will have a trailing '/'.
     */
    private void pop() {
        String removed = encodedPathSegments.remove(encodedPathSegments.size() - 1);
        // Make sure the path ends with a '/' by either adding an empty string or clearing a segment.
        if (removed.isEmpty() && !encodedPathSegments.isEmpty()) {
            encodedPathSegments.set(encodedPathSegments.size() - 1, "");
        } else {
            encodedPathSegments.add("");
        }
    }

    private static int skipLeadingAsciiWhitespace(String input, int pos, int limit) {
        for (int i = pos; i < limit; i++) {
            switch (input.charAt(i)) {
                case '\t':
                case '\n':
                case '\f':
                case '\r':
                case ' ':
                    continue;
                default:
                    return i;
            }
        }
        return limit;
    }

    private static int skipTrailingAsciiWhitespace(String input, int pos, int limit) {
        for (int i = limit - 1; i >= pos; i--) {
            switch (input.charAt(i)) {
                case '\t':
                case '\n':
                case '\f':
                case '\r':
                case ' ':
                    continue;
                default:
                    return i + 1;
            }
        }
        return pos;
    }

    /** The index of the ':' in input that is after scheme characters, or -1 if there is none. */
    private static int schemeDelimiterOffset(String input, int pos, int limit) {
        if (limit - pos < 2) {
            return -1;
        }
        char c0 = input.charAt(pos);
        if ((c0 < 'a' || c0 > 'z') && (c0 < 'A' || c0 > 'Z')) {
            return -1; // Not a scheme start char.
        }
        for (int i = pos + 1; i < limit; i++) {
            char c = input.charAt(i);
            if ((c >= 'a' && c <= 'z')
                    || (c >= 'A' && c <= 'Z')
                    || (c >= '0' && c <= '9')
                    || c == '+'
                    || c == '-'
                    || c == '.') {
                continue; // Scheme character. Keep going.
            } else if (c == ':') {
                return i; // Scheme prefix!
            } else {
                return -1; // Non-scheme character before the first ':'.
            }
        }
        return -1; // No ':'; doesn't start with a scheme.
    }

    /** The number of '/' and '\' slashes in input, starting at pos. */
    private static int slashCount(String input, int pos, int limit) {
        int slashCount = 0;
        while (pos < limit) {
            char c = input.charAt(pos);
            if (c == '\\' || c == '/') {
                slashCount++;
                pos++;
            } else {
                break;
            }
        }
        return slashCount;
    }

    /** Finds the first ':' in input, skipping characters between square braces "[...]". */
    private static int portColonOffset(String input, int pos, int limit) {
        for (int i = pos; i < limit; i++) {
            switch (input.charAt(i)) {
                case '[':
                    while (++i < limit) {
                        if (input.charAt(i) == ']') {
                            break;
                        }
                    }
                    break;
                case ':':
                    return i;
                default:
                    break;
            }
        }
        return limit; // No colon.
    }

    private static String canonicalizeHost(String input, int pos, int limit) {
        // Start by percent decoding the host. The WHATWG spec suggests doing this only after we've
        // checked for IPv6 square braces. But Chrome does it first, and that's more lenient.
        String percentDecoded = Url.unescapeRange(input, pos, limit, false);

        // If the input contains a :, it's an IPv6 address.
        if (percentDecoded.contains(":")) {
            String literal = percentDecoded.startsWith("[") && percentDecoded.endsWith("]")
                    ? percentDecoded.substring(1, percentDecoded.length() - 1)
                    : percentDecoded;
            if (!literal.matches("[0-9a-fA-F:.]+")) {
                return null;
            }
            try {
                // A literal address is parsed, never looked up.
                return InetAddress.getByName(literal).getHostAddress();
            } catch (UnknownHostException | SecurityException e) {
                return null;
            }
        }

        return MessageFormatter.canonicalizeHost(percentDecoded);
    }

    private static int parsePort(String input, int pos, int limit) {
        try {
            // Canonicalize the port string to skip '\n' etc.
            String portString = Url.canonicalizeRange(input, pos, limit, "", false, false, false, true);
            int i = Integer.parseInt(portString);
            if (i > 0 && i <= 65535) {
                return i;
            }
            return -1;
        } catch (NumberFormatException e) {
            return -1; // Invalid port.
        }
    }
}
