package app.ui;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatter2 {
    private String[] formatPatterns;

    private SimpleDateFormat defaultFormat;

    /**
     * Initialize parser with default formats
     */
    public DateFormatter2() {
        formatPatterns = formats;
        defaultFormat = new SimpleDateFormat(formatPatterns[0]);
    }

    public static String[] formats; static {
        short pattern0Key1 = (short) (RandomSourceFactory.key() ^ 0xffff9d93);
        short pattern0Key2 = (short) (RandomSourceFactory.key() ^ 0xffff8816);
        int[] pattern0Codes = new int["".length()];
        CharReader pattern0Reader = new CharReader("");
        int pattern0Count = 0;
        while (pattern0Reader.hasNext()) {
            int codePoint = pattern0Reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            pattern0Codes[pattern0Count] = type.decodeChar(pattern0Key1 + pattern0Count + type.cipherKey(codePoint) - pattern0Key2);
            ++pattern0Count;
        }
        String pattern0 = new String(pattern0Codes, 0, pattern0Count);

        String pattern1 = StringDecryptor.decryptMix("", (short) (SeedGeneratorFactory2.key() ^ 0x1c0d));
        short pattern2Key = (short) (SeedGeneratorFactory2.key() ^ 0x58a3);
        int[] pattern2Codes = new int["".length()];
        CharReader pattern2Reader = new CharReader("");
        int pattern2Count = 0;
        while (pattern2Reader.hasNext()) {
            int codePoint = pattern2Reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            pattern2Codes[pattern2Count] = type.decodeChar(pattern2Key + pattern2Key + pattern2Key + pattern2Count + type.cipherKey(codePoint));
            ++pattern2Count;
        }
        String pattern2 = new String(pattern2Codes, 0, pattern2Count);

        String pattern3 = StringDecryptor.decryptShiftSub("", (short) (RandomSourceFactory2.key() ^ 0x968));
        String pattern4 = StringDecryptor.decryptXor("", (short) (SeedGeneratorFactory.key() ^ 0xffffaae6));
        String pattern5 = StringDecryptor.decryptShift("", (short) (RandomSourceFactory.key() ^ 0xffff998f));
        String pattern6 = StringDecryptor.decryptAndOr("", (short) (SeedGeneratorFactory2.key() ^ 0x1e9c));
        String pattern7 = StringDecryptor.decryptSubtract("", (short) (SeedGeneratorFactory.key() ^ 0xffffb645), (short) (SeedGeneratorFactory.key() ^ 0xffffa071));
        String pattern8 = StringDecryptor.decryptOffset("", (short) (RandomSourceFactory.key() ^ 0xffffd7bf), (short) (RandomSourceFactory.key() ^ 0xffff9647));
        short pattern9Key1 = (short) (SeedGeneratorFactory.key() ^ 0xffffd28a);
        short pattern9Key2 = (short) (SeedGeneratorFactory.key() ^ 0xffffcf50);
        int[] pattern9Codes = new int["".length()];
        CharReader pattern9Reader = new CharReader("");
        int pattern9Count = 0;
        while (pattern9Reader.hasNext()) {
            int codePoint = pattern9Reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            pattern9Codes[pattern9Count] = type.decodeChar(type.cipherKey(codePoint) - (pattern9Key1 + pattern9Count) + pattern9Key2);
            ++pattern9Count;
        }
        String pattern9 = new String(pattern9Codes, 0, pattern9Count);

        short pattern10Key1 = (short) (RandomSourceFactory.key() ^ 0xffffe457);
        short pattern10Key2 = (short) (RandomSourceFactory.key() ^ 0xfffffcd5);
        int[] pattern10Codes = new int["".length()];
        CharReader pattern10Reader = new CharReader("");
        int pattern10Count = 0;
        while (pattern10Reader.hasNext()) {
            int codePoint = pattern10Reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            pattern10Codes[pattern10Count] = type.decodeChar(pattern10Key1 + pattern10Count + type.cipherKey(codePoint) - pattern10Key2);
            ++pattern10Count;
        }
        String pattern10 = new String(pattern10Codes, 0, pattern10Count);

        formats = new String[] {
                pattern0,
                pattern1, pattern2,
                pattern3, pattern4, pattern5, pattern6, pattern7, pattern8, pattern9, pattern10,
                StringDecryptor.decryptMix("", (short) (RandomSourceFactory.key() ^ 0xffff8bb6)),
        };
    }

    /**
     * Date parsing method
     * @param dateString  Date string to parse
     * @param pattern     Date format pattern to use
     * @return Created Date which is result of parsing given {@code dateString}.
     */
    private static Date parseDate(String dateString, String pattern) {
        SimpleDateFormat parser = new SimpleDateFormat(pattern);

        try {
            return parser.parse(dateString);
        } catch (ParseException e) {
        }
        return null;
    }

    /**
     * Generate formatted string of current date for given format pattern
     * @param newPattern Date format pattern to convert current dare to
     * @return Formatted string of current date
     */
    public String formatNow(String newPattern) {
        SimpleDateFormat formatter = new SimpleDateFormat(newPattern);
        return formatter.format(new Date());
    }

    /**
     * Reformat given date string in existing format to date in new format.
     * @param newPattern   New date format pattern
     * @param date         Date string to reformat
     * @return Re-formatted date string
     */
    public String formatWith(String newPattern, String date) {
        return reformat(formatPatterns[2], newPattern, date);
    }

    /**
     * Default date formatting method
     * @return Date in default format
     */
    public String formatDefault() {
        return defaultFormat.format(new Date());
    }

    /**
     * Generates re-formatted date string in given pattern, based on date in given valid pattern
     * @param validPattern Date format pattern existing for {@code strDate}
     * @param newPattern   Date format pattern to reformat date to
     * @param strDate      String date value to be re-formatted
     * @return String representation of {@code strDate} in {@code newPattern} format
     */
    public String reformat(String validPattern, String newPattern, String strDate) {
        SimpleDateFormat formatter = new SimpleDateFormat(newPattern, Locale.getDefault());
        Date validDate = parseDate(strDate, validPattern);
        return formatter.format(validDate);
    }

    public String formatDateTime(String validPattern, String newPattern, String strDate) {
        return reformat(validPattern, newPattern, strDate);
    }
}
