/*
 * Collects form parameters as two parallel lists, names and values, and builds a FormEncodedData
 * from them. Each add call passes the name and then the value through Url.canonicalize, with a
 * second string argument built at runtime, so both lists grow together and index i in one matches
 * index i in the other. addParam passes false as the first boolean flag and addParamEncoded passes
 * true; the remaining three flags are the same in both.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

public final class ParamsBuilder
{
    /**
     * Kept the same length as values; build passes both lists themselves to FormEncodedData.
     */
    private final List<String> names;
    private final List<String> values;
    
    public ParamsBuilder() {
        super();
        this.names = new ArrayList<String>();
        this.values = new ArrayList<String>();
    }
    
    /**
     * Returns this so that calls can be chained.
     */
    public ParamsBuilder addParam(final String s, final String s2) {
        final List<String> names = this.names;
        // The loop builds the extra canonicalize argument for the name. For each code point it
        // adds both keys and the position index to CodeUnitType's mapping before converting back.
        final short nextInt = (short)(RandomSource.nextInt() ^ 0xFFFFA354);
        final short nextInt2 = (short)(RandomSource.nextInt() ^ 0xFFFF879C);
        final int[] array = new int["".length()];
        final CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            final int nextChar = charReader.nextChar();
            final CodeUnitType type = CodeUnitType.forCodePoint(nextChar);
            array[i] = type.decodeChar(nextInt + i + type.encodeChar(nextChar) + nextInt2);
            ++i;
        }
        names.add(Url.canonicalize(s, new String(array, 0, i), false, false, true, true));
        final List<String> values = this.values;
        // The value's extra argument uses RandomSource2 keys with a different mix: the first key
        // plus the index is subtracted and the second key is added.
        final short nextRandomInt = (short)(RandomSource2.nextRandomInt() ^ 0x65B2);
        final short nextRandomInt2 = (short)(RandomSource2.nextRandomInt() ^ 0x6A3D);
        final int[] array2 = new int["".length()];
        final CharReader charReader2 = new CharReader("");
        int j = 0;
        while (charReader2.hasNext()) {
            final int nextChar2 = charReader2.nextChar();
            final CodeUnitType type = CodeUnitType.forCodePoint(nextChar2);
            array2[j] = type.decodeChar(type.encodeChar(nextChar2) - (nextRandomInt + j) + nextRandomInt2);
            ++j;
        }
        values.add(Url.canonicalize(s2, new String(array2, 0, j), false, false, true, true));
        return this;
    }
    
    /**
     * Differs from addParam only in the first boolean passed to Url.canonicalize (true here) and
     * in the keys used to build the extra arguments.
     */
    public ParamsBuilder addParamEncoded(final String s, final String s2) {
        final List<String> names = this.names;
        final short nextInt = (short)(RandomSource.nextInt() ^ 0xFFFFBD67);
        final short nextInt2 = (short)(RandomSource.nextInt() ^ 0xFFFF9011);
        final int[] array = new int["".length()];
        final CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            final int nextChar = charReader.nextChar();
            final CodeUnitType type = CodeUnitType.forCodePoint(nextChar);
            array[i] = type.decodeChar(nextInt + i + type.encodeChar(nextChar) - nextInt2);
            ++i;
        }
        names.add(Url.canonicalize(s, new String(array, 0, i), true, false, true, true));
        final List<String> values = this.values;
        final short nextInt3 = (short)(RandomSource.nextInt() ^ 0xFFFFDD12);
        final int[] array2 = new int["".length()];
        final CharReader charReader2 = new CharReader("");
        int j = 0;
        while (charReader2.hasNext()) {
            final int nextChar2 = charReader2.nextChar();
            final CodeUnitType type = CodeUnitType.forCodePoint(nextChar2);
            // A single key used three times, plus the index, is subtracted from each mapped code
            // point.
            array2[j] = type.decodeChar(type.encodeChar(nextChar2) - (nextInt3 + nextInt3 + nextInt3 + j));
            ++j;
        }
        values.add(Url.canonicalize(s2, new String(array2, 0, j), true, false, true, true));
        return this;
    }
    
    /**
     * The third constructor argument is always null here.
     */
    public FormEncodedData build() {
        return new FormEncodedData(this.names, this.values, null);
    }
}
