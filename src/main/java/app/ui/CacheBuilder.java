/*
 * Mutable builder for CacheControl settings: enable methods set boolean switches, and three
 * setters store durations in whole seconds, where -1 means unset. Each setter returns this for
 * chaining, and build hands the builder itself, with a null second argument, to CacheControl.
 */
package app.ui;

import java.util.concurrent.TimeUnit;


public final class CacheBuilder {
    public boolean softValues;
    public boolean lenient;
    public boolean refreshAfterWrite;
    public boolean weakKeys;

    /**
     * -1 marks an unset duration; the setters only store values of zero or more.
     */
    public int expireAfterAccess = -1;
    public int expireAfterWrite  = -1;
    public int refreshDuration  = -1;

    public CacheBuilder() {
    }

    public CacheBuilder enableRefresh() {
        this.refreshAfterWrite = true;
        return this;
    }

    public CacheBuilder setExpireAfterWrite(int duration, TimeUnit unit) {
        if (duration < 0) {
            // A negative duration is rejected with a message that ends in the given value.
            throw new IllegalArgumentException(StringDecoder.unscramble("", (short) (SeedSource.seed() ^ 0x6db4),
                    (short) (SeedSource.seed() ^ 0x214c)) + duration);
        }

        // Conversion truncates, so 1500 milliseconds becomes 1 second; results above
        // Integer.MAX_VALUE, such as Integer.MAX_VALUE days, are clamped to Integer.MAX_VALUE.
        long sec = unit.toSeconds(duration);
        this.expireAfterWrite = sec > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int)sec;

        return this;
    }

    public CacheBuilder setRefreshDuration(int duration, TimeUnit unit) {
        if (duration < 0) {
            StringBuilder builder = new StringBuilder();
            // the error text is decoded at runtime
            short key = (short) (MaskSource.mask() ^ 0xffff8703);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int c = reader.next();
                CharCodec codec = CharCodec.of(c);
                codes[index] = codec.fromValue(codec.toValue(c) - (key + key + key + index));
                index++;
            }
            throw new IllegalArgumentException(builder.append(new String(codes, 0, index)).append(duration).toString());
        }

        long sec = unit.toSeconds(duration);
        // Same truncation and clamping as the other duration setters.
        this.refreshDuration = sec > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int)sec;

        return this;
    }

    public CacheBuilder enableLenient() {
        lenient = true;
        return this;
    }

    public CacheControl build() {
        return new CacheControl(this, null);
    }


    public CacheBuilder enableSoftValues() {
        this.softValues = true;
        return this;
    }

    public CacheBuilder setExpireAfterAccess(int duration, TimeUnit unit) {
        // Same rule as the other setters with the branches swapped: zero or more is stored, a
        // negative value throws.
        if (duration >= 0) {
            long sec = unit.toSeconds(duration);
            this.expireAfterAccess = sec > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int)sec;

            return this;
        } else {
            StringBuilder builder = new StringBuilder();
            // the error text is decoded at runtime
            short key = (short) (SeedSource.seed() ^ 0x115a);
            short offset = (short) (SeedSource.seed() ^ 0x7c1c);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int c = reader.next();
                CharCodec codec = CharCodec.of(c);
                codes[index] = codec.fromValue(codec.toValue(c) - (key + index) + offset);
                index++;
            }
            throw new IllegalArgumentException(builder.append(new String(codes, 0, index)).append(duration).toString());
        }
    }

    public CacheBuilder enableWeakKeys() {
        this.weakKeys = true;
        return this;
    }
}
