/*
 * Models one HTTP cookie and turns Set-Cookie header values into cookies. parseAt splits the
 * header on semicolons, takes the first name=value pair, and gathers attributes into locals
 * (expiry, max-age delta, domain, path, flags). It then resolves them against the request Url
 * before calling the private all-field constructor. parseAll runs parse on every value of one
 * header name and drops the nulls. matches tests a cookie against a Url by host, path and scheme,
 * and toString writes the name, value and each set attribute back out. All fields are final and
 * are set once by a constructor.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An HTTP cookie. Instances of this class are immutable.
 */
public final class Cookie {
    private final String name;
    private final String value;

    /**
     * Milliseconds since the epoch; Long.MIN_VALUE marks a cookie that max-age has already
     * expired, and toString tests for that value.
     */
    private final long expiresAt;
    private final String domain;
    private final String path;
    private final boolean secure;
    private final boolean httpOnly;

    /**
     * True when parseAt read an expiry or max-age attribute; for builder cookies it follows the
     * builder's hasExpiry flag.
     */
    private final boolean persistent;
    /**
     * True when no domain attribute was accepted; matches then requires the host to equal the
     * domain exactly.
     */
    private final boolean hostOnly;

    /**
     * Stores every value as given, with no checks; in this class only parseAt calls it, after
     * deriving each value itself.
     */
    private Cookie(String name, String value, long expiresAt, String domain, String path,
            boolean secure, boolean httpOnly, boolean hostOnly, boolean persistent) {
        this.name = name;
        this.value = value;
        this.expiresAt = expiresAt;
        this.domain = domain;
        this.path = path;
        this.secure = secure;
        this.httpOnly = httpOnly;
        this.hostOnly = hostOnly;
        this.persistent = persistent;
    }

