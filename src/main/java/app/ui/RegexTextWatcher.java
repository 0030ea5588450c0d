/*
 * Enforces two rules on the owner activity's message field after each edit, then calls
 * owner.submitPayment. Text longer than the payment request's getMaxLength is cut to that length.
 * Otherwise, non-blank text that does not fully match the getLabel pattern loses trailing
 * characters until it matches, and the cursor moves to its end.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.regex.Pattern;

public class RegexTextWatcher implements TextWatcher {

    public final CollectPaymentsActivity owner;

    public RegexTextWatcher(final CollectPaymentsActivity o) {
        owner = o;
    }

    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // setText on the watched field fires this watcher again, so one edit can run this method
        // and submitPayment more than once.
        if (CollectPaymentsActivity.getMessageEditText(owner).getText().toString().length() > CollectPaymentsActivity.getPaymentRequest(owner).getMaxLength()) {

            CollectPaymentsActivity.getMessageEditText(owner).setText(
                CollectPaymentsActivity.getMessageEditText(owner).getText()
                .toString().substring(0,
                    CollectPaymentsActivity.getPaymentRequest(owner).getMaxLength()));
        }
        else {
            String parsed = s.toString();
            int originalLastIndex = parsed.length();

            if (!AppUtils2.isBlank(parsed)) {
                if (!Pattern.matches(CollectPaymentsActivity.getLabel(owner), parsed)) {
                    // Trim trailing characters until the text matches the pattern again
                    while (!Pattern.matches(CollectPaymentsActivity.getLabel(owner), parsed)) {
                        // Pattern.matches needs a whole-string match, and each pass removes one
                        // trailing character: with a letters-only pattern, "ab1" becomes "ab"
                        // after one pass.
                        parsed = parsed.substring(0, originalLastIndex - 1);
                        originalLastIndex = parsed.length();
                    }

                    CollectPaymentsActivity.getMessageEditText(owner).setText(parsed);
                    CollectPaymentsActivity.getMessageEditText(owner).setSelection(originalLastIndex);
                }
            }
        }

        // Runs after every change, including ones this method just rewrote.
        owner.submitPayment();
    }
}
