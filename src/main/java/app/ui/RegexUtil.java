/*
 * Checks regular-expression strings by compiling them with java.util.regex.Pattern and requiring
 * at least a given number of capturing groups. Four families report the outcome differently:
 * findSyntaxError returns the exception or null, getErrorMessage returns the message or null,
 * isValidRegex returns a boolean, and checkRegex returns the regex or throws Error. Every family
 * compiles, counts groups through groupCount2, and builds its shortfall text with
 * buildErrorMessage. The Checker Framework annotations tell that checker that a true isValidRegex
 * result makes the argument a @Regex string.
 */
package app.ui;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.checkerframework.checker.regex.qual.Regex;
import org.checkerframework.dataflow.qual.Pure;
import org.checkerframework.dataflow.qual.SideEffectFree;
import org.checkerframework.framework.qual.EnsuresQualifierIf;

public final class RegexUtil {
    private RegexUtil() {
        // Throwing from the private constructor stops instances being made even through
        // reflection, so the class is only a holder of static methods.
        throw new Error(StringDecryptor.decryptShift("", (short)(SeedGenerator2.nextInt() ^ 24879)));
    }

    @SideEffectFree
    public static PatternSyntaxException findSyntaxError(String regex) {
        // With zero expected groups, any pattern that compiles passes, because a group count is
        // never negative.
        return findSyntaxError(regex, 0);
    }

    @SideEffectFree
    public static PatternSyntaxException findSyntaxError(String regex, int expectedGroups) {
        try {
            int actualGroups = groupCount2(Pattern.compile(regex));
            // Having more groups than required is accepted; only having fewer fails.
            if (actualGroups >= expectedGroups) {

                return null;
              }

            // An index of -1 tells PatternSyntaxException that no position in the pattern applies,
            // because the pattern itself compiled.
            return new PatternSyntaxException(buildErrorMessage(regex, expectedGroups, actualGroups), regex, -1);

        } catch (PatternSyntaxException e) {
            return e;
          }

    }

    @SideEffectFree
    public static String getErrorMessage(String regex, int expectedGroups) {
        try {    int actualGroups = groupCount2(Pattern.compile(regex));
            if (actualGroups >= expectedGroups) {

                return null;
              }

            return buildErrorMessage(regex, expectedGroups, actualGroups);

        } catch (PatternSyntaxException e) {
            // The compiler's own message is returned in place of the group-count text built by
            // buildErrorMessage.
            return e.getMessage();
          }

    }

    @SideEffectFree
    public static String getErrorMessage(String regex) {
        return getErrorMessage(regex, 0);
    }

    @SideEffectFree
    private static String buildErrorMessage(String regex, int expectedGroups, int actualGroups) {
        // The text is assembled as fixed piece, regex, fixed piece, actual count, then (below)
        // built piece, expected count, fixed piece, so the counts always follow their labels in
        // that order.
        String message = StringDecryptor.decryptAndOr("", (short)(RandomSource.nextInt() ^ 54971)) + regex
              + StringDecryptor.decryptSubtract("", (short)(SeedGenerator.seedInt() ^ 54401), (short)(SeedGenerator.seedInt() ^ 35016)) + actualGroups;
        short key = (short)(RandomSource.nextInt() ^ 43351);
        short offset = (short)(RandomSource.nextInt() ^ 36036);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
            codes[length] = unitType.decodeChar(key + length + unitType.cipherKey(codePoint) + offset);
            length++;
        }
        return message + new String(codes, 0, length) + expectedGroups
              + StringDecryptor.decryptMask("", (short)(SeedGenerator2.nextInt() ^ 9867), (short)(SeedGenerator2.nextInt() ^ 25754));
    }

    @Pure
    private static int groupCount2(Pattern pattern) {
        // groupCount depends only on the pattern, so matching against an empty input is enough. It
        // counts capturing groups only and excludes group 0: for "(a)(?:b)" it gives 1.
        return pattern.matcher("").groupCount();
    }

    @Pure
    @EnsuresQualifierIf(
          result = true,
          expression = "#1",

        qualifier = Regex.class)
    public static boolean isValidRegex(String regex) {
        return isValidRegex(regex, 0);
    }

    @Pure
    @EnsuresQualifierIf(
          result = true,
          expression = "#1",

        qualifier = Regex.class)
    public static boolean isValidRegex(String regex, int expectedGroups) {
        try {
            return groupCount2(Pattern.compile(regex)) >= expectedGroups;
        } catch (PatternSyntaxException e) {
            return false;
          }
    }

    @Pure
    @EnsuresQualifierIf(
          result = true,
          expression = "#1",

        qualifier = Regex.class)
    public static boolean isValidRegexChar(char c) {
        // A single character is tested as a whole pattern: "a" passes, while "(", "[" and "*" fail
        // to compile.
        return isValidRegex(Character.toString(c));
    }

    @SideEffectFree
    public static String checkRegex(String regex) {
        return checkRegex(regex, 0);
    }

    @SideEffectFree
    public static String checkRegex(String regex, int expectedGroups) {
        try {
            int actualGroups = groupCount2(Pattern.compile(regex));
            if (actualGroups >= expectedGroups) {

                return regex;
              }
            String message = buildErrorMessage(regex, expectedGroups, actualGroups);
            // The thrown Error is unchecked, so callers are not forced to handle a shortfall; a
            // syntax error is wrapped in an Error the same way just below.
            throw new Error(message);
        } catch (PatternSyntaxException patternSyntaxException) {
            throw new Error(patternSyntaxException);
          }

    }
}
