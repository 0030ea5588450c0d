/*
 * Plain static helpers for splitting strings around a delimiter, overwriting the contents of
 * character buffers, and blank checks, plus forwarders to AppUtils2. The split method first counts
 * the delimiter's occurrences to size its result array.
 */
package app.ui;

import java.util.Arrays;

public class StringUtils2 {
    /**
     * The delimiter count fixes the result length at count + 1, and each pass takes the text
     * before the next match. Example: split("a,b,,c", ",") counts 3 and returns "a", "b", "", "c";
     * "a," gives "a" and ""; "" gives one empty token. A null string throws NullPointerException.
     */
    public static String[] split(String string, String delimiter) {
        int nrOfTokens = StringUtils2.countOccurrences(string, delimiter);
        String[] result = new String[nrOfTokens + 1];
        int pos = string.indexOf(delimiter);
        for (int i = 0; i < nrOfTokens; ++i) {
            result[i] = string.substring(0, pos);
            string = string.substring(pos + 1);
            pos = string.indexOf(delimiter);
        }
        result[nrOfTokens] = string;
        return result;
    }

    /**
     * The search resumes one character after each match, so overlapping matches are counted
     * separately.
     */
    private static int countOccurrences(String string, String character) {
        int from = 0;
        int count = 0;
        while (true) {
            int index = string.indexOf(character, from);
            if (index == -1) {
                return count;
            }
            ++count;
            from = index + 1;
        }
    }

    /**
     * Every character becomes the digit '0' and the length is kept, so earlier contents can no
     * longer be read through this buffer.
     */
    public static void zeroBuffer(StringBuffer buf) {
        int len = buf.length();
        for (int i = 0; i < len; ++i) {
            buf.setCharAt(i, '0');
        }
    }

    /**
     * Zeroes each StringBuffer element and leaves other elements alone. A non-null array comes
     * back as null, with its elements still in place but zeroed, and a null array also returns
     * null.
     */
    public static Object[] clearBuffers(Object[] buffers) {
        if (buffers != null) {
            int len = buffers.length;
            int i = 0;
            do {
                if (i >= len) {
                    buffers = null;
                    break;
                }
                if (buffers[i] instanceof StringBuffer) {
                    StringUtils2.zeroBuffer((StringBuffer)buffers[i]);
                }
                ++i;
            } while (true);
        }
        return buffers;
    }

    public static boolean isNullOrBlank(String param) {
        // True for null, for "", or for a case-insensitive match with a fixed string built by
        // StringDecryptor.
        return param == null || "".equals(param) || param.equalsIgnoreCase(StringDecryptor.decryptOrAnd("", (short)(RandomSource2.nextRandomInt() ^ 5860), (short)(RandomSource2.nextRandomInt() ^ 16178)));
    }

    public static boolean isBlank(String param) {
        return isNullOrBlank(param);
    }

    public static char[] clearChars(char[] chars) {
        // Overwrites the array with spaces; the method always returns null, so callers can clear
        // their own reference with the result.
        if (chars != null) {
            Arrays.fill(chars, ' ');
            chars = null;
        }
        return chars;
    }

    // The app-wide helpers of AppUtils2, which some screens reach through this class.
    public static boolean hasText(String text) {
        return !AppUtils2.isBlank(text);
    }

    public static String currencySymbol(String currencyCode) {
        return AppUtils2.currencySymbol(currencyCode);
    }

    public static int dpToPx(android.content.Context context, int dp) {
        return AppUtils2.dpToPx(context, dp);
    }

    public static String formatSpaced(String code) {
        return AppUtils2.formatSpaced(code);
    }

    public static String getRecipientLabel(android.content.Context context, String name, String recipient,
                                           android.content.res.Resources resources, boolean withNumber, boolean titleCase) {
        return AppUtils2.getRecipientLabel(context, name, recipient, resources, withNumber, titleCase);
    }

    public static boolean isUnlisted(String value) {
        return AppUtils2.isUnlisted(value);
    }

    public static String formatAndJoin(String sortCode, String accountNumber) {
        return AppUtils2.formatAndJoin(sortCode, accountNumber);
    }

    public static void startActivityChecked(android.app.Activity activity, AppSettings user, android.content.Intent intent,
                                            int requestCode) {
        AppUtils2.startActivityChecked(activity, user, intent, requestCode);
    }

    public static boolean isValidEntry(String amount) {
        return AppUtils2.isValidEntry(amount);
    }

    public static void launchNdScreen(android.app.Activity activity) {
        AppUtils2.launchNdScreen(activity);
    }

    public static void requestPermissionWithRationale(android.app.Activity activity, String permission, int requestCode) {
        AppUtils2.requestPermissionWithRationale(activity, permission, requestCode);
    }

    public static String resolveKey(String day) {
        return AppUtils2.resolveKey(day);
    }

    public static String toTitleCaseName(String name) {
        return AppUtils2.toTitleCaseName(name);
    }
}
