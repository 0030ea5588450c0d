/*
 * Holds two doubles read from a ConfigSource at construction, each under its own computed key, and
 * exposes them under two sets of names. The first is returned by getWidth, getAmount and
 * getCurrentAmount. The second is returned by getHeight, getAgreedMax and getMaxAmount. Each
 * setter therefore changes every name tied to its value.
 */
package app.ui;

public class Size {
    private double height;
    private double width;

    public Size(ConfigSource configInfo) {
        short key = (short) (MaskSeed.value() ^ 0xffffbc81);
        short offset = (short) (MaskSeed.value() ^ 0xffffccce);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // The first key shifts each code point by the key plus its index, minus the offset.
            codes[count] = codec.fromCode(key + count + codec.toCode(codePoint) - offset);
            count++;
        }
        this.width = configInfo.getDouble(new String(codes, 0, count));
        short heightKey = (short) (MaskSeed.value() ^ 0xffffb577);
        int[] heightCodes = new int["".length()];
        CodePointIterator heightIterator = new CodePointIterator("");
        int heightCount = 0;
        while (heightIterator.hasNext()) {
            int codePoint = heightIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // The second key shifts each code point down by three times heightKey plus its index.
            heightCodes[heightCount] = codec.fromCode(codec.toCode(codePoint) - (heightKey + heightKey + heightKey + heightCount));
            heightCount++;
        }
        this.height = configInfo.getDouble(new String(heightCodes, 0, heightCount));
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public double getWidth() {
        return this.width;
    }

    public double getHeight() {
        return this.height;
    }

    // The payment screens read the pair as an amount (the first value) and its upper limit (the second).

    public double getAmount() {
        return this.width;
    }

    public double getCurrentAmount() {
        return this.width;
    }

    /**
     * getAgreedMax and getMaxAmount both return the stored height, so setHeight changes both.
     */
    public double getAgreedMax() {
        return this.height;
    }

    public double getMaxAmount() {
        return this.height;
    }
}
