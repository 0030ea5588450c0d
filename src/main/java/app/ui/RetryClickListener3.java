/*
 * Click handler in the settings screen that opens a confirm dialog. On the positive button it
 * reads the rate-app view's current text, removes every match of a pattern built at run time, and
 * passes what is left to the activity's link opener with code 320. The negative button does
 * nothing.
 */
package app.ui;

import android.view.View;

public class RetryClickListener3 implements View.OnClickListener {
    public final SettingsActivity view;

    public RetryClickListener3(SettingsActivity view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        this.view.showConfirmDialog(false,
                (dialog, which) -> {
                    String rateValue = SettingsActivity.getRateAppView(this.view).getText().toString();
                    short seed = (short) (RandomSource2.nextRandomInt() ^ 0x31f);
                    short offset = (short) (RandomSource2.nextRandomInt() ^ 0x5a11);
                    int[] chars = new int["".length()];
                    CharReader reader = new CharReader("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.nextChar();
                        CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                        int encoded = type.decodeChar(index + seed + type.cipherKey(codePoint) - offset);
                        chars[index] = encoded;
                        index++;
                    }
                    String invisibleChars = new String(chars, 0, index);
                    // replaceAll treats the built string as a regular expression, so its
                    // characters are matched as regex syntax, not literally.
                    String trimmed = rateValue.replaceAll(invisibleChars, "");
                    SettingsActivity.openLinkFor(this.view, 320, trimmed);
                },
                (dialog, which) -> {
                });
    }
}
