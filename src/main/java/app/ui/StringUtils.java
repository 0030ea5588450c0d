/*
 * Static text and buffer helpers that convert between bytes, chars and string buffers by narrowing
 * or widening casts, blank buffers with spaces, title-case, split on a character and join lists
 * with separators. A group of decrypt methods return their input unchanged, and the final methods
 * forward phone, date and hex work to PhoneNumbers, AppUtils2 and Hex. The only state is a private
 * flag that decides whether joinElements appends a trailing separator.
 */
package app.ui;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Vector;

public class StringUtils {
    /**
     * No method here changes this flag, so joinElements never adds a trailing separator.
     */
    private static boolean appendTrailingSeparator = false;

    /**
     * Overwrites every byte with 32, the ASCII space, in place.
     */
    public static void fillSpaces(byte[] buffer) {
        for (int i = 0; i < buffer.length; i++) {
            buffer[i] = 32;
        }

    }

    /**
     * Each byte widens by sign extension, so negative bytes become chars from U+FF80 up; for
     * example, -1 becomes U+FFFF. Null input gives null.
     */
    public static char[] bytesToChars(byte[] source) {
        if (source == null) {
            return null;
        }
        char[] chars = new char[source.length];
        for (int i = 0; i < source.length; i++) {
            chars[i] = (char) source[i];
        }
        return chars;
    }

    /**
     * Sets every existing position to a space without changing the length.
     */
    public static void blankBuffer(StringBuffer buffer) {
        for (int i = 0; i < buffer.length(); i++) {
            buffer.setCharAt(i, ' ');
        }

    }

