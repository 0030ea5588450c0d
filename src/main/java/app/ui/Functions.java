/*
 * Static helpers for null checks, positive-value checks, three-way comparison, null-tolerant
 * equality and hashing, plus one shared equality predicate. The private constructor always throws,
 * so the class cannot be instantiated. The check helpers return their argument unchanged, so
 * callers can validate a value inside an assignment.
 */
package app.ui;

public final class Functions {

    private Functions() {
        short key = (short) (RandomSource2.nextRandomInt() ^ 16986);
        // Builds the message text from its encoded form
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            codes[index] = mapper.fromOffset(key + key + index + mapper.toOffset(codePoint));
            index++;
        }
        String message = new String(codes, 0, index);
        throw new IllegalStateException(message);
    }

    /**
     * One shared EqualityPredicate2 instance, which identity() hands out under any type parameter.
     */
    public static final ThrowingBiPredicate<Object, Object> IDENTITY = new EqualityPredicate2();

    public static <T> ThrowingBiPredicate<T, T> identity() {
        // Generic types are erased, so the cast only changes the static type and the same instance
        // is returned for every T.
        return (ThrowingBiPredicate<T, T>)IDENTITY;
    }

    public static <T> T requireNonNull(T obj, String message) {
        if (obj == null) {

            throw new NullPointerException(message);
        }
        return obj;
    }

    public static int compareInt(int x, int y) {
        // Returns -1, 1 or 0 rather than subtracting, so it cannot overflow;
        // compareInt(Integer.MIN_VALUE, 1) gives -1, whereas MIN_VALUE - 1 would wrap to a
        // positive value.
        return x < y ? -1 : (x > y ? 1 : 0);
    }

    public static int requirePositive(int n, String name) {
        // Zero is rejected along with negatives; the message joins the name, a text from
        // StringDecryptor and the rejected value.
        if (n <= 0) {

            throw new IllegalArgumentException(name + StringDecryptor.decryptSubtract("",(short)(RandomSource2.nextRandomInt() ^ 21621),(short)(RandomSource2.nextRandomInt() ^ 21563)) + n);
        }
        return n;
    }

    public static boolean objectsEqual(Object o1, Object o2) {
        // The reference check covers both-null and same-object cases; otherwise o1's equals
        // decides, so objectsEqual(null, "a") is false.
        return o1 == o2 || (o1 != null && o1.equals(o2));
    }

    public static long requirePositiveLong(long n, String name) {
        // Same rule as requirePositive but for long values: 0L and -5L throw, while 1L is returned
        // as 1L.
        if (n <= 0) {
            StringBuilder builder = new StringBuilder().append(name);
            short key = (short) (RandomSource.nextInt() ^ -16144);
            short offset = (short) (RandomSource.nextInt() ^ -22002);
            // Builds the message text from its encoded form
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                // Each code point is shifted up by key, offset and its index within its CharMapper
                // range before being mapped back.
                codes[index] = mapper.fromOffset(key + index + mapper.toOffset(codePoint) + offset);
                index++;
            }
            String message = builder.append(new String(codes, 0, index)).append(n).toString();
            throw new IllegalArgumentException(message);
        }
        return n;
    }

    public static int compareLong(long x, long y) {
        return x < y ? -1 : (x > y ? 1 : 0);
    }

    public static int hashCodeOf(Object o) {
        // A null argument hashes to 0 instead of throwing.
        return o != null ? o.hashCode() : 0;
    }
}
