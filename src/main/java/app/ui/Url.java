/*
 * Immutable URL value whose parts are copied from a UrlBuilder at construction, with username,
 * password, path segments, query and fragment percent-decoded and the full text kept in url.
 * Static helpers do the percent work: canonicalizeRange scans for the first character that needs
 * escaping and passes the rest to percentEncodeTo, while unescapeRange passes the rest to
 * decodeInto from the first escape; both return a plain substring when nothing qualifies. The
 * encoded accessors re-slice the stored url text at delimiter offsets instead of re-encoding
 * fields. Equality and hashing depend on that text alone.
 */
package app.ui;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** An immutable URL. Use {@link #parse} or {@link UrlBuilder} to create instances. */
public final class Url {
    public static final String CHARS_ALPHA = "";
    public static final String CHARS_BETA;
    public static final String CHARS_GAMMA;
    public static final String CHARS_DELTA;
    public static final String CHARS_EPSILON;
    public static final String CHARS_ZETA;
    public static final String CHARS_ETA;
    public static final String CHARS_THETA;
    public static final String CHARS_IOTA;
    public static final String CHARS_KAPPA;

    static {
        // Every constant below is set once during class initialization, either through a
        // StringDecryptor variant or an inline loop; each key is a RandomSource, RandomSource2,
        // SeedGenerator or SeedGenerator2 value XORed with a fixed constant.
        CHARS_BETA = StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x7d91));
        {
            short k = (short) (RandomSource2.nextRandomInt() ^ 0x32b4);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int cp = reader.nextChar();
                CodeUnitType unitType = CodeUnitType.forCodePoint(cp);
                // Each character here is three times k plus the position plus the unit type's
                // cipher value.
                chars[index] = unitType.decodeChar(k + k + k + index + unitType.cipherKey(cp));
                index++;
            }
            CHARS_GAMMA = new String(chars, 0, index);
        }
        CHARS_DELTA = StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xfffff6de));
        CHARS_EPSILON = StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffff85f2));
        CHARS_ZETA = StringDecryptor.decryptRotate("", (short) (RandomSource.nextInt() ^ 0xffff9a44));
        {
            short k = (short) (RandomSource2.nextRandomInt() ^ 0x7e13);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int cp = reader.nextChar();
                CodeUnitType unitType = CodeUnitType.forCodePoint(cp);
                chars[index] = unitType.decodeChar(k + k + index + unitType.cipherKey(cp));
                index++;
            }
            CHARS_ETA = new String(chars, 0, index);
        }
        {
            short k = (short) (RandomSource2.nextRandomInt() ^ 0x3833);
            short p = (short) (RandomSource2.nextRandomInt() ^ 0x73a2);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int cp = reader.nextChar();
                CodeUnitType unitType = CodeUnitType.forCodePoint(cp);
                // This variant subtracts both the running k plus position and a second key p from
                // the cipher value.
                chars[index] = unitType.decodeChar(unitType.cipherKey(cp) - (k + index) - p);
                index++;
            }
            CHARS_THETA = new String(chars, 0, index);
        }
        {
            short k = (short) (SeedGenerator2.nextInt() ^ 0x7804);
            short p = (short) (SeedGenerator2.nextInt() ^ 0x709);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int cp = reader.nextChar();
                CodeUnitType unitType = CodeUnitType.forCodePoint(cp);
                // This variant adds k, the position, the cipher value and p, with both keys taken
                // from SeedGenerator2.
                chars[index] = unitType.decodeChar(k + index + unitType.cipherKey(cp) + p);
                index++;
            }
            CHARS_IOTA = new String(chars, 0, index);
        }
        CHARS_KAPPA = StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffffbd53),
                (short) (SeedGenerator.seedInt() ^ 0xffffb4ca));
    }

    /**
     * Upper-case digits, so each escape is emitted upper case: a byte 0x3A indexes entries 3 and
     * 10 and is written as %3A.
     */
    private static final char[] HEX_DIGITS =
            {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    private final String scheme;
    private final String username;
    private final String password;
    private final String host;
    private final int port;
    /**
     * Holds the decoded segments as an unmodifiable list.
     */
    private final List<String> encodedPathSegments;
    /**
     * Alternating name and value entries, decoded; a name without '=' has a null value, and the
     * whole list is null when the URL has no query.
     */
    private final List<String> encodedQueryNamesAndValues;
    private final String encodedFragment;
    /**
     * Text from builder.toString(); equals, hashCode, toString and every encoded accessor read
     * from this string.
     */
    private final String url;

    private Url(UrlBuilder builder) {
        this.scheme = builder.scheme;
        // Decoded with plusIsSpace false, so a literal '+' in the username or password stays '+'.
        this.username = unescape(builder.encodedUsername, false);
        this.password = unescape(builder.encodedPassword, false);
        this.host = builder.host;
        this.port = builder.effectivePort();
        this.encodedPathSegments = canonicalizeAll(builder.encodedPathSegments, false);
        // Only the query is decoded with plusIsSpace true, turning '+' into a space there.
        this.encodedQueryNamesAndValues = builder.encodedQueryNamesAndValues != null
                ? canonicalizeAll(builder.encodedQueryNamesAndValues, true)
                : null;
        this.encodedFragment = builder.encodedFragment != null
                ? unescape(builder.encodedFragment, false)
                : null;
        this.url = builder.toString();
    }

    /**
     * The access argument is not used; construction is identical to the private constructor.
     */
    public Url(UrlBuilder builder, UrlBuilderAccess access) {
        this(builder);
    }

    /**
     * Writes input from pos up to limit into out, escaping each code point that is a control
     * character, DEL, non-ASCII while unicode is set, present in encodeSet, or a '%' that must not
     * pass through; every byte Buffer2 produces for such a code point becomes '%' plus two hex
     * digits.
     */
    public static void percentEncodeTo(Buffer2 out, String input, int pos, int limit,
                                       String encodeSet, boolean alreadyEncoded, boolean strict, boolean plusIsSpace, boolean unicode) {
        // Created only on the first escape and then reused, since it is drained to exhaustion
        // after every code point.
        Buffer2 encodedCharBuffer = null;

        for (int i = pos; i < limit; ) {
            int codePoint = input.codePointAt(i);
            // For already-encoded input, tab, newline, form feed and carriage return are dropped
            // rather than escaped.
            if (alreadyEncoded
                    && (codePoint == '\t' || codePoint == '\n' || codePoint == '\f' || codePoint == '\r')) {
                // Skip this character.
            } else if (codePoint == '+' && plusIsSpace) {
                // '+' is written out as a replacement string.
                String plusWord;
                // The replacement text for '+' is built at runtime, by a different routine
                // depending on alreadyEncoded.
                if (alreadyEncoded) {
                    short k = (short) (SeedGenerator.seedInt() ^ 59065);
                    short p = (short) (SeedGenerator.seedInt() ^ 62552);

                    int[] chars = new int["".length()];
                    CharReader reader = new CharReader("");
                    int index = 0;
                    while (reader.hasNext()) {

                        int cp = reader.nextChar();
                        CodeUnitType unitType = CodeUnitType.forCodePoint(cp);
                        // index is incremented inside the subscript, so index - 1 is the current
                        // character's position when the right side is evaluated.
                        chars[index++] = unitType.decodeChar(k + index - 1 + unitType.cipherKey(cp) - p);
                    }
                    plusWord = new String(chars, 0, index);
                } else {
                    short key = (short) (SeedGenerator2.nextInt() ^ 8948);
                    plusWord = StringDecryptor.decryptMix("", key);
                }
                out.writeString(plusWord);
            } else if (codePoint < 0x20
                    || codePoint == 0x7f
                    || codePoint >= 0x80 && unicode
                    || encodeSet.indexOf(codePoint) != -1
                    || codePoint == '%'
                    && (!alreadyEncoded || strict && !isPercentEncodedAt(input, i, limit))) {
                // Percent encode this character.
                if (encodedCharBuffer == null) {
                    encodedCharBuffer = new Buffer2();
                }

                // A '%' lands here when the input is not already encoded, or in strict mode when
                // it is not followed by two hex digits.
                encodedCharBuffer.writeCodePoint(codePoint);

                while (!encodedCharBuffer.exhausted()) {
                    // Masking keeps b within 0..255 before the high and low nibbles index
                    // HEX_DIGITS; a byte 0xC3 becomes "%C3".
                    int b = encodedCharBuffer.readByte() & 0xff;
                    out.writeByte('%');
                    out.writeByte((int) HEX_DIGITS[(b >> 4) & 0xf]);
                    out.writeByte((int) HEX_DIGITS[b & 0xf]);
                }
            } else {
                // This character doesn't need encoding. Just copy it over.
                out.writeCodePoint(codePoint);
            }
            // Advancing by charCount consumes a surrogate pair as one code point.
            i += Character.charCount(codePoint);
        }
    }

    /**
     * Decodes the whole string; a null input throws from input.length().
     */
    public static String unescape(String input, boolean plusIsSpace) {
        return unescapeRange(input, 0, input.length(), plusIsSpace);
    }

    /**
     * Needs two characters after pos before limit: "%2F" with pos 0 and limit 3 passes since 2 <
     * 3, while "%2" fails on length.
     */
    public static boolean isPercentEncodedAt(String string, int pos, int limit) {
        return pos + 2 < limit
                && string.charAt(pos) == '%'
                && (hexDigitValue(string.charAt(pos + 1)) != -1
                && hexDigitValue(string.charAt(pos + 2)) != -1);
    }

    /**
     * Parses without a base URL; any result other than SUCCESS is thrown instead of returned as
     * null, as parse does.
     */
    public static Url parseStrict(String input) throws MalformedURLException, UnknownHostException {
        UrlBuilder builder = new UrlBuilder();
        ParseResult result = builder.parse(null, input);
        switch (result) {
            case SUCCESS:
                return builder.build();
            case INVALID_HOST:
                StringBuilder stringBuilder = new StringBuilder();
                short key = (short) (RandomSource.nextInt() ^ 65137);
                int[] chars = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextChar();
                    CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
                    chars[index++] = unitType.decodeChar(unitType.cipherKey(codePoint) + key + key + index - 1);
                }
                String message = new String(chars, 0, index);
                // The message is a runtime-built prefix immediately followed by the raw input.
                throw new UnknownHostException(stringBuilder.append(message).append(input).toString());
            default:
                // Other failures report the ParseResult constant and the input between two
                // runtime-built fragments.
                throw new MalformedURLException(
                        StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x787e)) + result
                                + StringDecryptor.decryptRotate("", (short) (RandomSource2.nextRandomInt() ^ 0x1330))
                                + input);
        }
    }

    public static String canonicalize(String input, String encodeSet, boolean alreadyEncoded, boolean strict, boolean plusIsSpace,
                                      boolean unicode) {
        return canonicalizeRange(input, 0, input.length(), encodeSet, alreadyEncoded, strict, plusIsSpace,
                unicode);
    }

    /**
     * Round-trips through the text form, so it returns null if this class cannot parse the URL.
     */
    public static Url fromJavaUrl(java.net.URL url) {
        return Url.parse(url.toString());
    }

    /**
     * Accepts both cases: 'b' and 'B' give 11, while any non-hex character such as 'G' gives -1.
     */
    public static int hexDigitValue(char c) {
        if (c >= '0' && c <= '9') return c - '0';
        if (c >= 'a' && c <= 'f') return c - 'a' + 10;
        if (c >= 'A' && c <= 'F') return c - 'A' + 10;
        return -1;
    }

    /**
     * Splits on '&' and then on the first '=' inside each piece; "a=1&b" gives ["a", "1", "b",
     * null]. Because the loop runs while pos equals the length, an empty query gives ["", null]
     * and a trailing '&' adds an empty name.
     */
    public static List<String> parseQueryNamesAndValues(String encodedQuery) {
        List<String> result = new ArrayList<>();
        for (int pos = 0; pos <= encodedQuery.length(); ) {
            int ampersandOffset = encodedQuery.indexOf('&', pos);
            if (ampersandOffset == -1) ampersandOffset = encodedQuery.length();

            int equalsOffset = encodedQuery.indexOf('=', pos);
            // An '=' found beyond the next '&' belongs to a later pair, so "a&b=2" first yields
            // "a" with a null value.
            if (equalsOffset == -1 || equalsOffset > ampersandOffset) {
                result.add(encodedQuery.substring(pos, ampersandOffset));
                result.add(null); // No value for this name.
            } else {
                result.add(encodedQuery.substring(pos, equalsOffset));
                result.add(encodedQuery.substring(equalsOffset + 1, ampersandOffset));
            }
            pos = ampersandOffset + 1;
        }
        return result;
    }

    /**
     * Only two schemes, each compared with a runtime-built name, have defaults, 80 and 443; every
     * other scheme gives -1, and a null scheme throws.
     */
    public static int defaultPort(String scheme) {
        if (scheme.equals(StringDecryptor.decryptSum("", (short) (SeedGenerator2.nextInt() ^ 0x6a37)))) {
            return 80;
        } else if (scheme.equals(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 4669)))) {
            return 443;
        } else {
            return -1;
        }
    }

    public static String schemeOf(Url url) {
        return url.scheme;
    }

    /**
     * Expects an even-sized list of name, value pairs; a null value omits the '=', so ["a", "1",
     * "b", null] appends "a=1&b".
     */
    public static void appendQueryNamesAndValues(StringBuilder result, List<String> encodedQueryNamesAndValues) {
        for (int i = 0, size = encodedQueryNamesAndValues.size(); i < size; i += 2) {
            String name = encodedQueryNamesAndValues.get(i);
            String value = encodedQueryNamesAndValues.get(i + 1);
            if (i > 0) result.append('&');
            result.append(name);
            if (value != null) {
                result.append('=');
                result.append(value);
            }
        }
    }

    public static Url fromUri(URI uri) {
        return Url.parse(uri.toString());
    }

    /**
     * Prefixes every segment with '/', so ["a", "b"] appends "/a/b" and an empty list appends
     * nothing.
     */
    public static void appendPathSegments(StringBuilder result, List<String> pathSegments) {
        for (int i = 0, size = pathSegments.size(); i < size; i++) {
            result.append('/');
            result.append(pathSegments.get(i));
        }
    }

    /**
     * Unlike parseStrict, every parse failure is reported as null.
     */
    public static Url parse(String input) {
        UrlBuilder builder = new UrlBuilder();
        ParseResult result = builder.parse(null, input);
        return result == ParseResult.SUCCESS ? builder.build() : null;
    }

    /**
     * Returns the plain substring unless a '%', or a '+' when plusIsSpace is set, appears; from
     * the first one it copies the prefix and decodes the rest through decodeInto.
     */
    public static String unescapeRange(String input, int pos, int limit, boolean plusIsSpace) {
        for (int i = pos; i < limit; ) {
            char c = input.charAt(i);
            if (c == '%' || (c == '+' && plusIsSpace)) {
                Buffer2 out = new Buffer2();
                out.writeRange(input, pos, i);
                decodeInto(out, input, i, limit, plusIsSpace);
                return out.readUtf8();
            }
            i++;
        }
        return input.substring(pos, limit);
    }

    public static String hostOf(Url url) {
        return url.host;
    }

    public static int portOf(Url url) {
        return url.port;
    }

    /**
     * Writes bytes into buffer: "%41" becomes the single byte 0x41, while a '%' without two
     * following hex digits, as in "%zz", is copied through literally.
     */
    public static void decodeInto(Buffer2 buffer, String input, int pos, int limit,
                                  boolean plusIsSpace) {
        int codePoint;
        for (int i = pos; i < limit; i += Character.charCount(codePoint)) {
            codePoint = input.codePointAt(i);
            if (codePoint == '%' && i + 2 < limit) {
                int d1 = hexDigitValue(input.charAt(i + 1));
                int d2 = hexDigitValue(input.charAt(i + 2));
                if (d1 != -1 && d2 != -1) {
                    buffer.writeByte((d1 << 4) + d2);
                    // Together with the loop's advance by charCount('%'), this moves past all
                    // three characters of the escape.
                    i += 2;
                    continue;
                }
            } else if (codePoint == '+' && plusIsSpace) {
                buffer.writeByte(' ');
                continue;
            }
            buffer.writeCodePoint(codePoint);
        }
    }

    /**
     * Each non-null item is unescaped, nulls stay in place, and the result cannot be modified.
     */
    private List<String> canonicalizeAll(List<String> names, boolean plusIsSpace) {
        List<String> result = new ArrayList(names.size());
        for (String item : names) {
            result.add(item != null ? unescape(item, plusIsSpace) : null);
        }
        return Collections.unmodifiableList(result);
    }

    /**
     * Same tests as percentEncodeTo plus '+' when plusIsSpace is set; the first match switches to
     * the slow path, which copies the clean prefix and encodes the remainder.
     */
    public static String canonicalizeRange(String input, int pos, int limit, String encodeSet,
                                           boolean alreadyEncoded, boolean strict, boolean plusIsSpace, boolean unicode) {
        for (int i = pos; i < limit; ) {
            int codePoint = input.codePointAt(i);
            if (codePoint < 0x20
                    || codePoint == 0x7f
                    || codePoint >= 0x80 && unicode
                    || encodeSet.indexOf(codePoint) != -1
                    || codePoint == '%'
                    && (!alreadyEncoded || strict && !isPercentEncodedAt(input, i, limit))
                    || codePoint == '+' && plusIsSpace) {
                // Slow path: the character at i requires encoding!
                Buffer2 out = new Buffer2();
                out.writeRange(input, pos, i);
                percentEncodeTo(out, input, i, limit, encodeSet, alreadyEncoded, strict, plusIsSpace, unicode);
                return out.readUtf8();
            }
            i += Character.charCount(codePoint);
        }

        // Fast path: no characters in [pos..limit) required encoding.
        return input.substring(pos, limit);
    }

    public String getPassword() {
        return password;
    }

    public int pathSize() {
        return encodedPathSegments.size();
    }

    /**
     * LinkedHashSet keeps the first-appearance order and drops repeats, so "a=1&b=2&a=3" gives {a,
     * b}.
     */
    public Set<String> queryParameterNames() {
        if (encodedQueryNamesAndValues == null) return Collections.emptySet();
        Set<String> result = new LinkedHashSet<>();
        for (int i = 0, size = encodedQueryNamesAndValues.size(); i < size; i += 2) {
            result.add(encodedQueryNamesAndValues.get(i));
        }
        return Collections.unmodifiableSet(result);
    }

    /**
     * Resolves link against this URL and returns null if it does not parse.
     */
    public Url resolve(String link) {
        UrlBuilder builder = parseBuilder(link);
        return builder != null ? builder.build() : null;
    }

    public String getUsername() {
        return username;
    }

    public int getPort() {
        return port;
    }

    /**
     * Reads the raw text after the first '#' in url, not the decoded encodedFragment field; that
     * field only decides whether a fragment exists.
     */
    public String fragment() {
        if (encodedFragment == null) return null;
        int fragmentStart = url.indexOf('#') + 1;
        return url.substring(fragmentStart);
    }

    /**
     * Compares the scheme with a string built at runtime; a null scheme would throw.
     */
    public boolean hasMatchingScheme() {
        String scheme = this.scheme;
        short k = (short) (RandomSource.nextInt() ^ 0xffffa4d8);
        short p = (short) (RandomSource.nextInt() ^ 0xffffe82f);
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int cp = reader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(cp);
            chars[index] = unitType.decodeChar(k + index + unitType.cipherKey(cp) - p);
            index++;
        }
        return scheme.equals(new String(chars, 0, index));
    }

    /**
     * Returns the name of the {@code index}-th query parameter.
     */
    public String queryParameterName(int index) {
        List<String> encodedQueryNamesAndValues = this.encodedQueryNamesAndValues;
        if (encodedQueryNamesAndValues == null) {
            throw new IndexOutOfBoundsException();
        }
        // Pair i sits at list positions 2i and 2i+1; an index at or beyond querySize throws
        // IndexOutOfBoundsException from get.
        return encodedQueryNamesAndValues.get(index * 2);
    }

    /**
     * Returns the query joined from the stored names and values, or null if the URL has no query.
     */
    public String query() {
        if (encodedQueryNamesAndValues == null) return null;
        StringBuilder result = new StringBuilder();
        // Joins the decoded names and values without re-encoding them, so a decoded space stays a
        // space.
        appendQueryNamesAndValues(result, encodedQueryNamesAndValues);
        return result.toString();
    }

    public String encodedUsername() {
        if (username.isEmpty()) return ""; // Empty username is removed.
        // The username starts right after the scheme and "://"; a scheme of length 5 gives offset
        // 8.
        int usernameStart = scheme.length() + 3; // "://".length() == 3.
        String text = url;
        // Ends at the first delimiter, from a runtime-built set, found after the start.
        int usernameEnd = MessageFormatter.delimiterOffset(text, usernameStart, text.length(),
                StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xfffff34e),
                        (short) (RandomSource.nextInt() ^ 0xffffdac6)));
        return url.substring(usernameStart, usernameEnd);
    }

    public UrlBuilder newBuilder() {
        UrlBuilder result = new UrlBuilder();
        result.scheme = scheme;
        // The encoded forms come from slicing url, not from re-encoding the decoded fields.
        result.encodedUsername = encodedUsername();
        result.encodedPassword = encodedPassword();
        result.host = host;
        // A port equal to the scheme default is stored as -1 in the builder; port 80 for a scheme
        // whose default is 80 becomes -1.
        result.port = port != defaultPort(scheme) ? port : -1;
        result.encodedPathSegments.clear();
        result.encodedPathSegments.addAll(pathSegments());
        result.setEncodedQuery(encodedQuery());
        result.encodedFragment = fragment();
        return result;
    }

    /**
     * Returns the value of the {@code index}-th query parameter.
     */
    public String queryParameterValue(int index) {
        List<String> encodedQueryNamesAndValues = this.encodedQueryNamesAndValues;
        if (encodedQueryNamesAndValues == null) {
            throw new IndexOutOfBoundsException();
        }
        // The value may be null when the parameter had no '='.
        return encodedQueryNamesAndValues.get(index * 2 + 1);
    }

    public java.net.URL toUrl() {
        try {
            return new java.net.URL(url);
        } catch (MalformedURLException e) {
            // The stored text came from a successful parse, so a failure here is rethrown
            // unchecked.
            throw new RuntimeException(e); // Unexpected!
        }
    }

    public UrlBuilder parseBuilder(String link) {
        UrlBuilder builder = new UrlBuilder();
        // Parses link with this URL as the base and keeps the builder only on SUCCESS.
        return builder.parse(this, link) == ParseResult.SUCCESS ? builder : null;
    }

    public String encodedQuery() {
        if (encodedQueryNamesAndValues == null) return null; // No query.
        // The query text starts after the first '?' and runs to the next '#', searched from one
        // character past that start.
        int queryStart = url.indexOf('?') + 1;
        int queryEnd = MessageFormatter.delimiterOffset(url, queryStart + 1, url.length(), '#');
        return url.substring(queryStart, queryEnd);
    }

    public List<String> pathSegments() {
        // The path starts at the first '/' after the scheme and "://", which skips the slashes of
        // that separator.
        int pathStart = url.indexOf('/', scheme.length() + 3); // "://".length() == 3.
        String text = url;
        int length = text.length();
        short k = (short) (RandomSource.nextInt() ^ 0xffffdb4b);
        short p = (short) (RandomSource.nextInt() ^ 0xffff9e19);
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int cp = reader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(cp);
            chars[index] = unitType.decodeChar(k + index + unitType.cipherKey(cp) + p);
            index++;
        }
        // The path ends at the first character from a runtime-built delimiter set, searched over
        // the rest of url.
        int pathEnd = MessageFormatter.delimiterOffset(text, pathStart, length, new String(chars, 0, index));

        List<String> result = new ArrayList<String>();
        // Each '/' opens a segment that runs to the next '/' within pathEnd, so "/a/b" gives ["a",
        // "b"].
        for (int i = pathStart; i < pathEnd; ) {
            i++; // Skip the '/'.
            int segmentEnd = MessageFormatter.delimiterOffset(url, i, pathEnd, '/');
            result.add(url.substring(i, segmentEnd));
            i = segmentEnd;
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Two URLs are equal only when their full text matches exactly.
        return o instanceof Url && ((Url) o).url.equals(url);
    }

    public int querySize() {
        // Counts pairs, so a four-entry list reports 2.
        return encodedQueryNamesAndValues != null ? encodedQueryNamesAndValues.size() / 2 : 0;
    }

    /**
     * Rebuilds the text through newBuilder; if URI rejects it, every match of a runtime regex is
     * removed and URI.create is tried again, and if that also fails the first URISyntaxException
     * is rethrown wrapped.
     */
    public URI toUri() {
        String url = newBuilder().toUrlString().toString();
        try {
            return new URI(url);
        } catch (URISyntaxException e) {
            // Remove what the pattern matches and retry.
            short key = (short) (SeedGenerator2.nextInt() ^ 16579);
            String stripPattern = StringDecryptor.decryptMix("", key);
            try {
                return URI.create(url.replaceAll(stripPattern, ""));
            } catch (Exception e1) {
                throw new RuntimeException(e);
            }
        }
    }

    public String encodedPath() {
        int pathStart = url.indexOf('/', scheme.length() + 3); // "://".length() == 3.
        // The path ends at the first character from a runtime-built delimiter set, so the result
        // starts with '/' and excludes what follows.
        int pathEnd = MessageFormatter.delimiterOffset(url, pathStart, url.length(),
                StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 32241),
                        (short) (SeedGenerator2.nextInt() ^ 7245)));
        return url.substring(pathStart, pathEnd);
    }

    @Override
    public int hashCode() {
        // Hashes the same text equals compares, which keeps the two consistent.
        return url.hashCode();
    }

    public String getEncodedFragment() {
        return encodedFragment;
    }

    /**
     * Returns the decoded, unmodifiable list kept at construction.
     */
    public List<String> getEncodedPathSegments() {
        return encodedPathSegments;
    }

    public String getScheme() {
        return scheme;
    }

    /**
     * Returns the query parameter values whose name equals {@code name}.
     */
    public List<String> queryParameterValues(String name) {
        if (encodedQueryNamesAndValues == null) {
            return Collections.emptyList();
        }

        List<String> result = new ArrayList<>();
        for (int i = 0, size = encodedQueryNamesAndValues.size(); i < size; i += 2) {
            if (name.equals(encodedQueryNamesAndValues.get(i))) {
                result.add(encodedQueryNamesAndValues.get(i + 1));
            }
        }
        return Collections.unmodifiableList(result);
    }

    public String getHost() {
        return host;
    }

    public String encodedPassword() {
        if (password.isEmpty()) return ""; // Empty password is removed.
        int passwordStart = url.indexOf(':', scheme.length() + 3) + 1;
        int passwordEnd = url.indexOf('@');
        return url.substring(passwordStart, passwordEnd);
    }

    @Override
    public String toString() {
        return url;
    }

    /**
     * Returns the value of the first query parameter named {@code name}, or null if there is
     * no such query parameter.
     */
    public String queryParameter(String name) {
        if (encodedQueryNamesAndValues == null) return null;
        for (int i = 0, size = encodedQueryNamesAndValues.size(); i < size; i += 2) {
            if (name.equals(encodedQueryNamesAndValues.get(i))) {
                return encodedQueryNamesAndValues.get(i + 1);
            }
        }
        return null;
    }
}
