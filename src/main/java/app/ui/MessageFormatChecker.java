/*
 * Checks MessageFormat patterns and works out the argument types they use. parseArguments rejects
 * malformed patterns through MessageFormat, compiles them with MessageFormatParser and merges the
 * types per index. isValidFormat and matchesFormat are both built on that type array.
 */
package app.ui;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

import org.checkerframework.checker.i18nformatter.qual.I18nChecksFormat;
import org.checkerframework.checker.i18nformatter.qual.I18nValidFormat;

public class MessageFormatChecker {

    public static void checkFormat(String msgFormat) throws IllegalFormatException {
        // Formatting with null arguments still parses the pattern, so a malformed pattern throws
        // here.
        MessageFormat.format(msgFormat, (Object[])null);
    }

    @I18nValidFormat
    public static boolean isValidFormat(String msgFormat) {
        try {
            parseArguments(msgFormat);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    @I18nChecksFormat
    public static boolean matchesFormat(String msgFormat, FormatType... optionFormats) {
        FormatType[] msgOptionFormats = parseArguments(msgFormat);
        // Counts must match exactly, so a pattern using {0} and {2} gives three types and needs
        // three expected formats.
        if (msgOptionFormats.length != optionFormats.length) {
            return false;
        }
        for (int i=0; i<optionFormats.length; i++) {
            if (!FormatType.isCompatible(optionFormats[i], msgOptionFormats[i])) {
                return false;
            }
        }
        return true;
    }

    public static FormatType[] parseArguments(String msgFormat) throws IllegalFormatException {
        checkFormat(msgFormat);
        CountedItem counted[] = MessageFormatParser.compile(msgFormat);

        Map<Integer, FormatType> typeMap = new HashMap<>();
        int highestIndex = -1;
        for (CountedItem format : counted) {
            int index = format.count;
            // Repeated uses of one index are folded with combine, starting from UNUSED.
            typeMap.put(index, FormatType.combine(format.item, typeMap.containsKey(index) ? typeMap.get(index) : FormatType.UNUSED));
            highestIndex = Math.max(highestIndex, index);
        }

        // Indexes that are never referenced become UNUSED, and a pattern with no placeholders
        // leaves highestIndex at -1 and gives an empty array.
        FormatType[] types = new FormatType[highestIndex+1];
        for (int i=0; i<=highestIndex; i++) {
            types[i] = typeMap.containsKey(i) ? typeMap.get(i) : FormatType.UNUSED;
        }

        return types;
    }
}
