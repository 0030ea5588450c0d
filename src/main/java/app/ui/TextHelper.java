package app.ui;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Text checks shared by the screens; the blank check and the dp conversion are AppUtils2's,
 * the null-or-blank check is StringUtils2's.
 */
public class TextHelper extends StringUtils2 {
    private static final Pattern DIGITS = Pattern.compile("[0-9]+");
    private static final Pattern LETTER = Pattern.compile("[A-Za-z]");
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    protected TextHelper() {
    }

    public static boolean isBlank(String text) {
        return AppUtils2.isBlank(text);
    }

    public static int dpToPx(Context context, int dp) {
        return AppUtils2.dpToPx(context, dp);
    }

    public static boolean matchesPattern2(String text) {
        return text != null && DIGITS.matcher(text).matches();
    }

    /** True when the text is a single letter, as avatar initials need. */
    public static boolean matchesPattern6(String text) {
        return text != null && LETTER.matcher(text).matches();
    }

    /** Capitalises the first letter of every word and lowercases the rest. */
    public static String toTitleCaseName(String name) {
        if (name == null) {
            return null;
        }
        StringBuilder result = new StringBuilder(name.length());
        boolean startOfWord = true;
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (Character.isWhitespace(c) || c == '-' || c == '\'') {
                startOfWord = true;
                result.append(c);
            } else if (startOfWord) {
                result.append(Character.toUpperCase(c));
                startOfWord = false;
            } else {
                result.append(Character.toLowerCase(c));
            }
        }
        return result.toString();
    }

    public static String getFormattedTimestamp() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.UK).format(new Date());
    }

    /** SHA-256 of the text as lowercase hex. */
    public static String digestHex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            char[] hex = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                hex[i * 2] = HEX[(digest[i] >> 4) & 0xf];
                hex[i * 2 + 1] = HEX[digest[i] & 0xf];
            }
            return new String(hex);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
