/*
 * Filters typed or pasted text so that only characters accepted by the fragment's amount presenter
 * remain. As it goes, it switches the owner's row binding between the second-row and input-row
 * layouts.
 */
package app.ui;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class InputCharFilter implements InputFilter {
    public final FundraisingDetailsFragment owner;
    public LinearLayout hint;
    public TextInputLayout originalInputContainer;
    public TextInputEditText originalEditTextView;
    public String allowedChars;

    public InputCharFilter(FundraisingDetailsFragment owner, LinearLayout hint, TextInputLayout originalInputContainer, TextInputEditText originalEt, String allowedChars) {
        this.owner = owner;
        this.hint = hint;
        this.originalInputContainer = originalInputContainer;
        this.originalEditTextView = originalEt;
        this.allowedChars = allowedChars;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Stays true only if every character is allowed. In that case null is returned, which
        // under the InputFilter contract keeps the text as typed.
        boolean keepOriginal = true;
        StringBuilder sb = new StringBuilder(end - start);

        // The rows are rebound once per character, so the last character checked decides which
        // binding is left. Example: with digits allowed, "1a" binds the second row for '1', then
        // the input row for 'a', and returns "1".
        for(int i = start; i < end; ++i) {
            char c = source.charAt(i);
            if (FundraisingDetailsFragment.getAmountPresenter(this.owner).isAllowedChar(c, this.allowedChars)) {
                sb.append(c);
                this.owner.bindSecondRow(this.hint, this.originalInputContainer, this.originalEditTextView);
            } else {
                this.owner.bindInputRow(this.hint, this.originalInputContainer, this.originalEditTextView);
                keepOriginal = false;
            }
        }

        if (keepOriginal) {
            return null;
        } else if (source instanceof Spanned) {
            SpannableString sp = new SpannableString(sb);
            TextUtils.copySpansFrom((Spanned)source, start, sb.length(), null, sp, 0);
            return sp;
        } else {
            return sb;
        }
    }
}
