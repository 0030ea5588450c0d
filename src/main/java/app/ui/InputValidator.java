/*
 * Static input checks in which each validator returns false for null and otherwise needs the whole
 * string to match its RegexConfig pattern; two shared NumberKeyListener instances are exposed as
 * static fields.
 */
package app.ui;

import android.text.method.NumberKeyListener;

public final class InputValidator {

    public static NumberKeyListener phoneFilter = new PhoneKeyListener();
    public static NumberKeyListener amountFilter = new AmountKeyListener();

    public static boolean isValidAccount(String account) {
        return account != null && account.matches(RegexConfig.ACCOUNT.getPattern());
    }

    public static boolean isValidAmount(String amount) {
        return amount != null && amount.matches(RegexConfig.AMOUNT.getPattern());
    }

    public static boolean isValidNumeric(String value) {
        // Passes if either pattern matches, so a string that fails the account pattern but fits
        // the amount pattern is still valid.
        return value != null && (isValidAccount(value) || isValidAmount(value));
    }

    public static boolean isValidCard(String card) {
        return card != null && card.matches(RegexConfig.CARD.getPattern());
    }

    public static boolean isValidName(String name) {
        return name != null && name.matches(RegexConfig.NAME.getPattern());
    }
}
