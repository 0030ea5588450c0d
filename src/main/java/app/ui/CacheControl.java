/*
 * Holds one set of cache directives as immutable fields, made by parse from a Headers list, by the
 * private constructor from a CacheBuilder, or as one of the two shared constants. parse walks
 * every header pair, splits matching header values into directives with optional parameters, and
 * records booleans and second counts, where -1 means the count is unset. toString returns the raw
 * header value when parse kept exactly one usable value. Otherwise it builds a value once through
 * buildHeaderValue and stores it in headerValue, the only field that changes after construction.
 */
package app.ui;

import java.util.concurrent.TimeUnit;

public final class CacheControl {

    /**
     * The private constructor turns softValues into noCache, so this instance reports isNoCache()
     * as true.
     */
    public static final CacheControl FORCE_NETWORK = new CacheBuilder().enableSoftValues().build();
    /**
     * The private constructor maps lenient to onlyIfCached and the expire-after-write setting to
     * maxStaleSeconds, so this instance reports isOnlyIfCached() as true and takes its max stale
     * from that setting.
     */
    public static final CacheControl FORCE_CACHE =
            new CacheBuilder()
            .enableLenient()
            .setExpireAfterWrite(Integer.MAX_VALUE, TimeUnit.SECONDS)
            .build();

    private final boolean noCache;
    private final boolean noStore;
    /**
     * A value of -1 marks the directive as absent, and buildHeaderValue then leaves it out; the
     * other numeric fields below use the same marker.
     */
    private final int maxAgeSeconds;
    private final int sMaxAgeSeconds;
    private final boolean isPrivate;
    private final boolean isPublic;
    private final boolean mustRevalidate;
    /**
     * parse passes Integer.MAX_VALUE rather than -1 as the fallback for this count, so it can hold
     * that value even when its directive carries no number.
     */
    private final int maxStaleSeconds;
    private final int minFreshSeconds;
    private final boolean onlyIfCached;
    private final boolean noTransform;

    // Built lazily by toString() and kept for later calls.
    public String headerValue;

    /**
     * Copies builder settings into directive fields under a fixed mapping. sMaxAge is always -1,
     * the private, public and must-revalidate flags are always false, and headerValue stays null,
     * so toString has to build the text.
     */
    private CacheControl(CacheBuilder builder) {
        this.noCache = builder.softValues;
        this.noStore = builder.weakKeys;
        this.maxAgeSeconds = builder.expireAfterAccess;
        this.sMaxAgeSeconds = -1;
        this.isPrivate = false;
        this.isPublic = false;
        this.mustRevalidate = false;
        this.maxStaleSeconds = builder.expireAfterWrite;
        this.minFreshSeconds = builder.refreshDuration;
        this.onlyIfCached = builder.lenient;
        this.noTransform = builder.refreshAfterWrite;
    }

    public CacheControl(CacheBuilder builder, CacheControlAccess access) {
        this(builder);
    }

    /**
     * Used by parse. It takes every directive plus the raw header value, which is null unless
     * parse found a single value it can reuse.
     */
    private CacheControl(boolean noCache, boolean noStore, int maxAgeSeconds, int sMaxAgeSeconds, boolean isPrivate, boolean isPublic, boolean mustRevalidate, int maxStaleSeconds, int minFreshSeconds, boolean onlyIfCached, boolean noTransform, String headerValue) {
        this.noCache = noCache;
        this.noStore = noStore;
        this.maxAgeSeconds = maxAgeSeconds;
        this.sMaxAgeSeconds = sMaxAgeSeconds;
        this.isPrivate = isPrivate;
        this.isPublic = isPublic;
        this.mustRevalidate = mustRevalidate;
        this.maxStaleSeconds = maxStaleSeconds;
        this.minFreshSeconds = minFreshSeconds;
        this.onlyIfCached = onlyIfCached;
        this.noTransform = noTransform;
        this.headerValue = headerValue;
    }

