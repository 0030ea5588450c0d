/*
 * Checks Java format strings against expected argument types. validateFormat lets String.format
 * reject bad syntax, parseSpecifiers collects every argument-taking conversion with SPEC_PATTERN,
 * and parseArgTypes folds them into one ArgType per argument position. checkFormat compares that
 * array with the caller's expectation and returns the format unchanged on success.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.checkerframework.checker.formatter.qual.ReturnsFormat;

public class FormatChecker {

    private static final String PREFIX = StringDecryptor.decryptKeyMix("", (short) (RandomSource.nextInt() ^ 34328));

    /**
     * Compiled once at class load; conversionChar and argIndex read groups 1, 2, 5 and 6 of its
     * matches.
     */
    private static Pattern SPEC_PATTERN = Pattern.compile(StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 54211)));

    public static ArgType[] parseArgTypes(String format) throws IllegalFormatException {
        validateFormat(format);
        ArgumentSlot[] specs = parseSpecifiers(format);
        Map<Integer, ArgType> argTypeMap = new HashMap<Integer, ArgType>();
        // Ordinary specifiers count up from here independently of explicit indexes. For example,
        // specs with indexes 0, -1, 2, 0 map to positions 0, 0, 1, 1, giving a two-element result.
        int nextOrdinaryIndex = -1;
        int lastOrdinaryIndex = -1;
        int highestReference = -1;

        for (ArgumentSlot spec : specs) {
            int rawIndex = spec.getIndex();
            int currentIndex;
            if (rawIndex == -1) {
                // a relative index reuses the previous argument
                currentIndex = lastOrdinaryIndex;
            } else if (rawIndex == 0) {
                nextOrdinaryIndex++;
                currentIndex = nextOrdinaryIndex;
            } else {
                currentIndex = rawIndex - 1;
            }

            highestReference = Math.max(highestReference, currentIndex);
            // Repeated use of a position merges its types through ArgType.combine, starting from
            // UNUSED.
            ArgType baseType = argTypeMap.containsKey(currentIndex) ? argTypeMap.get(currentIndex) : ArgType.UNUSED;
            argTypeMap.put(currentIndex, ArgType.combine(baseType, spec.getLabel()));
            lastOrdinaryIndex = currentIndex;
        }

        // Positions never referenced, such as position 0 when the only spec has index 2, are
        // filled with UNUSED.
        ArgType[] result = new ArgType[highestReference + 1];
        for (int i = 0; i <= highestReference; i++) {
            if (argTypeMap.containsKey(i)) {
                result[i] = argTypeMap.get(i);
            } else {
                result[i] = ArgType.UNUSED;
            }
        }

        return result;
    }

    private static char conversionChar(Matcher matcher) {
        String conv = matcher.group(5);
        return conv == null ? matcher.group(6).charAt(0) : conv.charAt(0);
    }

    private static int argIndex(Matcher matcher) {
        String argumentIndexGroup = matcher.group(1);
        if (argumentIndexGroup != null) {
            // Drops the group's final character before parsing the digits.
            return Integer.parseInt(argumentIndexGroup.substring(0, argumentIndexGroup.length() - 1));
        }

        return matcher.group(2) != null &&
                matcher.group(2).contains(String.valueOf('<')) ? -1 : 0;
    }

    private static ArgumentSlot[] parseSpecifiers(String format) {
        ArrayList<ArgumentSlot> specs = new ArrayList<ArgumentSlot>();
        Matcher matcher = SPEC_PATTERN.matcher(format);
        while (matcher.find()) {
            char conv = conversionChar(matcher);
            // %% and %n take no argument, so they get no slot.
            if (conv != '%' && conv != 'n') {
                specs.add(new ArgumentSlot(conv, argIndex(matcher)));
            }
        }

        return specs.toArray(new ArgumentSlot[specs.size()]);
    }

    @ReturnsFormat
    public static String checkFormat(String format, ArgType... expected) throws IllegalFormatException {
        ArgType[] actual = parseArgTypes(format);
        if (actual.length != expected.length) {
            // The count is checked first so the per-position loop never indexes past either array.
            throw new MissingArgsException(expected.length, actual.length);
        }

        for (int i = 0; i < expected.length; i++) {
            if (expected[i] != actual[i]) {
                throw new ConversionMismatchException(expected[i], actual[i]);
            }
        }

        return format;
    }

    public static void validateFormat(String format) throws IllegalFormatException {
        // The formatted text is discarded; only a thrown exception matters.
        String.format(format, (Object[]) null);
    }
}
