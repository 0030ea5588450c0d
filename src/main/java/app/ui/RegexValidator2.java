/*
 * Tells whether the whole input string matches the configured validation regex, compiling the
 * pattern again on each call.
 */
package app.ui;

import java.util.regex.Pattern;

public final class RegexValidator2 {

    public static boolean matches5(String number) {
        return Pattern.compile(RegexConfig.validation.getRegex()).matcher(number).matches();
    }
}