    /**
     * Null text returns null through the first catch. The separator is a regular expression to
     * split, which drops trailing empty parts. Each part gets its first character upper-cased and
     * a decoded suffix appended, and the final trim removes outer whitespace.
     */
    public static String toTitleCase(String text) {
        String lowered;
        try {
            lowered = text.toLowerCase();
        } catch (Exception e) {
            return text;
        }
        String separator = StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xffffcc82), (short) (RandomSource.nextInt() ^ 0xfffffe3f));
        String[] parts;
        StringBuilder builder;
        try {
            parts = lowered.split(separator);
            builder = new StringBuilder();
        } catch (Exception e) {
            return lowered;
        }
        for (String part : parts) {
            String capitalized;
            try {
                capitalized = part.subSequence(0, 1).toString().toUpperCase() + part.subSequence(1, part.length());
            } catch (Exception e) {
                // an empty part leaves the lowered text as the result
                return lowered;
            }
            String suffix = StringDecryptor.decryptOffset("#", (short) (RandomSource2.nextRandomInt() ^ 4179), (short) (RandomSource2.nextRandomInt() ^ 1246));
            builder.append(capitalized + suffix);
        }
        return builder.toString().trim();
    }

    /**
     * Keeps only the low 8 bits of each char, so U+0141 becomes 0x41.
     */
    public static byte[] bufferToBytes(StringBuffer buffer) {
        byte[] bytes = new byte[buffer.length()];
        for (int i = 0; i < buffer.length(); i++) {
            bytes[i] = (byte) buffer.charAt(i);
        }
        return bytes;
    }

    /**
     * Skips null or empty values and adds the separator after each value that does not already end
     * with it, then cuts one separator's length off the end. With separator ", " and the values
     * "a" and "b, ", the builder holds "a, b, " and the result is "a, b".
     */
    public static String joinWithSeparator(String separator, String... values) {
        StringBuilder builder = new StringBuilder();
        for (String value : values) {
            if (!TextUtils.isEmpty(value)) {
                builder.append(value);
                if (!value.endsWith(separator)) {
                    builder.append(separator);
                }
            }
        }
        // A non-empty builder always ends with the separator, so the delete below never goes
        // before the start.
        if (builder.length() == 0) {
            return builder.toString();
        }
        return builder.delete(builder.length() - separator.length(), builder.length()).toString();
    }

    public static void blankChars(char[] buffer) {
        for (int i = 0; i < buffer.length; i++) {
            buffer[i] = ' ';
        }
    }

    /**
     * Each piece is trimmed. Text that contains no separator gives an empty array, and a trailing
     * separator adds no empty piece. For example, "a, b" split on ',' gives "a" and "b".
     */
    public static String[] splitOnChar(String text, char separator) {
        Vector parts = new Vector();
        char[] chars = text.toCharArray();
        int start = 0;
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            if (chars[i] == separator) {
                parts.addElement(new String(chars, start, i - start).trim());
                start = i + 1;
            } else if (i == length - 1 && start > 0) {
                parts.addElement(new String(chars, start, length - start).trim());
            }
        }
        String[] result = new String[parts.size()];
        parts.copyInto(result);
        return result;
    }

    /**
     * An empty vector yields an empty string whatever appendTrailing says. With ["a","b"], "-" and
     * true, the result is "a-b-".
     */
    private static String joinVector(Vector parts, String separator, boolean appendTrailing) {
        StringBuffer buffer = new StringBuffer();
        if (parts.size() > 0) {
            buffer.append(parts.elementAt(0));
            for (int i = 1; i < parts.size(); i++) {
                buffer.append(separator);
                buffer.append(parts.elementAt(i));
            }
            if (appendTrailing) {
                buffer.append(separator);
            }
        }
        return buffer.toString();
    }

    /**
     * Compares each char narrowed to its low byte, so byte 0x41 matches both 'A' and U+0141.
     * Arrays of different lengths are never equal.
     */
    public static boolean bytesEqualChars(byte[] left, char[] right) {
        if (left.length != right.length) {
            return false;
        }
        for (int i = 0; i < left.length; i++) {
            if (left[i] != (byte) right[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same joining rule as joinVector, but for an ArrayList; null elements are appended as the
     * text "null".
     */
    public static String joinList(ArrayList values, String separator, boolean appendTrailing) {
        StringBuffer buffer = new StringBuffer();
        if (!values.isEmpty()) {
            buffer.append(values.get(0));
            for (int i = 1; i < values.size(); i++) {
                buffer.append(separator);
                buffer.append(values.get(i));
            }
            if (appendTrailing) {
                buffer.append(separator);
            }
        }
        return buffer.toString();
    }

    /**
     * Narrows each char to its low byte; null input gives null.
     */
    public static byte[] charsToBytes(char[] source) {
        if (source == null) {
            return null;
        }
        byte[] bytes = new byte[source.length];
        for (int i = 0; i < source.length; i++) {
            bytes[i] = (byte) source[i];
        }
        return bytes;
    }

    public static String joinElements(Vector parts, String separator) {
        return joinVector(parts, separator, appendTrailingSeparator);
    }

    /**
     * True for null, or for text that trim reduces to nothing, which covers spaces and control
     * characters.
     */
    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    // Decryptor forms that callers use here: each hands its input back.

    public static String decryptAndOr(String encoded, short key) {
        return encoded;
    }

    public static String decryptInterleave(String encoded, short key) {
        return encoded;
    }

    public static String decryptMix(String encoded, short key) {
        return encoded;
    }

    public static String decryptOffset(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptTransposeXor(String encoded, short key, short offset) {
        return encoded;
    }

    public static String decryptXor(String encoded, short key) {
        return encoded;
    }

    // Screens reach the phone, date and hex helpers through this class too.
    public static boolean matchesPattern2(String value) {
        return PhoneNumbers.isPhoneNumber(value);
    }

    public static boolean isNationalNumber(String value) {
        return PhoneNumbers.isNationalNumber(value);
    }

    public static String formatRelativeDate(String date) {
        return AppUtils2.formatRelativeDate(date);
    }

    public static String formatForDisplay(String phoneNumber) {
        return PhoneNumbers.formatForDisplay(phoneNumber);
    }

    public static String toHexString(byte[] bytes) {
        return Hex.bytesToHex(bytes);
    }
}
