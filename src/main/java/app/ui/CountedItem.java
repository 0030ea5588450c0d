/*
 * Pairs a count with a FormatType item and renders them as text: the item's own string, then a
 * separator built from shifted code points, then the count, then a suffix from StringDecryptor.
 */
package app.ui;

public class CountedItem {
    public int count;
    public FormatType item;

    public CountedItem(int count, FormatType item){
        this.count = count;
        this.item = item;
    }

    @Override
    public String toString(){
        // A null item makes item.toString() throw a NullPointerException before any text is built.
        StringBuilder builder = new StringBuilder().append(item.toString());
        short key = (short) (RandomSource.nextInt() ^ -4249);
        // Builds the separator text from its encoded form
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // Each code point is turned into an offset within its CharMapper range, shifted down
            // by twice the key plus its position, then mapped back to a code point.
            codes[index] = mapper.fromOffset(mapper.toOffset(codePoint) - (key + key + index));
            index++;
        }
        return builder.append(new String(codes, 0, index)).append(count)
                .append(StringDecryptor.decryptXor("",(short)(SeedGenerator.seedInt() ^ -17287))).toString();
    }
}