    // Copies the builder's fields, rejecting a missing name, value or domain.
    private Cookie(CookieBuilder builder) {
        // Each missing required field throws a NullPointerException, with a message that a
        // character loop builds at runtime, before any field is assigned.
        if (builder.name == null) {
            throw new NullPointerException(
                    StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffea9d)));
        } else if (builder.value == null) {
            short key = (short) (SeedGenerator2.nextInt() ^ 0x4159);
            int[] cipherText = new int["".length()];
            CharReader reader = new CharReader("");
            int count = 0;
            while (reader.hasNext()) {
                int charValue = reader.nextChar();
                CodeUnitType codeUnitType = CodeUnitType.forCodePoint(charValue);
                cipherText[count] = codeUnitType.decodeChar(codeUnitType.cipherKey(charValue) - (key + key + key + count));
                count++;
            }
            throw new NullPointerException(new String(cipherText, 0, count));
        } else if (builder.domain == null) {
            throw new NullPointerException(StringDecryptor.decryptOrAnd("",
                    (short) (RandomSource.nextInt() ^ 0xffffcebe), (short) (RandomSource.nextInt() ^ 0xffffa5e2)));
        }
        this.name = builder.name;
        this.value = builder.value;
        this.expiresAt = builder.expiresAt;
        this.domain = builder.domain;
        this.path = builder.path;
        this.secure = builder.secure;
        this.httpOnly = builder.httpOnly;
        // hostOnly is the inverse of includeSubdomains, so a builder cookie that includes
        // subdomains is matched with domainMatch rather than exact host equality.
        this.persistent = builder.hasExpiry;
        this.hostOnly = !builder.includeSubdomains;
    }

    /**
     * The access argument is not used; this delegates to the builder constructor, so the same null
     * checks apply.
     */
    public Cookie(CookieBuilder builder, CookieAccess access) {
        this(builder);
    }

    /** Returns the name of this cookie, such as {@code "user-name"}. */
    public String getName() {
        return name;
    }

    /**
     * Returns the value of this cookie, such as {@code "Gooddog"}. Note that this
     * may be an empty string.
     */
    public String getValue() {
        return value;
    }

    /**
     * Returns true if an expiry was parsed for this cookie.
     */
    public boolean isPersistent() {
        return persistent;
    }

    /**
     * Returns the domain. If the cookie was set by a response header, this is the
     * host name of the original request by default. In this case {@link
     * #hostOnly} will be true.
     */
    public String getDomain() {
        return domain;
    }

    public String getPath() {
        return path;
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public boolean isSecure() {
        return secure;
    }

    public boolean isHttpOnly() {
        return httpOnly;
    }

    /**
     * Returns true if this cookie shall only be sent to {@linkplain #getDomain()
     * this specific domain}. If false cookies are sent to all subdomains of {@link
     * #getDomain() domain}.
     */
    public boolean isHostOnly() {
        return hostOnly;
    }

    /**
     * Returns true if this cookie matches {@code url}. Wildcard, subdomain and path
     * matching are performed. Expiration is not considered.
     */
    public boolean matches(Url url) {
        if (hostOnly ? !url.getHost().equals(domain) : !domainMatch(url, domain))
            return false;

        if (!pathMatch(url, path))
            return false;

        // A secure cookie also needs url.hasMatchingScheme(); a non-secure cookie passes whatever
        // the scheme.
        return !secure || url.hasMatchingScheme();
    }

    @Override
    public boolean equals(Object other) {
        // instanceof is false for null, so a null argument returns false; otherwise all nine
        // fields must be equal.
        if (!(other instanceof Cookie))
            return false;
        Cookie that = (Cookie) other;
        return that.name.equals(this.name) && that.value.equals(this.value) && that.domain.equals(this.domain)
                && that.path.equals(this.path) && that.expiresAt == this.expiresAt && that.secure == this.secure
                && that.httpOnly == this.httpOnly && that.persistent == this.persistent
                && that.hostOnly == this.hostOnly;
    }

    @Override
    public int hashCode() {
        // Mixes the same nine fields as equals with multiplier 31, so equal cookies get equal
        // hashes; expiresAt folds its high and low 32 bits together with XOR.
        int hash = 17;
        hash = 31 * hash + name.hashCode();
        hash = 31 * hash + value.hashCode();
        hash = 31 * hash + domain.hashCode();
        hash = 31 * hash + path.hashCode();
        hash = 31 * hash + (int) (expiresAt ^ (expiresAt >>> 32));
        hash = 31 * hash + (secure ? 0 : 1);
        hash = 31 * hash + (httpOnly ? 0 : 1);
        hash = 31 * hash + (persistent ? 0 : 1);
        hash = 31 * hash + (hostOnly ? 0 : 1);
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append(name);
        result.append('=');
        result.append(value);

        // Expiry text is written only for persistent cookies; the expired marker Long.MIN_VALUE
        // gets fixed text, and any other value is formatted as a date by DateUtils.format2.
        if (persistent) {
            if (expiresAt == Long.MIN_VALUE) {
                short expiredKey = (short) (SeedGenerator.seedInt() ^ 0xffffd491);
                int[] expiredText = new int["".length()];
                CharReader expiredReader = new CharReader("");
                int expiredCount = 0;
                while (expiredReader.hasNext()) {
                    int charValue = expiredReader.nextChar();
                    CodeUnitType codeUnitType = CodeUnitType.forCodePoint(charValue);
                    expiredText[expiredCount] = codeUnitType
                            .decodeChar(codeUnitType.cipherKey(charValue) - (expiredKey + expiredCount));
                    expiredCount++;
                }
                result.append(new String(expiredText, 0, expiredCount));
            } else {
                result.append(StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x204d)));
                result.append(DateUtils.format2(new Date(expiresAt)));
            }
        }

        // The domain is written only for cookies that also apply to subdomains; host-only cookies
        // leave it out because it equals the request host.
        if (!hostOnly) {
            short domainKey = (short) (SeedGenerator2.nextInt() ^ 0x2db9);
            short domainOffset = (short) (SeedGenerator2.nextInt() ^ 0x55de);
            int[] domainText = new int["".length()];
            CharReader domainReader = new CharReader("");
            int domainCount = 0;
            while (domainReader.hasNext()) {
                int charValue = domainReader.nextChar();
                CodeUnitType codeUnitType = CodeUnitType.forCodePoint(charValue);
                domainText[domainCount] = codeUnitType
                        .decodeChar(codeUnitType.cipherKey(charValue) - (domainKey + domainCount) - domainOffset);
                domainCount++;
            }
            result.append(new String(domainText, 0, domainCount));
            result.append(domain);
        }

        // Path text and the path itself are always appended, since every cookie has a path.
        short pathKey = (short) (SeedGenerator.seedInt() ^ 0xffffe295);
        short pathOffset = (short) (SeedGenerator.seedInt() ^ 0xffffcd50);
        int[] pathText = new int["".length()];
        CharReader pathReader = new CharReader("");
        int pathCount = 0;
        while (pathReader.hasNext()) {
            int charValue = pathReader.nextChar();
            CodeUnitType codeUnitType = CodeUnitType.forCodePoint(charValue);
            pathText[pathCount] = codeUnitType
                    .decodeChar(pathKey + pathCount + codeUnitType.cipherKey(charValue) + pathOffset);
            pathCount++;
        }
        result.append(new String(pathText, 0, pathCount));
        result.append(path);

        // The secure and httpOnly flags add text only when they are set.
        if (secure)
            result.append(StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffffa179),
                    (short) (SeedGenerator.seedInt() ^ 0xffffcc7c)));

        if (httpOnly) {
            short httpOnlyKey = (short) (SeedGenerator2.nextInt() ^ 0x7a85);
            short httpOnlyOffset = (short) (SeedGenerator2.nextInt() ^ 0x21e0);
            int[] httpOnlyText = new int["".length()];
            CharReader httpOnlyReader = new CharReader("");
            int httpOnlyCount = 0;
            while (httpOnlyReader.hasNext()) {
                int charValue = httpOnlyReader.nextChar();
                CodeUnitType codeUnitType = CodeUnitType.forCodePoint(charValue);
                httpOnlyText[httpOnlyCount] = codeUnitType
                        .decodeChar(httpOnlyKey + httpOnlyCount + codeUnitType.cipherKey(charValue) - httpOnlyOffset);
                httpOnlyCount++;
            }
            result.append(new String(httpOnlyText, 0, httpOnlyCount));
        }

        return result.toString();
    }

    /** Parse a single Set-Cookie header value. */
    public static Cookie parse(Url url, String setCookie) {
        // Reads the clock here, so a max-age result depends on when this runs; parseAt takes the
        // time as an argument so results can be repeated.
        return parseAt(System.currentTimeMillis(), url, setCookie);
    }

    /**
     * Returns null when the first segment has no '=', when its name is empty, or when a domain
     * attribute does not cover the request host; in every other case it builds a cookie.
     */
    public static Cookie parseAt(long currentTimeMillis, Url url, String setCookie) {
        int pos = 0;
        int limit = setCookie.length();
        // cookiePairEnd marks the end of the first ';'-separated segment, which holds the
        // name=value pair.
        int cookiePairEnd = MessageFormatter.delimiterOffset(setCookie, pos, limit, ';');

        int pairEqualsSign = MessageFormatter.delimiterOffset(setCookie, pos, cookiePairEnd, '=');
        // The pair must contain '=': "abc" alone gives no cookie, while "abc=" gives a cookie with
        // an empty value.
        if (pairEqualsSign == cookiePairEnd)
            return null;

        String cookieName = MessageFormatter.trimSubstring(setCookie, pos, pairEqualsSign);
        if (cookieName.isEmpty())
            return null;

        String cookieValue = MessageFormatter.trimSubstring(setCookie, pairEqualsSign + 1, cookiePairEnd);

        // Parse attributes.
        long expiresAt = 253402300799999L; // 9999-12-31T23:59:59.999Z, the latest supported date.
        long deltaSeconds = -1L; // -1 while no max-age was parsed.
        String domain = null;
        String path = null;
        boolean secureOnly = false;
        boolean httpOnly = false;
        // Becomes false only after parseDomain succeeds, because a failed parse skips the
        // assignment.
        boolean hostOnlyDomain = true;
        boolean persistent = false;

        pos = cookiePairEnd + 1;
        // Each pass handles one ';'-separated attribute; an attribute without '=' gets an empty
        // value, which is all a flag attribute needs.
        while (pos < limit) {
            int attributePairEnd = MessageFormatter.delimiterOffset(setCookie, pos, limit, ';');

            int attributeEqualsSign = MessageFormatter.delimiterOffset(setCookie, pos, attributePairEnd, '=');
            String attributeName = MessageFormatter.trimSubstring(setCookie, pos, attributeEqualsSign);
            String attributeValue = attributeEqualsSign < attributePairEnd
                    ? MessageFormatter.trimSubstring(setCookie, attributeEqualsSign + 1, attributePairEnd)
                    : "";

            // Names are compared without regard to case against strings built at runtime, and
            // unknown names are ignored. An IllegalArgumentException from parseDate, parseMaxAge
            // or parseDomain drops only that attribute: persistent and hostOnlyDomain are set
            // after the parse call, so they stay unchanged.
            try {
                if (attributeName.equalsIgnoreCase(
                        StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x2976)))) {
                    expiresAt = parseDate(attributeValue, 0, attributeValue.length());
                    persistent = true;
                } else if (attributeName
                        .equalsIgnoreCase(StringDecryptor.decryptSwap("", (short) (SeedGenerator.seedInt() ^ 0xffffa53a)))) {
                    deltaSeconds = parseMaxAge(attributeValue);
                    persistent = true;
                } else if (attributeName
                        .equalsIgnoreCase(StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffff94ca)))) {
                    domain = parseDomain(attributeValue);
                    hostOnlyDomain = false;
                } else if (attributeName.equalsIgnoreCase(
                        StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x7b64)))) {
                    path = attributeValue;
                } else if (attributeName.equalsIgnoreCase(StringDecryptor.decryptSubtract("",
                        (short) (RandomSource.nextInt() ^ 0xfffffd85), (short) (RandomSource.nextInt() ^ 0xffffaf84)))) {
                    secureOnly = true;
                } else if (attributeName.equalsIgnoreCase(StringDecryptor.decryptOffset("",
                        (short) (SeedGenerator.seedInt() ^ 0xffffcfec), (short) (SeedGenerator.seedInt() ^ 0xffff87bd)))) {
                    httpOnly = true;
                }
            } catch (IllegalArgumentException ignored) {
            }

            // Steps past the ';' so the next attribute starts after it; the loop ends once pos
            // reaches limit.
            pos = attributePairEnd + 1;
        }

        // If 'Max-Age' is present, it has precedence over 'Expires', regardless of
        // their order.
        if (deltaSeconds == Long.MIN_VALUE) {
            // parseMaxAge returns Long.MIN_VALUE for zero or negative values, which marks the
            // cookie as already expired whatever any expiry date says.
            expiresAt = Long.MIN_VALUE;
        } else if (deltaSeconds != -1L) {
            // A delta above Long.MAX_VALUE / 1000 would overflow when multiplied by 1000, so it
            // becomes Long.MAX_VALUE ms; for example, 3600 seconds at time 1000 gives 3601000.
            long deltaMilliseconds = deltaSeconds <= 9223372036854775L ? deltaSeconds * 1000L : Long.MAX_VALUE;
            expiresAt = currentTimeMillis + deltaMilliseconds;
            // Clamp on overflow and to the latest supported date.
            if (expiresAt < currentTimeMillis || expiresAt > 253402300799999L)
                expiresAt = 253402300799999L;
        }

        // If 'domain' is absent, keep default domain as the requested host.
        results: {
            if (domain != null) {
                if (domainMatch(url, domain))
                    break results; // The domain matches the request host.
                return null; // Domain is not a superset of the set URL's domain. Give up.
            } else {
                // With no domain attribute, the cookie belongs to the exact request host, and
                // hostOnlyDomain stays true.
                domain = url.getHost();
                break results;
            }
        }

        short pathKey = (short) (RandomSource.nextInt() ^ 0xffffcd23);
        short pathOffset = (short) (RandomSource.nextInt() ^ 0xffffd4a3);
        int[] pathText = new int["".length()];
        CharReader pathReader = new CharReader("");
        int pathCount = 0;
        while (pathReader.hasNext()) {
            int charValue = pathReader.nextChar();
            CodeUnitType codeUnitType = CodeUnitType.forCodePoint(charValue);
            pathText[pathCount] = codeUnitType
                    .decodeChar(codeUnitType.cipherKey(charValue) - (pathKey + pathCount) + pathOffset);
            pathCount++;
        }
        // defaultPath is the prefix that a given path must start with, and also the fallback when
        // the request path gives no directory.
        String defaultPath = new String(pathText, 0, pathCount);

        // If 'path' is absent or invalid, derive it from the request path.
        if (path == null || !path.startsWith(defaultPath)) {
            // The fallback is the request path up to its last '/': /a/b/c gives /a/b, while /c,
            // whose slash is at index 0, gives defaultPath.
            String encodedPath = url.encodedPath();
            int lastSlash = encodedPath.lastIndexOf('/');
            path = lastSlash != 0 ? encodedPath.substring(0, lastSlash) : defaultPath;
        }

        // hostOnlyDomain and persistent are passed straight through as flags, unlike the builder
        // constructor, which derives them.
        return new Cookie(cookieName, cookieValue, expiresAt, domain, path, secureOnly, httpOnly, hostOnlyDomain,
                persistent);
    }

    /** Parses every cookie header in {@code headers}, skipping values that can't be parsed. */
    public static List<Cookie> parseAll(Url url, Headers headers) {
        // Builds the header name at runtime and parses every value stored under it with parse, so
        // all of them use the current time.
        short headerKey = (short) (RandomSource.nextInt() ^ 0xffffb9c2);
        short headerOffset = (short) (RandomSource.nextInt() ^ 0xffffdab3);
        int[] headerText = new int["".length()];
        CharReader headerReader = new CharReader("");
        int headerCount = 0;
        while (headerReader.hasNext()) {
            int charValue = headerReader.nextChar();
            CodeUnitType codeUnitType = CodeUnitType.forCodePoint(charValue);
            headerText[headerCount] = codeUnitType
                    .decodeChar(headerKey + headerCount + codeUnitType.cipherKey(charValue) - headerOffset);
            headerCount++;
        }
        List<String> cookieStrings = headers.values(new String(headerText, 0, headerCount));
        int size = cookieStrings.size();
        // The list is created only when the first cookie parses, so no values, or only failing
        // values, return the shared empty list.
        List<Cookie> cookies = null;
        for (int i = 0; i < size; i++) {
            Cookie cookie = parse(url, cookieStrings.get(i));
            if (cookie != null) {
                if (cookies == null) {
                    cookies = new ArrayList<>();
                }
                cookies.add(cookie);
            }
        }
        // The list is wrapped unmodifiable, so callers cannot change the result.
        return cookies != null ? Collections.unmodifiableList(cookies) : Collections.emptyList();
    }

    /**
     * Returns true if {@code domain} is a domain match for {@code url}.
     */
    private static boolean domainMatch(Url url, String domain) {
        final String urlHost = url.getHost();
        if (urlHost.equals(domain))
            return true; // As in 'example.com' matching 'example.com'.

        // As in 'example.com' matching 'www.example.com'.
        return urlHost.endsWith(domain) && urlHost.charAt(urlHost.length() - domain.length() - 1) == '.'
                && !MessageFormatter.isIpAddress(urlHost);
    }

    /**
     * Returns true if {@code path} is a path match for {@code url}.
     */
    private static boolean pathMatch(Url url, String path) {
        // Matches when the paths are equal, or when the request path starts with the cookie path
        // and either the cookie path ends with a suffix built at runtime or the request path's
        // next character is '/'.
        final String urlPath = url.encodedPath();
        if (urlPath.equals(path))
            return true; // As in '/foo' matching '/foo'.

        if (urlPath.startsWith(path)) {
            short suffixKey = (short) (RandomSource2.nextRandomInt() ^ 0x491f);
            int[] suffixText = new int["\f".length()];
            CharReader suffixReader = new CharReader("\f");
            int suffixCount = 0;
            while (suffixReader.hasNext()) {
                int charValue = suffixReader.nextChar();
                CodeUnitType codeUnitType = CodeUnitType.forCodePoint(charValue);
                suffixText[suffixCount] = codeUnitType
                        .decodeChar(suffixKey + suffixCount + codeUnitType.cipherKey(charValue));
                suffixCount++;
            }
            if (path.endsWith(new String(suffixText, 0, suffixCount)))
                return true;
            // Equal paths returned above, so urlPath is longer here and charAt(path.length()) is
            // in range; /foo matches /foo/bar but not /foobar.
            if (urlPath.charAt(path.length()) == '/')
                return true; // As in '/foo' matching '/foo/bar'.
        }

        return false;
    }

    /**
     * parseDate uses these four patterns to classify date tokens as year, month, day or time; they
     * are compiled once, when the class loads.
     */
    private static final Pattern yearPattern = Pattern
            .compile(StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffffc1b8)));

    private static final Pattern monthPattern = Pattern
            .compile(StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x554b),
                    (short) (RandomSource2.nextRandomInt() ^ 0x3f04)));

    /**
     * dayPattern and timePattern are assigned in the static block below, where a character loop
     * builds the source text for dayPattern.
     */
    private static final Pattern dayPattern;

    private static final Pattern timePattern;

    static {
        short offsetA = (short) (RandomSource.nextInt() ^ 0xffff91c5);
        short offsetB = (short) (RandomSource.nextInt() ^ 0xffffb11e);
        int[] cipherText = new int["".length()];
        int count = 0;
        decode: {
            CharReader stringCharReader = new CharReader("");
            while (true) {
                if (!stringCharReader.hasNext())
                    break decode;
                int charValue = stringCharReader.nextChar();
                CodeUnitType codeUnitType = CodeUnitType.forCodePoint(charValue);

                int keyIndex = offsetA + count;
                int cipherKey = codeUnitType.cipherKey(charValue);
                int codeValue = keyIndex + cipherKey + offsetB;
                int codePoint = codeUnitType.decodeChar(codeValue);
                cipherText[count] = codePoint;
                count++;
            }
        }
        dayPattern = Pattern.compile(new String(cipherText, 0, count));
        timePattern = Pattern
                .compile(StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x4276),
                        (short) (RandomSource2.nextRandomInt() ^ 0x2ae6)));
    }

    /**
     * Parses a cookie date between {@code pos} and {@code limit} of {@code input}
     * and returns it in milliseconds since the epoch.
     */
    private static long parseDate(String input, int pos, int limit) {
        // Date parsing state.
        int second = -1;
        // -1 means "not yet seen"; each field is filled by the first token that fully matches its
        // pattern while the field is still unset.
        int minute = -1;
        int hour = -1;
        int dayOfMonth = -1;
        int month = -1;
        int year = -1;

        // skipUntil with false stops at the first token character, so leading delimiters are
        // skipped.
        pos = skipUntil(input, pos, limit, false);
        Matcher matcher = timePattern.matcher(input);

        // Each token runs from pos to the next delimiter. matcher.region limits matching to that
        // token, and usePattern swaps patterns on one Matcher instead of creating new ones.
        while (pos < limit) {
            int end = skipUntil(input, pos + 1, limit, true);
            matcher.region(pos, end);

            // Patterns are tried in the order time, day, month, year, and each token fills at most
            // one field: the first unset field whose pattern matches the whole token.
            if (hour == -1 && matcher.usePattern(timePattern).matches()) {
                hour = Integer.parseInt(matcher.group(1));
                minute = Integer.parseInt(matcher.group(2));
                second = Integer.parseInt(matcher.group(3));
            } else if (dayOfMonth == -1 && matcher.usePattern(dayPattern).matches()) {
                dayOfMonth = Integer.parseInt(matcher.group(1));
            } else if (month == -1 && matcher.usePattern(monthPattern).matches()) {
                String monthString = matcher.group(1).toLowerCase(Locale.US);
                // The month number is the position of the lower-cased match in monthPattern's own
                // source text divided by 4, so month order follows how that text is laid out.
                month = monthPattern.pattern().indexOf(monthString) / 4;
            } else if (year == -1 && matcher.usePattern(yearPattern).matches()) {
                year = Integer.parseInt(matcher.group(1));
            }

            // Skips the delimiters after the token; skipUntil never returns more than limit, so
            // end + 1 cannot skip past a token.
            pos = skipUntil(input, end + 1, limit, false);
        }

        // Convert two-digit years: 70-99 into 19xx, 0-69 into 20xx.
        if (year >= 70 && year <= 99)
            year += 1900;
        if (year >= 0 && year <= 69)
            year += 2000;
        // Any field still at -1 fails its range check and throws, so a date with no time, day,
        // month or year is rejected; years before 1601 are rejected too.
        if (year < 1601)
            throw new IllegalArgumentException();
        if (month == -1)
            throw new IllegalArgumentException();
        if (dayOfMonth < 1 || dayOfMonth > 31)
            throw new IllegalArgumentException();
        if (hour < 0 || hour > 23)
            throw new IllegalArgumentException();
        if (minute < 0 || minute > 59)
            throw new IllegalArgumentException();
        if (second < 0 || second > 59)
            throw new IllegalArgumentException();

        Calendar utc = new GregorianCalendar(MessageFormatter.UTC);
        // Non-lenient mode makes getTimeInMillis throw IllegalArgumentException for dates such as
        // 31 February, which parseAt catches just like the range checks.
        utc.setLenient(false);
        utc.set(Calendar.YEAR, year);
        utc.set(Calendar.MONTH, month - 1);
        utc.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        utc.set(Calendar.HOUR_OF_DAY, hour);
        utc.set(Calendar.MINUTE, minute);
        utc.set(Calendar.SECOND, second);
        // The calendar starts at the current time, so milliseconds must be cleared or the result
        // would carry the clock's milliseconds.
        utc.set(Calendar.MILLISECOND, 0);
        return utc.getTimeInMillis();
    }

    /**
     * Scans [pos, limit). When condition is false it returns the first character in the token set
     * (digits, ASCII letters, ':', control characters other than tab, and characters from 0x7F
     * up); when condition is true it returns the first character outside that set. It returns
     * limit if no such character is found.
     */
    private static int skipUntil(String input, int pos, int limit, boolean condition) {
        for (; pos < limit; pos++) {
            char c = input.charAt(pos);
            boolean nonTerm;
            if ((c < 0x20) && (c != 0x09) || (c >= 0x7F) || (c >= '0') && (c <= '9') || (c >= 'a') && (c <= 'z')
                    || (c >= 'A') && (c <= 'Z') || (c == ':')) {
                nonTerm = true;
            } else {
                nonTerm = false;
            }
            if (nonTerm == !condition) {
                return pos;
            }
        }
        return limit;
    }

    /**
     * Rejects a value that ends with a marker built at runtime, drops the first character when the
     * value starts with that marker, and then canonicalizes the host. Every failure throws
     * IllegalArgumentException, so parseAt ignores the attribute.
     */
    private static String parseDomain(String s) {
        short key = (short) (RandomSource.nextInt() ^ 0xffffe22b);
        int[] cipherText = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.hasNext()) {
            int charValue = reader.nextChar();
            CodeUnitType codeUnitType = CodeUnitType.forCodePoint(charValue);
            cipherText[count] = codeUnitType.decodeChar(codeUnitType.cipherKey(charValue) - (key + key + key + count));
            count++;
        }
        String marker = new String(cipherText, 0, count);
        if (s.endsWith(marker))
            throw new IllegalArgumentException();

        final String domain = MessageFormatter.canonicalizeHost(s.startsWith(marker) ? s.substring(1) : s);
        // A null from canonicalizeHost means the host text was not accepted.
        if (domain == null)
            throw new IllegalArgumentException();
        return domain;
    }

    /**
     * Positive numbers are returned unchanged; zero and negatives become Long.MIN_VALUE, which
     * parseAt treats as already expired.
     */
    private static long parseMaxAge(String s) {
        try {
            final long parsed = Long.parseLong(s);
            return parsed <= 0 ? Long.MIN_VALUE : parsed;
        } catch (final NumberFormatException e) {
            short patternKey = (short) (SeedGenerator.seedInt() ^ 0xffff9ee6);
            int[] patternText = new int["".length()];
            CharReader patternReader = new CharReader("");
            int patternCount = 0;
            while (patternReader.hasNext()) {
                int charValue = patternReader.nextChar();
                CodeUnitType codeUnitType = CodeUnitType.forCodePoint(charValue);
                patternText[patternCount] = codeUnitType
                        .decodeChar(patternKey + patternKey + patternKey + patternCount + codeUnitType.cipherKey(charValue));
                patternCount++;
            }
            if (!s.matches(new String(patternText, 0, patternCount)))
                throw e;
            short prefixKey = (short) (SeedGenerator.seedInt() ^ 0xfffffc4c);
            int[] prefixText = new int["".length()];
            CharReader prefixReader = new CharReader("");
            int prefixCount = 0;
            while (prefixReader.hasNext()) {
                int charValue = prefixReader.nextChar();
                CodeUnitType codeUnitType = CodeUnitType.forCodePoint(charValue);
                prefixText[prefixCount] = codeUnitType
                        .decodeChar(codeUnitType.cipherKey(charValue) - (prefixKey + prefixKey + prefixCount));
                prefixCount++;
            }
            return s.startsWith(new String(prefixText, 0, prefixCount)) ? Long.MIN_VALUE
                    : Long.MAX_VALUE;
        }
    }
}