    /**
     * Appends a text fragment for each flag that is set. For each count that is not -1 it appends
     * a prefix, the number and the shared suffix. The final delete then removes the last two
     * characters of whatever was appended.
     */
    private String buildHeaderValue() {
        StringBuilder builder = new StringBuilder();
        if (noCache) {
            builder.append(StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffff9035)));
        }
        if (noStore) {
            // Fragment text is produced at run time from a key: each character code is shifted
            // down by twice the key plus its index through CharMapper.
            short key = (short) (RandomSource2.nextRandomInt() ^ 0xa15);
            int[] codes = new int["".length()];
            CharIterator iterator = new CharIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int ch = iterator.next();
                CharMapper mapper = CharMapper.of(ch);
                codes[count] = mapper.fromCode(mapper.toCode(ch) - (key + key + count));
                count++;
            }
            builder.append(new String(codes, 0, count));
        }
        // Computed once and appended after every number, so all numeric fragments end with the
        // same text.
        String suffix = StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xfffff198));
        if (maxAgeSeconds != -1) {
            builder.append(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x31f8)));
            builder.append(maxAgeSeconds);
            builder.append(suffix);
        }
        if (sMaxAgeSeconds != -1) {
            builder.append(StringDecryptor.decryptRotate("", (short) (SeedGenerator.seedInt() ^ 0xffff9ce8)));
            builder.append(sMaxAgeSeconds);
            builder.append(suffix);
        }
        if (isPrivate) {
            short key1 = (short) (SeedGenerator.seedInt() ^ 0xffff90f5);
            short key2 = (short) (SeedGenerator.seedInt() ^ 0xffffece1);
            int[] codes = new int["".length()];
            CharIterator iterator = new CharIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int ch = iterator.next();
                CharMapper mapper = CharMapper.of(ch);
                codes[count] = mapper.fromCode(mapper.toCode(ch) - (key1 + count) - key2);
                count++;
            }
            builder.append(new String(codes, 0, count));
        }
        if (isPublic) {
            short key1 = (short) (RandomSource.nextInt() ^ 0xffffbd1c);
            short key2 = (short) (RandomSource.nextInt() ^ 0xffffce79);
            int[] codes = new int["".length()];
            CharIterator iterator = new CharIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int ch = iterator.next();
                CharMapper mapper = CharMapper.of(ch);
                codes[count] = mapper.fromCode(key1 + count + mapper.toCode(ch) + key2);
                count++;
            }
            builder.append(new String(codes, 0, count));
        }
        if (mustRevalidate) {
            builder.append(StringDecryptor.decryptPair("", (short) (RandomSource2.nextRandomInt() ^ 0x189d), (short) (RandomSource2.nextRandomInt() ^ 0x6b82)));
        }
        if (maxStaleSeconds != -1) {
            builder.append(StringDecryptor.decryptDual("", (short) (RandomSource.nextInt() ^ 0xffff90b5), (short) (RandomSource.nextInt() ^ 0xffff82e6)));
            builder.append(maxStaleSeconds);
            builder.append(suffix);
        }
        if (minFreshSeconds != -1) {
            builder.append(StringDecryptor.decryptInvert("", (short) (RandomSource.nextInt() ^ 0xffffa00e)));
            builder.append(minFreshSeconds);
            builder.append(suffix);
        }
        if (onlyIfCached) {
            builder.append(StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffffd2e9)));
        }
        if (noTransform) {
            builder.append(StringDecryptor.decryptFlip("", (short) (SeedGenerator2.nextInt() ^ 0x792)));
        }
        // When nothing was appended the method returns early, so the two-character delete below
        // never runs on an empty builder.
        if (builder.length() == 0) {
            return "";
        }
        // Drop the trailing separator.
        builder.delete(builder.length() - 2, builder.length());
        return builder.toString();
    }

    /**
     * Scans the headers in index order and merges directives from every matching header into one
     * result. A later occurrence of a numeric directive overwrites an earlier one, and a flag,
     * once turned on, is never turned off.
     */
    public static CacheControl parse(Headers headers) {

        int size = headers.size2();
        // Stays true only while one header with the first name has been seen and none with the
        // second name. In that case its raw value can be returned by toString unchanged.
        boolean canUseHeaderValue = true;
        String headerValue = null;

        boolean noCache = false;
        boolean noStore = false;
        int maxAgeSeconds = -1;
        int sMaxAgeSeconds = -1;
        boolean isPrivate = false;
        boolean isPublic = false;
        boolean mustRevalidate = false;
        int maxStaleSeconds = -1;
        int minFreshSeconds = -1;
        boolean onlyIfCached = false;
        boolean noTransform = false;

        int i = 0;
        while (i < size) {
            // i is advanced here, so valueAt(i - 1) reads the value of the same pair.
            String name = headers.nameAt(i++);
            String value = headers.valueAt(i - 1);

            // Builds the first header name to compare by shifting each character code up by the
            // key plus its index.
            short key = (short) (SeedGenerator.seedInt() ^ 0xffff8936);
            int[] codes = new int["".length()];
            CharIterator iterator = new CharIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int ch = iterator.next();
                CharMapper mapper = CharMapper.of(ch);
                codes[count] = mapper.fromCode(key + count + mapper.toCode(ch));
                count++;
            }
            if (name.equalsIgnoreCase(new String(codes, 0, count))) {
                // The first matching header's value is kept. A second one disables reuse, because
                // one raw value would no longer describe both headers.
                if (headerValue == null) {
                    headerValue = value;
                } else {
                    canUseHeaderValue = false;
                }
            } else {
                // Headers with neither name are skipped entirely. A header with the second name is
                // still parsed, but it always disables reuse.
                if (!name.equalsIgnoreCase(StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffff8a69)))) {
                    continue;
                }
                canUseHeaderValue = false;
            }

            int pos = 0;
            // Each pass consumes one directive and its optional parameter, then leaves pos at the
            // start of the next directive or past the end of value.
            while (pos < value.length()) {
                int tokenEnd = HeaderUtils.findDelimiter(value, pos, StringDecryptor.decryptRotate("", (short) (SeedGenerator.seedInt() ^ 0xffffe79c)));
                String directive = value.substring(pos, tokenEnd).trim();
                String parameter;

                // A parameter follows only when the token stopped at a delimiter other than ',' or
                // ';' and not at the end of value. Otherwise the directive stands alone.
                if (tokenEnd != value.length() && value.charAt(tokenEnd) != ',' && value.charAt(tokenEnd) != ';') {

                    int paramStart = HeaderUtils.skipWhitespace(value, tokenEnd + 1);

                    // A quoted parameter runs from just after the opening quote to the next
                    // delimiter found. pos then skips the character that ended it, and the
                    // parameter text is not trimmed.
                    if (paramStart < value.length() && value.charAt(paramStart) == '"') {
                        paramStart++;
                        int paramEnd = HeaderUtils.findDelimiter(value, paramStart, StringDecryptor.decryptBlend("", (short) (SeedGenerator2.nextInt() ^ 0x23fa), (short) (SeedGenerator2.nextInt() ^ 0x7bf8)));
                        parameter = value.substring(paramStart, paramEnd);
                        pos = paramEnd + 1;
                    } else {
                        short delimiterKey1 = (short) (SeedGenerator.seedInt() ^ 0xfffff195);
                        short delimiterKey2 = (short) (SeedGenerator.seedInt() ^ 0xffff94d9);
                        int[] delimiterCodes = new int["".length()];
                        CharIterator delimiterIterator = new CharIterator("");
                        int delimiterCount = 0;
                        while (delimiterIterator.hasNext()) {
                            int ch = delimiterIterator.next();
                            CharMapper mapper = CharMapper.of(ch);
                            delimiterCodes[delimiterCount] = mapper.fromCode(delimiterKey1 + delimiterCount + mapper.toCode(ch) + delimiterKey2);
                            delimiterCount++;
                        }
                        // An unquoted parameter runs to the next delimiter from the built set and
                        // is trimmed.
                        pos = HeaderUtils.findDelimiter(value, paramStart, new String(delimiterCodes, 0, delimiterCount));
                        parameter = value.substring(paramStart, pos).trim();
                    }
                } else {
                    // pos moves past the separator. At the end of value this puts pos past the
                    // length and ends the loop.
                    pos = tokenEnd + 1;
                    parameter = null;
                }

                // The directive is compared case-insensitively against each name in turn. The
                // first match sets its field, and continue moves on to the next token of the same
                // header value.
                if (StringDecryptor.decryptPair("", (short) (RandomSource2.nextRandomInt() ^ 0x57e5), (short) (RandomSource2.nextRandomInt() ^ 0x5110)).equalsIgnoreCase(directive)) {
                    noCache = true;
                    continue;
                }
                if (StringDecryptor.decryptDual("", (short) (SeedGenerator.seedInt() ^ 0xffffddb2), (short) (SeedGenerator.seedInt() ^ 0xffffed6f)).equalsIgnoreCase(directive)) {
                    noStore = true;
                    continue;
                }
                short maxAgeKey = (short) (RandomSource.nextInt() ^ 0xffffe3dd);
                int[] maxAgeCodes = new int["".length()];
                CharIterator maxAgeIterator = new CharIterator("");
                int maxAgeCount = 0;
                while (maxAgeIterator.hasNext()) {
                    int ch = maxAgeIterator.next();
                    CharMapper mapper = CharMapper.of(ch);
                    maxAgeCodes[maxAgeCount] = mapper.fromCode(mapper.toCode(ch) - (maxAgeKey + maxAgeKey + maxAgeKey + maxAgeCount));
                    maxAgeCount++;
                }
                if (new String(maxAgeCodes, 0, maxAgeCount).equalsIgnoreCase(directive)) {
                    // -1 is passed as the fallback, the same marker used for an absent directive.
                    maxAgeSeconds = HeaderUtils.parseIntOr(parameter, -1);
                    continue;
                }
                if (StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffffb6e8)).equalsIgnoreCase(directive)) {
                    sMaxAgeSeconds = HeaderUtils.parseIntOr(parameter, -1);
                    continue;
                }
                if (StringDecryptor.decryptFlip("", (short) (RandomSource2.nextRandomInt() ^ 0x5a1b)).equalsIgnoreCase(directive)) {
                    isPrivate = true;
                    continue;
                }
                short publicKey = (short) (RandomSource.nextInt() ^ 0xffff8f66);
                int[] publicCodes = new int["".length()];
                CharIterator publicIterator = new CharIterator("");
                int publicCount = 0;
                while (publicIterator.hasNext()) {
                    int ch = publicIterator.next();
                    CharMapper mapper = CharMapper.of(ch);
                    publicCodes[publicCount] = mapper.fromCode(publicKey + publicCount + mapper.toCode(ch));
                    publicCount++;
                }
                if (new String(publicCodes, 0, publicCount).equalsIgnoreCase(directive)) {
                    isPublic = true;
                    continue;
                }
                short revalidateKey = (short) (SeedGenerator2.nextInt() ^ 0x1a2);
                int[] revalidateCodes = new int["".length()];
                CharIterator revalidateIterator = new CharIterator("");
                int revalidateCount = 0;
                while (revalidateIterator.hasNext()) {
                    int ch = revalidateIterator.next();
                    CharMapper mapper = CharMapper.of(ch);
                    revalidateCodes[revalidateCount] = mapper.fromCode(mapper.toCode(ch) - (revalidateKey + revalidateCount));
                    revalidateCount++;
                }
                if (new String(revalidateCodes, 0, revalidateCount).equalsIgnoreCase(directive)) {
                    mustRevalidate = true;
                    continue;
                }
                if (StringDecryptor.decryptRotate("", (short) (RandomSource2.nextRandomInt() ^ 0x286)).equalsIgnoreCase(directive)) {
                    // Here the fallback is Integer.MAX_VALUE, so this directive given without a
                    // usable number yields that value instead of the -1 unset marker.
                    maxStaleSeconds = HeaderUtils.parseIntOr(parameter, Integer.MAX_VALUE);
                    continue;
                }
                short minFreshKey1 = (short) (SeedGenerator.seedInt() ^ 0xffff9a51);
                short minFreshKey2 = (short) (SeedGenerator.seedInt() ^ 0xffff9640);
                int[] minFreshCodes = new int["".length()];
                CharIterator minFreshIterator = new CharIterator("");
                int minFreshCount = 0;
                while (minFreshIterator.hasNext()) {
                    int ch = minFreshIterator.next();
                    CharMapper mapper = CharMapper.of(ch);
                    minFreshCodes[minFreshCount] = mapper.fromCode(mapper.toCode(ch) - (minFreshKey1 + minFreshCount) - minFreshKey2);
                    minFreshCount++;
                }
                if (new String(minFreshCodes, 0, minFreshCount).equalsIgnoreCase(directive)) {
                    minFreshSeconds = HeaderUtils.parseIntOr(parameter, -1);
                    continue;
                }
                if (StringDecryptor.decryptCombine("", (short) (RandomSource2.nextRandomInt() ^ 0x23c6), (short) (RandomSource2.nextRandomInt() ^ 0x71d8)).equalsIgnoreCase(directive)) {
                    onlyIfCached = true;
                    continue;
                }
                short transformKey1 = (short) (RandomSource2.nextRandomInt() ^ 0x599f);
                short transformKey2 = (short) (RandomSource2.nextRandomInt() ^ 0x433e);
                int[] transformCodes = new int["".length()];
                CharIterator transformIterator = new CharIterator("");
                int transformCount = 0;
                while (transformIterator.hasNext()) {
                    int ch = transformIterator.next();
                    CharMapper mapper = CharMapper.of(ch);
                    transformCodes[transformCount] = mapper.fromCode(mapper.toCode(ch) - (transformKey1 + transformCount) + transformKey2);
                    transformCount++;
                }
                // The last comparison needs no continue, because the token loop moves on anyway.
                if (new String(transformCodes, 0, transformCount).equalsIgnoreCase(directive)) {
                    noTransform = true;
                }
                // Ignore unrecognized directives.
            }
        }

        // The raw value is passed on only while reuse is still allowed. Otherwise it is dropped
        // and toString rebuilds text from the fields.
        String resultHeaderValue = canUseHeaderValue ? headerValue : null;
        return new CacheControl(noCache, noStore, maxAgeSeconds, sMaxAgeSeconds, isPrivate, isPublic, mustRevalidate, maxStaleSeconds, minFreshSeconds, onlyIfCached, noTransform, resultHeaderValue);
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public int getMaxAgeSeconds() {
        return maxAgeSeconds;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public boolean isNoCache() {
        return noCache;
    }

    public int getMaxStaleSeconds() {
        return maxStaleSeconds;
    }

    public boolean isOnlyIfCached() {
        return onlyIfCached;
    }

    public boolean isMustRevalidate() {
        return mustRevalidate;
    }

    public boolean isNoTransform() {
        return noTransform;
    }

    public int getSMaxAgeSeconds() {
        return sMaxAgeSeconds;
    }

    public boolean isNoStore() {
        return noStore;
    }

    public int getMinFreshSeconds() {
        return minFreshSeconds;
    }

    @Override
    public String toString() {
        // A raw value kept by parse is returned as it was received, even if its spacing or order
        // differs from what buildHeaderValue would produce.
        String result = headerValue;
        return result != null
                ? result : (headerValue = this.buildHeaderValue());
    }
}
