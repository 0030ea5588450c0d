package app.ui;

import android.text.InputFilter;
import android.text.Spanned;

public class DecimalInputFilter3 implements InputFilter {

    private final int maxDecimals;    // Max decimals allowed
    public int dotCount = 0;          // To track the number of dots/commas in the input

    public DecimalInputFilter3(int maxDecimals) {
        this.maxDecimals = maxDecimals;  // Initialize max decimals from the constructor
    }

    // The filter method is called every time the user types a character
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        short separatorKey = (short) (SeedGenerator.seedInt() ^ 0xffff8059);
        short separatorOffset = (short) (SeedGenerator.seedInt() ^ 0xffffe7b2);
        int[] separatorChars = new int["".length()];
        CodePointReader separatorReader = new CodePointReader("");
        int separatorLength = 0;
        while (separatorReader.hasNext()) {
            int codePoint = separatorReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            separatorChars[separatorLength] = codec.fromIndex(codec.toIndex(codePoint) - (separatorKey + separatorLength) + separatorOffset);
            separatorLength++;
        }
        String separator = new String(separatorChars, 0, separatorLength);

        short tagKey = (short) (SeedGenerator2.nextInt() ^ 0x6b31);
        short tagOffset = (short) (SeedGenerator2.nextInt() ^ 0x7732);
        int[] tagChars = new int["".length()];
        CodePointReader tagReader = new CodePointReader("");
        int tagLength = 0;
        while (tagReader.hasNext()) {
            int codePoint = tagReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            tagChars[tagLength] = codec.fromIndex(tagKey + tagLength + codec.toIndex(codePoint) - tagOffset);
            tagLength++;
        }
        String TAG = new String(tagChars, 0, tagLength);

        short prefixKey = (short) (RandomSource2.nextRandomInt() ^ 0x451b);
        int[] prefixChars = new int["".length()];
        CodePointReader prefixReader = new CodePointReader("");
        int prefixLength = 0;
        while (prefixReader.hasNext()) {
            int codePoint = prefixReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            prefixChars[prefixLength] = codec.fromIndex(codec.toIndex(codePoint) - (prefixKey + prefixKey + prefixKey + prefixLength));
            prefixLength++;
        }
        String prefix = new String(prefixChars, 0, prefixLength);
        String suffix = SdkLookup.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x7466));
        try {
            Logger3.logWarning(TAG, prefix + source + separator + start + separator + end + separator + dest.toString() + suffix);

            // Reset the dot/comma count for each input event
            dotCount = 0;

            // Position of the existing dot or comma, -1 if there is none
            int dotPosition = -1;
            int destLength = dest.length();

            // A typed dot is rejected when the destination already holds a dot or comma
            if (source.length() > 0 && source.charAt(start) == '.') {
                // Find the existing dot or comma in the destination
                for (int i = 0; i < destLength; i++) {
                    if (dest.charAt(i) == '.' || dest.charAt(i) == ',') {
                        dotCount++;
                    }
                    if (dotCount == 1) {
                        return ""; // If a dot already exists, block the input
                    }
                }
            }

            // Find the dot or comma in the destination
            for (int i = 0; i < destLength; i++) {
                if (dest.charAt(i) == '.' || dest.charAt(i) == ',') {
                    dotPosition = i;
                    Logger3.logWarning(TAG, SdkLookup.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffffd5a3)) + dotPosition
                            + SdkLookup.decryptShiftAdd("", (short) (RandomSource.nextInt() ^ 0xffffd95f)) + destLength);
                    break;
                }
            }

            if (dotPosition < 0) return null;

            short positionKey = (short) (RandomSource.nextInt() ^ 0xffffff09);
            int[] positionChars = new int["".length()];
            CodePointReader positionReader = new CodePointReader("");
            int positionLength = 0;
            while (positionReader.hasNext()) {
                int codePoint = positionReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                positionChars[positionLength] = codec.fromIndex(codec.toIndex(codePoint) - (positionKey + positionLength));
                positionLength++;
            }
            Logger3.logWarning(TAG, new String(positionChars, 0, positionLength) + dotPosition);

            // Edits that end before the dot or comma are always allowed
            if (dend <= dotPosition) return null;

            // Check the number of decimal places after the dot/comma
            if (destLength - dotPosition > maxDecimals) {
                return ""; // Block the input if decimal places exceed the limit
            }

        } catch (Exception e) {
            return null;  // Allow the input on any error
        }

        // Return null to allow the input if no issues are found
        return null;
    }
}
