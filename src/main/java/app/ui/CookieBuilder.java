/*
 * Collects a cookie's attributes in public mutable fields through chained setters, each of which
 * validates its input and returns the same builder, and then hands the whole builder to a Cookie
 * constructor in build(). The name and value must be non-null and must have no leading or trailing
 * whitespace. A domain goes through MessageFormatter.normalizeDomain and is rejected when that
 * returns null. Expiry is clamped into a fixed range and sets hasExpiry, so a default expiry can
 * be told apart from one that was set. No call order is enforced, and a later call overwrites an
 * earlier one.
 */
package app.ui;

public final class CookieBuilder {
    public boolean includeSubdomains;
    public String name;
    public String value;
    public boolean hasExpiry;
    /**
     * Default expiry and also the upper clamp in setExpiresAt; it holds even while hasExpiry stays
     * false.
     */
    public long expiresAt = 253402300799999L;
    public String domain;
    /**
     * Default path, computed once per builder by StringDecryptor from a literal and two shorts
     * derived from SeedGenerator.seedInt(); only setPath replaces it.
     */
    public String path = StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xfffff82a), (short) (SeedGenerator.seedInt() ^ 0xffff920e));
    public boolean secure;
    public boolean httpOnly;

    public CookieBuilder setName(String name) {
        if (name == null) {
            throw new NullPointerException(StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xffffc3c9)));
        }
        // Rejects any name whose trim() differs from itself, such as " id" or "id\t"; an empty
        // name passes this check.
        if (!name.trim().equals(name)) {
            short seed = (short) (RandomSource.nextInt() ^ 0xfffff409);
            short key = (short) (RandomSource.nextInt() ^ 0xffffa6bd);
            // decode the message text
            int[] codes = new int["".length()];
            // The message is built one code point at a time: each is shifted through its
            // GlyphCodec by seed plus its index minus key, then collected into codes.
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                codes[index] = codec.encode(seed + index + codec.decode(codePoint) - key);
                index++;
            }
            String message = new String(codes, 0, index);
            throw new IllegalArgumentException(message);
        }
        this.name = name;
        return this;
    }

    public CookieBuilder setValue(String value) {
        if (value == null) {
            throw new NullPointerException(StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x2d56)));
        }
        // Same whitespace rule as in setName; an empty value is accepted.
        if (!value.trim().equals(value)) {
            throw new IllegalArgumentException(StringDecryptor.decryptRotate("", (short) (RandomSource.nextInt() ^ 0xffffd0c3)));
        }
        this.value = value;
        return this;
    }


    public CookieBuilder setPath(String path) {
        // The path must start with the string StringDecryptor produces; otherwise this throws and
        // the previous path is kept.
        if (!path.startsWith(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffd9c0)))) {
            throw new IllegalArgumentException(StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffffa1f7)));
        }
        this.path = path;
        return this;
    }

    public CookieBuilder setHttpOnly() {
        httpOnly = true;
        return this;
    }

    public CookieBuilder setExpiresAt(long expiresAt) {
        // Any non-positive input, such as 0 or -5, is stored as Long.MIN_VALUE rather than 0,
        // which puts it below every positive expiry.
        if (expiresAt <= 0) expiresAt = Long.MIN_VALUE;
        // Inputs above the default are capped to it, so 10^18 becomes 253402300799999.
        if (expiresAt > 253402300799999L) expiresAt = 253402300799999L;
        this.expiresAt = expiresAt;
        // hasExpiry is set even after clamping, so a call with 0 still counts as an explicit
        // expiry.
        this.hasExpiry = true;
        return this;
    }

    public CookieBuilder setDomain(String domain) {
        return applyDomain(domain, false);
    }

    public CookieBuilder setSecure() {
        secure = true;
        return this;
    }

    /**
     * Shared by setDomain (false) and setDomainWithSubdomains (true), so the domain and the
     * subdomain flag are always stored together, and only after both checks pass.
     */
    private CookieBuilder applyDomain(String domain, boolean includeSubdomains) {
        if (domain == null) {
            short seed = (short) (RandomSource2.nextRandomInt() ^ 0x2830);
            short key = (short) (RandomSource2.nextRandomInt() ^ 0x6bf8);
            // decode the message text
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                // Unlike the loop in setName, this one subtracts seed plus index from each decoded
                // code point and then adds key.
                codes[index] = codec.encode(codec.decode(codePoint) - (seed + index) + key);
                index++;
            }
            String message = new String(codes, 0, index);
            throw new NullPointerException(message);
        }

        String normalizedDomain = MessageFormatter.normalizeDomain(domain);
        if (normalizedDomain == null) {
            // The raw, unnormalized input is appended to the message.
            throw new IllegalArgumentException(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x67e0), (short) (SeedGenerator2.nextInt() ^ 0x335e)) + domain);
        }

        this.domain = normalizedDomain;
        this.includeSubdomains = includeSubdomains;

        return this;
    }

    public CookieBuilder setDomainWithSubdomains(String domain) {
        return applyDomain(domain, true);
    }

    public Cookie build() {
        // The second constructor argument is always null here.
        return new Cookie(this, null);
    }
}
