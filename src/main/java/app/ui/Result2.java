/*
 * Holds one reactive notification in a single field. Null means empty, a NotificationLite error
 * wrapper means failure, and any other object is a value. The factories are the only way to build
 * an instance, and each query tells the kinds apart by checking for null first and then for the
 * error wrapper. toString wraps decoded prefix and suffix text around the value or the error.
 */
package app.ui;

public final class Result2<T> {
    /**
     * A shared instance for the empty case. empty() returns it cast to any T, which is sound
     * because it holds no T.
     */
    public static final Result2<Object> EMPTY = new Result2<Object>(null);
    public final Object value;

    private Result2(Object value) {
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    public static <T> Result2<T> empty() {
        return (Result2<T>)EMPTY;
    }

    public static <T> Result2<T> of(T value) {
        // Null is rejected because a null value would look the same as EMPTY.
        ObjectHelper.requireNonNull(value, StringCodec.decode("", (short) (KeySeed.get() ^ 0x1032),
                (short) (KeySeed.get() ^ 0x311a)));
        return new Result2<T>(value);
    }

    public static <T> Result2<T> error(Throwable error) {
        ObjectHelper.requireNonNull(error, StringCodec.unscramble("", (short) (MaskSeed.get() ^ 0xffffff06),
                (short) (MaskSeed.get() ^ 0xffffaef8)));
        // The throwable is wrapped so that it is kept apart from a Throwable passed in as a plain
        // value through of.
        return new Result2<T>(NotificationLite.error(error));
    }

    public Throwable getError() {
        Object o = this.value;
        if (NotificationLite.isError(o))
            return NotificationLite.getError(o);
        return null;
    }

    public boolean hasValue() {
        Object o = this.value;
        // For example, of("x") gives true, while error(e) and empty() both give false.
        return o != null && !NotificationLite.isError(o);
    }

    public boolean isNull() {
        // True only for the empty result; an error result holds its wrapper, so it is not null.
        return this.value == null;
    }

    @Override
    public boolean equals(Object o){
        if (!(o instanceof Result2<?>)) return false;

        Result2<?> that = (Result2<?>)o;
        // Compares the stored objects only and ignores T, so two error results are equal only when
        // their wrappers compare equal.
        return ObjectHelper.objectsEqual(this.value, that.value);
    }

    @Override
    public int hashCode() {
        Object v = this.value;
        // Matches equals: an empty result hashes to 0, and any other result uses the stored
        // object's hash.
        return v != null ? v.hashCode() : 0;
    }

    public boolean isError(){
        return NotificationLite.isError(this.value);
    }

    public T getValue(){
        final Object v = this.value;
        if (v != null && !NotificationLite.isError(v)) {
            // The unchecked cast relies on of being the only source of non-null, non-error
            // contents.
            return (T)this.value;
        }
        return null;
    }

    @Override
    public String toString() {
        Object v = this.value;

        if (v == null) {
            // decode the text shown for an empty result
            short key = (short) (KeySeed.get() ^ 0x279c);
            short offset = (short) (KeySeed.get() ^ 0x6724);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int n = 0;
            while (reader.hasNext()) {
                int cp = reader.next();
                CharCodec codec = CharCodec.forCodePoint(cp);
                codes[n] = codec.fromValue(codec.toValue(cp) - (key + n) + offset);
                n++;
            }
            return new String(codes, 0, n);
        }

        boolean isErr = NotificationLite.isError(v);

        // decode the closing suffix
        short key = (short) (ShiftSeed.get() ^ 0xffff98e4);
        short offset = (short) (ShiftSeed.get() ^ 0xffffab49);
        // The suffix is built before the branch because both the error text and the value text end
        // with it.
        int[] codes = new int["\t".length()];
        CodePointReader reader = new CodePointReader("\t");
        int n = 0;
        while (reader.hasNext()) {
            int cp = reader.next();
            CharCodec codec = CharCodec.forCodePoint(cp);
            codes[n] = codec.fromValue(key + n + codec.toValue(cp) - offset);
            n++;
        }
        String suffix = new String(codes, 0, n);

        if (isErr) {
            StringBuilder sb = new StringBuilder();
            // decode the prefix for an error result
            short prefixKey = (short) (OffsetSeed.get() ^ 0x3fb5);
            int[] prefixCodes = new int["".length()];
            CodePointReader prefixReader = new CodePointReader("");
            int m = 0;
            while (prefixReader.hasNext()) {
                int cp = prefixReader.next();
                CharCodec codec = CharCodec.forCodePoint(cp);
                // The error prefix subtracts three times the key plus the index from each code
                // point.
                prefixCodes[m] = codec.fromValue(codec.toValue(cp) - (prefixKey + prefixKey + prefixKey + m));
                m++;
            }
            // The error is appended through its own toString.
            return sb.append(new String(prefixCodes, 0, m)).append(NotificationLite.getError(v)).append(suffix).toString();
        }

        StringBuilder sb = new StringBuilder();
        // decode the prefix for a value result
        short prefixKey = (short) (KeySeed.get() ^ 0x747a);
        int[] prefixCodes = new int["".length()];
        CodePointReader prefixReader = new CodePointReader("");
        int m = 0;
        while (prefixReader.hasNext()) {
            int cp = prefixReader.next();
            CharCodec codec = CharCodec.forCodePoint(cp);
            // The value prefix adds three times the key plus the index instead of subtracting it.
            prefixCodes[m] = codec.fromValue(prefixKey + prefixKey + prefixKey + m + codec.toValue(cp));
            m++;
        }
        // The value is appended through StringBuilder.append, which uses its toString.
        return sb.append(new String(prefixCodes, 0, m)).append(this.value).append(suffix).toString();
    }
}
