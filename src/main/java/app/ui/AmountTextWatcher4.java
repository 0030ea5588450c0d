/*
 * Keeps the top-up amount screen in step with what the user types into its amount field.
 * onTextChanged refreshes the accessibility descriptions. afterTextChanged normalises the text,
 * shows the resulting balance and enables the top-up button only for an amount above zero and
 * within the screen's balance. It then asks the screen to revalidate. All state lives on the
 * TopUpEntryActivity passed in and is reached through its static accessors, so the watcher holds
 * none of its own.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.cyterex.apps.pingit.R;

import java.math.BigDecimal;

public class AmountTextWatcher4 implements TextWatcher {
    /**
     * Screen whose fields and accessors every callback reads and updates.
     */
    public final TopUpEntryActivity screen;

    public AmountTextWatcher4(TopUpEntryActivity topUpEntryActivity) {
        this.screen = topUpEntryActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Prefixes the current text with the pound string, so screen readers announce the amount
        // with its currency; the pound sign view gets the same description.
        TopUpEntryActivity.getAmountField(this.screen).setContentDescription(this.screen.getString(R.string.Pound) + TopUpEntryActivity.getAmountField(this.screen).getText().toString());
        TopUpEntryActivity.getPoundSign(this.screen).setContentDescription(this.screen.getString(R.string.Pound) + TopUpEntryActivity.getAmountField(this.screen).getText().toString());
    }

    @Override
    public void afterTextChanged(Editable editable) {
        try {
            // Only a non-empty field whose trimmed text equals a runtime-built string skips
            // straight to revalidation at the end. Empty input and all other text take this
            // branch.
            if (editable == null || editable.length() <= 0 || !TopUpEntryActivity.getAmountField(this.screen).getText().toString().trim().contentEquals(StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 28393)))) {
                String amountText;
                if (editable != null && editable.length() > 0) {
                    // Whitespace-only text skips the prefix handling but still reaches the parse
                    // below, where Double.parseDouble throws and the catch disables the button.
                    if (TopUpEntryActivity.getAmountField(this.screen).getText().toString().trim().length() > 0) {
                        amountText = TopUpEntryActivity.getAmountField(this.screen).getText().toString().trim();
                        short seedInt = (short) (SeedGenerator.seedInt() ^ 0xffffc8a9);
                        int[] iArr = new int["".length()];
                        CharReader charReader = new CharReader("");
                        int i = 0;
                        while (charReader.hasNext()) {
                            int nextChar = charReader.nextChar();
                            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
                            iArr[i] = forCodePoint.decodeChar(seedInt + i + forCodePoint.cipherKey(nextChar));
                            i++;
                        }
                        // Drop a leading prefix once the amount is at least one
                        if (amountText.startsWith(new String(iArr, 0, i)) && TopUpEntryActivity.getAmountField(this.screen).getText().toString().trim().length() > 1 && Double.valueOf(TopUpEntryActivity.getAmountField(this.screen).getText().toString().trim()).doubleValue() >= 1.0d) {
                            // Calling setText inside afterTextChanged fires this watcher again
                            // with the shortened text. The check therefore reruns until the prefix
                            // test or the value test fails.
                            TopUpEntryActivity.getAmountField(this.screen).setText(TopUpEntryActivity.getAmountField(this.screen).getText().toString().trim().substring(1));
                            // Puts the cursor after the last character, because setText would
                            // otherwise move it.
                            TopUpEntryActivity.getAmountField(this.screen).setSelection(TopUpEntryActivity.getAmountField(this.screen).getText().toString().trim().length());
                        }
                    }
                } else {
                    short key = (short) (RandomSource.nextInt() ^ 0xffffa3c7);
                    short key2 = (short) (RandomSource.nextInt() ^ 0xffff9e94);
                    int[] iArr = new int["".length()];
                    CharReader charReader = new CharReader("");
                    int i = 0;
                    while (charReader.hasNext()) {
                        int nextChar = charReader.nextChar();
                        CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
                        iArr[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (key + i) - key2);
                        i++;
                    }
                    // With the field empty there is no amount to add. The balance label gets a
                    // fixed runtime-built text, and the button is disabled before returning.
                    TopUpEntryActivity.getNewBalanceValue(this.screen).setText(new String(iArr, 0, i));
                    TopUpEntryActivity.getAmountField(this.screen).setTextColor(this.screen.getResources().getColor(R.color.pingit_primary_color));
                    TopUpEntryActivity.getPoundSign(this.screen).setTextColor(this.screen.getResources().getColor(R.color.pingit_primary_color));
                    TopUpEntryActivity.getTopUpButton(this.screen).setEnabled(false);
                    TopUpEntryActivity.getValidationMessage(this.screen).setVisibility(View.INVISIBLE);
                    return;
                }
                // Reformats the parsed amount. The result must be text that BigDecimal can read,
                // or the constructor below throws and the catch disables the button.
                amountText = TopUpEntryActivity.getAmountFormat(this.screen).format(Double.parseDouble(editable.toString()));
                TopUpEntryActivity.setSelectedAccount(this.screen, (ProfileData) TopUpEntryActivity.getSessionMapOf(this.screen).get(StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 17710))));
                // Without a handler the balance label keeps its previous text, but the button
                // state is still recomputed.
                AppConfig2 handler = TopUpEntryActivity.getSelectedAccount(this.screen).getHandler();
                if (handler != null) {
                    // Shows the value from handler.getKey() plus the typed amount after a
                    // runtime-built prefix; for example, 20.00 and 5.50 give the formatted 25.50.
                    TopUpEntryActivity.getNewBalanceValue(this.screen).setText(StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 12485)) + TopUpEntryActivity.getAmountFormat(this.screen).format(Double.parseDouble(handler.getKey()) + Double.parseDouble(amountText)));
                }
                BigDecimal bigDecimal = new BigDecimal(amountText);
                // The button is enabled only for 0 < amount <= balance. With a balance of 50, an
                // amount of 50 enables it, while 50.01 or 0 disables it.
                if (bigDecimal.compareTo(BigDecimal.ZERO) <= 0 || bigDecimal.compareTo(TopUpEntryActivity.getBalance(this.screen)) > 0) {
                    TopUpEntryActivity.getTopUpButton(this.screen).setEnabled(false);
                } else {
                    TopUpEntryActivity.getTopUpButton(this.screen).setEnabled(true);
                }
                TopUpEntryActivity.triggerValidation(this.screen);
                return;
            }
            TopUpEntryActivity.triggerValidation(this.screen);
        } catch (Exception e) {
            // Any failure is reported and leaves the button disabled rather than escaping the
            // watcher. Examples are Double.parseDouble(".") or a null selected account.
            LogUtil.reportException(e);
            TopUpEntryActivity.getTopUpButton(this.screen).setEnabled(false);
        }
    }
}
