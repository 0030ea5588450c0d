/*
 * Holds three string values, and the constructor fills firstValue from a ConfigSource by key
 * lookups. Each key is either returned by a StringDecryptor call or rebuilt character by character
 * through CharTable, then looked up with config.getString. secondValue and thirdValue change only
 * through their public setters. firstValue has a private setter and is set only in the
 * constructor.
 */
package app.ui;

public class ThreeValueHolder {

    private String firstValue;
    private String secondValue;
    private String thirdValue;

    public ThreeValueHolder(ConfigSource config) {
        super();
        // The first key comes from decryptShiftSub with one seed-derived short.
        setFirstValue(config.getString(StringDecryptor.decryptShiftSub("",
                (short) (SeedGenerator2.nextInt() ^ 0x3C0F))));
        short secondKey = (short) (RandomSource2.nextRandomInt() ^ 0x149C);
        int[] secondCodes = new int["".length()];
        CodePointIterator secondReader = new CodePointIterator("");
        int secondCount = 0;
        while (secondReader.hasNext()) {
            int codePoint = secondReader.nextCodePoint();
            CharTable table = CharTable.forChar(codePoint);
            // This key adds the key plus the position to each table index.
            secondCodes[secondCount] = table.fromIndex(secondKey + secondCount + table.toIndex(codePoint));
            secondCount++;
        }
        setFirstValue(config.getString(new String(secondCodes, 0, secondCount)));
        short thirdKey = (short) (SeedGenerator2.nextInt() ^ 0x5A64);
        int[] thirdCodes = new int["".length()];
        CodePointIterator thirdReader = new CodePointIterator("");
        int thirdCount = 0;
        while (thirdReader.hasNext()) {
            int codePoint = thirdReader.nextCodePoint();
            CharTable table = CharTable.forChar(codePoint);
            // This key subtracts the key plus the position from each table index.
            thirdCodes[thirdCount] = table.fromIndex(table.toIndex(codePoint) - (thirdKey + thirdCount));
            thirdCount++;
        }
        setFirstValue(config.getString(new String(thirdCodes, 0, thirdCount)));
    }

    public String getFirstValue() {
        return firstValue;
    }

    /**
     * Private, so firstValue cannot be changed from outside the class.
     */
    private void setFirstValue(String firstValue) {
        this.firstValue = firstValue;
    }

    public String getSecondValue() {
        return secondValue;
    }

    public void setSecondValue(String secondValue) {
        this.secondValue = secondValue;
    }

    public String getThirdValue() {
        return thirdValue;
    }

    public void setThirdValue(String thirdValue) {
        this.thirdValue = thirdValue;
    }
}
