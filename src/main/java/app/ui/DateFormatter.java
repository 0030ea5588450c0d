/*
 * Converts date strings between SimpleDateFormat patterns built at run time. toDisplayDate and
 * fromDisplayDate each parse with one pattern and format with another, both in Locale.US.
 * plusOneYear parses, adds one calendar year and formats with a single pattern. Each call creates
 * its own formatter instances, so no formatter state is shared between calls or threads.
 */
package app.ui;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateFormatter {
    public static String toDisplayDate(String str) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffff868e)), Locale.US);
        short seedInt = (short) (SeedGenerator.seedInt() ^ (-3893));
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            iArr[i] = forCodePoint.decodeChar(seedInt + seedInt + i + forCodePoint.cipherKey(nextChar));
            i++;
        }
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(new String(iArr, 0, i), Locale.US);
        // Null, the empty string and one further value, compared without regard to case, are
        // returned unchanged. Any other input must parse with the first pattern, or the
        // ParseException reaches the caller.
        return (str != null && !"".equals(str) && !StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 23320), (short) (RandomSource2.nextRandomInt() ^ 12952)).equalsIgnoreCase(str)) ? simpleDateFormat2.format(simpleDateFormat.parse(str)) : str;
    }

    public static String fromDisplayDate(String str) throws ParseException, Exception {
        short nextRandomInt = (short) (RandomSource2.nextRandomInt() ^ 2915);
        short nextRandomInt2 = (short) (RandomSource2.nextRandomInt() ^ 9073);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            iArr[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) + nextRandomInt + i + nextRandomInt2);
            i++;
        }
        // There is no null or empty check here: the input must parse with this pattern, or parse
        // throws.
        Date parse = new SimpleDateFormat(new String(iArr, 0, i), Locale.US).parse(str);
        Locale locale = Locale.US;
        short nextRandomInt3 = (short) (RandomSource2.nextRandomInt() ^ 209);
        short nextRandomInt4 = (short) (RandomSource2.nextRandomInt() ^ 547);
        int[] iArr2 = new int["".length()];
        CharReader charReader2 = new CharReader("");
        int i2 = 0;
        while (charReader2.hasNext()) {
            int nextChar2 = charReader2.nextChar();
            CodeUnitType forCodePoint2 = CodeUnitType.forCodePoint(nextChar2);
            iArr2[i2] = forCodePoint2.decodeChar(forCodePoint2.cipherKey(nextChar2) - (nextRandomInt3 + i2) + nextRandomInt4);
            i2++;
        }
        return new SimpleDateFormat(new String(iArr2, 0, i2), locale).format(parse);
    }

    public static String plusOneYear(String str) throws ParseException {
        String pattern = StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffffae66), (short) (SeedGenerator.seedInt() ^ 0xffff8885));
        // No Locale is passed, so both formatters use the default locale and time zone, unlike the
        // other two methods.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(pattern);
        Calendar calendar = Calendar.getInstance();
        // Null or blank input is returned as it is.
        if (!StringUtils2.isNullOrBlank(str)) {
            Date parse = simpleDateFormat.parse(str);
            calendar.setTime(parse);
            calendar.getTimeInMillis();
            // Field 1 is Calendar.YEAR, so this adds one year. When the target month is shorter,
            // the day is clamped, so a leap day lands on the last day of February.
            calendar.add(1, 1);
            calendar.getTimeInMillis();
            str = simpleDateFormat2.format(calendar.getTime());
        }
        return str;
    }
}
