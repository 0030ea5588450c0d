/*
 * Static helpers that read HTTP header lists. parseChallenges walks matching header values with
 * skipWhitespace and findDelimiter to split them into name/value pairs. varyNames collects the
 * field names listed in a response's vary-type header into a case-insensitive set. varyMatches,
 * retainVaryHeaders, hasVaryAll and preventsCaching all build on that set. contentLength and
 * hasBody decide from headers and status code whether a body is declared. parseIntOr and
 * parseLongOrNegative turn header text into numbers with fallbacks.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public final class HeaderUtils {
    private HeaderUtils() {
    }

    /**
     * Scans every header whose name equals str, ignoring case. For each value it reads pairs: a
     * name up to the first delimiter, then optional whitespace, then a 7-character prefix checked
     * ignoring case, then a value running to the next delimiter. A failed prefix check stops
     * parsing that value only; pairs already found are kept and later matching headers are still
     * scanned. Worked positions: name ends at index 5 and whitespace ends at 6, so the prefix
     * spans 6..12 and the value starts at 13.
     */
    public static List<NamePair> parseChallenges(Headers headers, String str) {
        List<NamePair> segmentList = new ArrayList<>();
        int itemCount = headers.size2();
        for (int m = 0; m < itemCount; m++) {
            if (str.equalsIgnoreCase(headers.nameAt(m))) {
                String token = headers.valueAt(m);
                int pos = 0;
                while (pos < token.length()) {
                    // Builds the delimiter set code point by code point, shifting each by the key,
                    // its index and the offset.
                    short delimiterKey = (short) (RandomSource.nextInt() ^ 0xffff94b5);
                    short delimiterOffset = (short) (RandomSource.nextInt() ^ 0xffffcf13);
                    int[] delimiterCodes = new int["".length()];
                    CodePointIterator delimiterIterator = new CodePointIterator("");
                    int delimiterCount = 0;
                    while (delimiterIterator.hasNext()) {
                        int codePoint = delimiterIterator.next();
                        CharCodec codec = CharCodec.forChar(codePoint);
                        delimiterCodes[delimiterCount] = codec.fromIndex(codec.toIndex(codePoint) - (delimiterKey + delimiterCount) + delimiterOffset);
                        delimiterCount++;
                    }
                    int tokenEnd = findDelimiter(token, pos, new String(delimiterCodes, 0, delimiterCount));
                    String new_param = token.substring(pos, tokenEnd).trim();
                    int skipWhitespace = skipWhitespace(token, tokenEnd);
                    short prefixKey = (short) (SeedGenerator2.nextInt() ^ 0x74bb);
                    short prefixOffset = (short) (SeedGenerator2.nextInt() ^ 0x154c);
                    int[] prefixCodes = new int["".length()];
                    CodePointIterator prefixIterator = new CodePointIterator("");
                    int prefixCount = 0;
                    while (prefixIterator.hasNext()) {
                        int codePoint = prefixIterator.next();
                        CharCodec codec = CharCodec.forChar(codePoint);
                        prefixCodes[prefixCount] = codec.fromIndex(prefixKey + prefixCount + codec.toIndex(codePoint) - prefixOffset);
                        prefixCount++;
                    }
                    // The prefix is compared over exactly 7 characters, which is why valueStart
                    // adds 7 below.
                    if (!token.regionMatches(true, skipWhitespace, new String(prefixCodes, 0, prefixCount), 0, 7)) {
                        break;
                    }
                    int valueStart = skipWhitespace + 7;
                    int valueEnd = findDelimiter(token, valueStart, StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffb2b2)));
                    String credit_value = token.substring(valueStart, valueEnd);
                    // Moves past the delimiter after the value (+1), then past spaces and tabs, so
                    // the next round starts at the next name. If no delimiter is found, pos goes
                    // past the end and the loop stops.
                    pos = skipWhitespace(token, findDelimiter(token, valueEnd + 1, StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffffe3cb))) + 1);
                    segmentList.add(new NamePair(new_param, credit_value));
                }
            }
        }
        return segmentList;
    }

    /**
     * Saving is skipped when the jar is the ItemStore2.DEFAULT instance (compared by reference) or
     * when no cookies were parsed. This means save is never called with an empty list.
     */
    public static void storeCookies(ItemStore2 cookieJar, Url url, Headers headers) {
        if (cookieJar == ItemStore2.DEFAULT) {
            return;
        }
        List<Cookie> cookies = Cookie.parseAll(url, headers);
        if (cookies.isEmpty()) {
            return;
        }
        cookieJar.save(url, cookies);
    }

    /**
     * Looks up one header by a runtime-built name and returns its numeric value, or -1 when the
     * header is missing or not a valid long.
     */
    public static long contentLength(Headers headers) {
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x6d7e);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            codes[count] = codec.fromIndex(key + count + codec.toIndex(codePoint));
            count++;
        }
        return parseLongOrNegative(headers.get(new String(codes, 0, count)));
    }

    /**
     * Returns false on the first listed field whose cached request values differ from the new
     * request's values. A response that lists no fields always matches.
     */
    public static boolean varyMatches(HttpResponse cachedResponse, Headers cachedRequest, RequestConfig2 newRequest) {
        for (String field : varyFieldNames(cachedResponse)) {
            if (!MessageFormatter.equal(cachedRequest.values(field), newRequest.splitValues(field))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Parses as a long first so large inputs can be clamped instead of rejected. Examples:
     * "3000000000" gives 2147483647, "-5" gives 0, and "abc" or null gives defaultValue2, because
     * Long.parseLong throws NumberFormatException for both.
     */
    public static int parseIntOr(String value, int defaultValue2) {
        int defaultValue = defaultValue2;
        try {
            long result = Long.parseLong(value);
            if (result > 2147483647L) {
                return Integer.MAX_VALUE;
            }
            if (result < 0L) {
                return 0;
            }
            defaultValue = (int) result;
        } catch (NumberFormatException e) {
        }
        return defaultValue;
    }

    /**
     * Keeps only those headers from the request behind networkResponse() that the response's own
     * headers name as vary fields.
     */
    public static Headers varyHeaders(HttpResponse response) {
        Headers requestVaryFields = response.networkResponse().request().policy();
        return retainVaryHeaders(requestVaryFields, response.headers());
    }

    /**
     * Treats only spaces and tabs as whitespace. For example, (" \tx", 0) returns 2, and an
     * all-blank tail returns str.length().
     */
    public static int skipWhitespace(String str, int pos) {
        for (; pos < str.length(); pos++) {
            char index = str.charAt(pos);
            if (index != ' ' && index != '\t') {
                break;
            }
        }
        return pos;
    }

    private static Set<String> varyFieldNames(HttpResponse response) {
        return varyNames(response.headers());
    }

    /**
     * True when the collected vary names contain one specific runtime-built entry. The lookup
     * ignores case because of the set's comparator.
     */
    public static boolean hasVaryAll(Headers responseHeaders) {
        return varyNames(responseHeaders).contains(StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffffe39b), (short) (RandomSource.nextInt() ^ 0xffff94c3)));
    }

    public static boolean preventsCaching(HttpResponse response) {
        return hasVaryAll(response.headers());
    }

    /**
     * The request-method check comes first: a method equal to the runtime-built string never has a
     * body, whatever the status. Any status outside 1xx, 204 and 304 is treated as having a body.
     */
    public static boolean hasBody(HttpResponse response) {
        String method = response.request().name();
        short key = (short) (SeedGenerator.seedInt() ^ 0xffff9f19);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            codes[count] = codec.fromIndex(codec.toIndex(codePoint) - (key + count));
            count++;
        }
        if (method.equals(new String(codes, 0, count))) {
            return false;
        }
        int code = response.code();
        if (code >= 100 && code < 200 || code == 204 || code == 304) {
            // Such responses only carry a body when a length or a chunked encoding is declared
            if (contentLength(response) == -1L) {
                String encoding = response.header(StringDecryptor.decryptValue("", (short) (SeedGenerator.seedInt() ^ 0xffffc6ec)));
                if (!StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffffcd3e), (short) (SeedGenerator.seedInt() ^ 0xffffb511)).equalsIgnoreCase(encoding)) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    /**
     * A header that is missing or unparsable both map to -1, so -1 means "unknown". A literal
     * negative value such as "-7" is returned unchanged.
     */
    private static long parseLongOrNegative(String value) {
        if (value == null) {
            return -1L;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return -1L;
        }
    }

    public static long contentLength(HttpResponse response) {
        return contentLength(response.headers());
    }

    /**
     * Gathers names from every header whose name matches, ignoring case. Each value is split by a
     * runtime-built regex and each part is trimmed. The immutable empty set is returned when
     * nothing matches, so callers must not add to the result. Otherwise a TreeSet with
     * CASE_INSENSITIVE_ORDER is used, so duplicates differing only in case collapse and contains
     * ignores case.
     */
    public static Set<String> varyNames(Headers responseHeaders) {
        Set<String> varyNames = Collections.emptySet();
        int length2 = responseHeaders.size2();
        for (int j = 0; j < length2; j++) {
            String name = responseHeaders.nameAt(j);
            short nameKey = (short) (RandomSource.nextInt() ^ 0xffffc7d8);
            int[] nameCodes = new int["".length()];
            CodePointIterator nameIterator = new CodePointIterator("");
            int nameCount = 0;
            while (nameIterator.hasNext()) {
                int codePoint = nameIterator.next();
                CharCodec codec = CharCodec.forChar(codePoint);
                nameCodes[nameCount] = codec.fromIndex(codec.toIndex(codePoint) - (nameKey + nameKey + nameCount));
                nameCount++;
            }
            if (new String(nameCodes, 0, nameCount).equalsIgnoreCase(name)) {
                String value = responseHeaders.valueAt(j);
                if (varyNames.isEmpty()) {
                    varyNames = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
                }
                short separatorKey = (short) (RandomSource.nextInt() ^ 0xffffc5a9);
                int[] separatorCodes = new int["".length()];
                CodePointIterator separatorIterator = new CodePointIterator("");
                int separatorCount = 0;
                while (separatorIterator.hasNext()) {
                    int codePoint = separatorIterator.next();
                    CharCodec codec = CharCodec.forChar(codePoint);
                    separatorCodes[separatorCount] = codec.fromIndex(separatorKey + separatorCount + codec.toIndex(codePoint));
                    separatorCount++;
                }
                for (String varyName : value.split(new String(separatorCodes, 0, separatorCount))) {
                    varyNames.add(varyName.trim());
                }
            }
        }
        return varyNames;
    }

    /**
     * Returns the index of the first character at or after pos that appears in chars. If there is
     * none, or pos is already at or past the end, it returns the larger of pos and str.length().
     * For example, ("a,b", 0, ",") returns 1.
     */
    public static int findDelimiter(String str, int pos, String chars) {
        for (; pos < str.length() && chars.indexOf(str.charAt(pos)) == -1; pos++) {
        }
        return pos;
    }

    /**
     * With no vary names the result is an empty header list. Otherwise request headers are copied
     * in their original order, repeats included. The name match ignores case through the set's
     * comparator.
     */
    public static Headers retainVaryHeaders(Headers requestHeaders, Headers responseHeaders) {
        Set<String> varyFields = varyNames(responseHeaders);
        if (varyFields.isEmpty()) {
            return new HeaderList().entries();
        }
        HeaderList result = new HeaderList();
        int length2 = requestHeaders.size2();
        for (int i = 0; i < length2; i++) {
            String fieldName = requestHeaders.nameAt(i);
            if (varyFields.contains(fieldName)) {
                result.addChecked(fieldName, requestHeaders.valueAt(i));
            }
        }
        return result.entries();
    }
}
