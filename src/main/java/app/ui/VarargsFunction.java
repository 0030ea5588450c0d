/*
 * Adapts a SevenArgFunction to Function2's array-taking form. An array of exactly seven elements
 * is spread into the seven parameters in order. Any other length throws IllegalArgumentException,
 * whose message ends with the actual length.
 */
package app.ui;

public final class VarargsFunction implements Function2
{
    public final SevenArgFunction function;
    
    public VarargsFunction(final SevenArgFunction function) {
        this.function = function;
    }
    
    public Object apply(final Object[] array) throws Exception {
        if (array.length == 7) {
            return this.function.apply(array[0], array[1], array[2], array[3], array[4], array[5], array[6]);
        }
        // For a five-element array, the message is a prefix built at runtime followed by 5.
        final StringBuilder sb = new StringBuilder();
        final short nextInt = (short)(SeedGenerator.seedInt() ^ 0xFFFFF160);
        final int[] array2 = new int["".length()];
        final CharReader charReader = new CharReader("");
        int n2 = 0;
        while (charReader.hasNext()) {
            final int nextChar = charReader.nextChar();
            final CodeUnitType type = CodeUnitType.forCodePoint(nextChar);
            array2[n2] = type.decodeChar(nextInt + nextInt + nextInt + n2 + type.encodeChar(nextChar));
            ++n2;
        }
        throw new IllegalArgumentException(sb.append(new String(array2, 0, n2)).append(array.length).toString());
    }
    
    @Override
    public Object apply(final Object o) throws Exception {
        // The argument is cast to Object[], so a non-array argument throws ClassCastException
        // before the length check is reached.
        return apply((Object[]) o);
    }
}
