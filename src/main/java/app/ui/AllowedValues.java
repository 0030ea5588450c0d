/*
 * Immutable holder of four integers, each of which must be 1, 2, 3 or 6. The constructor stores
 * the values and validates them immediately, so a created instance always holds allowed values.
 * Otherwise it throws IllegalArgumentException.
 */
package app.ui;

import java.util.Locale;

public final class AllowedValues {

    public static final int VALUE_ONE = 1;
    public static final int VALUE_TWO = 2;
    public static final int VALUE_THREE = 3;
    public static final int VALUE_SIX = 6;

    /**
     * The only values the validation accepts; duplicates among the four values are fine.
     */
    private static final int[] ALLOWED_VALUES = { VALUE_ONE, VALUE_TWO, VALUE_THREE, VALUE_SIX };

    private final int firstValue;
    private final int secondValue;
    private final int thirdValue;
    private final int fourthValue;

    public AllowedValues(int firstValue, int secondValue, int thirdValue, int fourthValue) {
        this.firstValue = firstValue;
        // The second and third arguments are stored crosswise, and the getters and toString cross
        // them back. For example, new AllowedValues(1, 2, 3, 6) gives getSecondValue() 2 and
        // getThirdValue() 3.
        this.secondValue = thirdValue;
        this.thirdValue = secondValue;
        this.fourthValue = fourthValue;

        validateValues();
    }

    /**
     * Each of the four fields is checked against every allowed value. For example, (1, 2, 3, 4)
     * passes the first three checks, but 4 matches nothing, so the instance is rejected.
     */
    private void validateValues() {
        boolean validFirstValue = false;
        boolean validSecondValue = false;
        boolean validThirdValue = false;
        boolean validFourthValue = false;

        for (int allowedValue : ALLOWED_VALUES) {
            if (firstValue == allowedValue) {
                validFirstValue = true;
            }
            if (thirdValue == allowedValue) {
                validSecondValue = true;
            }
            if (secondValue == allowedValue) {
                validThirdValue = true;
            }
            if (fourthValue == allowedValue) {
                validFourthValue = true;
            }
        }

        // The exception message is the class's simple name, with text computed at runtime before
        // and after it.
        if (!(validFirstValue && validSecondValue && validThirdValue && validFourthValue)) {
            short key1 = (short)(KeyProvider3.nextInt() ^ 0x609D);
            short key2 = (short)(KeyProvider3.nextInt() ^ 0x48C9);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codeUnit = reader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(codeUnit);
                chars[index] = unit.decodeChar(unit.cipherKey(codeUnit) - (key1 + index) + key2);
                index++;
            }

            StringBuilder builderWithName = new StringBuilder().append(new String(chars, 0, index)).append(AllowedValues.class.getSimpleName());

            short key3 = (short)(KeyProvider3.nextInt() ^ 0x2E75);
            short key4 = (short)(KeyProvider3.nextInt() ^ 0x57E8);
            int[] chars2 = new int["".length()];
            CharReader reader2 = new CharReader("");
            int index2 = 0;
            while (reader2.hasNext()) {
                int codeUnit2 = reader2.nextChar();
                CodeUnitType unit2 = CodeUnitType.forCodePoint(codeUnit2);
                chars2[index2] = unit2.decodeChar(key3 + index2 + unit2.cipherKey(codeUnit2) - key4);
                index2++;
            }
            String message = builderWithName.append(new String(chars2, 0, index2)).toString();
            throw new IllegalArgumentException(message);
        }
    }

    public int getFirstValue() {
        return firstValue;
    }

    public int getFourthValue() {
        return fourthValue;
    }

    /**
     * Returns the field that holds the constructor's second argument.
     */
    public int getSecondValue() {
        return thirdValue;
    }

    /**
     * Returns the field that holds the constructor's third argument.
     */
    public int getThirdValue() {
        return secondValue;
    }

    @Override
    public String toString() {
        // Arguments are passed in constructor order, because the middle two fields are crossed.
        // The English locale fixes how the numbers are formatted, whatever the device locale.
        return AllowedValues.class.getSimpleName() + String.format(
                Locale.ENGLISH,
                StringDecryptor.decryptMix("", (short)(SeedGenerator.seedInt() ^ 0xFFFFE464)),
                firstValue, thirdValue, secondValue, fourthValue);
    }
}
