/*
 * Reads two values from a ConfigSource in the constructor and exposes them through getters. The
 * setters are private, so both values stay fixed afterwards. Each lookup key is rebuilt by walking
 * a stored string one code point at a time and shifting it with shorts derived from KeySeed or
 * MaskSeed. The static ITEM_SUMMARY constant is separate from both instance fields.
 */
package app.ui;

public class SessionKeys {

    /** Session-map key of the item summary the basket item screen stores; hidden like the app's other keys. */
    public static final String ITEM_SUMMARY = "";

    private String primaryKey;
    private String secondaryKey;

    public SessionKeys(ConfigSource configSource) {
        // The lookup keys are stored encoded.
        short firstShift = (short) (KeySeed.value() ^ 0x6a8e);
        short firstOffset = (short) (KeySeed.value() ^ 0x506b);
        int[] firstCodes = new int["".length()];
        CodePointReader firstReader = new CodePointReader("");
        int firstLength = 0;
        while (firstReader.hasNext()) {
            int codePoint = firstReader.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            // Each code point is decoded, raised by firstShift, firstOffset and its index, then
            // re-encoded, so equal characters at different positions map differently.
            firstCodes[firstLength] = codec.encode(firstShift + firstLength + codec.decode(codePoint) + firstOffset);
            firstLength++;
        }
        // The primary value is looked up before the second key is built, and the lookup result is
        // stored as returned.
        setPrimaryKey(configSource.lookup(new String(firstCodes, 0, firstLength)));
        short secondShift = (short) (MaskSeed.value() ^ 0xffff9cb5);
        short secondOffset = (short) (MaskSeed.value() ^ 0xfffff480);
        int[] secondCodes = new int["".length()];
        CodePointReader secondReader = new CodePointReader("");
        int secondLength = 0;
        while (secondReader.hasNext()) {
            int codePoint = secondReader.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            // Here the index-shifted secondShift is subtracted and secondOffset is added, so the
            // first term moves the other way from the first key's shift.
            secondCodes[secondLength] = codec.encode(codec.decode(codePoint) - (secondShift + secondLength) + secondOffset);
            secondLength++;
        }
        setSecondaryKey(configSource.lookup(new String(secondCodes, 0, secondLength)));
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    private void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public String getSecondaryKey() {
        return secondaryKey;
    }

    private void setSecondaryKey(String secondaryKey) {
        this.secondaryKey = secondaryKey;
    }
}
