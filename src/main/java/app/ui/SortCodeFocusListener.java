/*
 * Reacts to focus changes on the sort code field of PayBeneficiaryFragment. Gaining focus strips
 * the text for editing and clears any error. Losing focus validates the field for six characters
 * and reformats the text through StringUtils2.formatSpaced.
 */
package app.ui;

import android.text.InputFilter;
import android.view.View;

import com.cyterex.apps.pingit.R;

public class SortCodeFocusListener implements View.OnFocusChangeListener {
    public final PayBeneficiaryFragment fragment;

    public SortCodeFocusListener(PayBeneficiaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Built before the branch on every focus change. String.replace below treats it as literal
        // text, not as a regular expression.
        short seed = (short) (SeedGenerator2.nextInt() ^ 0x77e9);
        int[] codes = new int[">".length()];
        CodePointCursor cursor = new CodePointCursor(">");
        int count = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharShifter shifter = CharShifter.of(codePoint);
            codes[count] = shifter.fromValue(shifter.toValue(codePoint) - (seed + seed + seed + count));
            count++;
        }
        String spaceRegex = new String(codes, 0, count);
        // Editing state: the sort code length filter is installed and the warning and error are
        // removed.
        if (hasFocus) {
            PayBeneficiaryFragment.getSortCodeInput(this.fragment).setFilters(new InputFilter[]{PayBeneficiaryFragment.getSortCodeFilter(this.fragment), PayBeneficiaryFragment.getSortCodeLengthFilter(this.fragment)});
            PayBeneficiaryFragment.getSortCodeWarningImage(this.fragment).setVisibility(View.GONE);
            PayBeneficiaryFragment.getSortCodeInputLayout(this.fragment).setError(null);
            PayBeneficiaryFragment.getSortCodeInputLayout(this.fragment).setErrorEnabled(false);
            PayBeneficiaryFragment.getSortCodeInput(this.fragment).setText(PayBeneficiaryFragment.getSortCodeInput(this.fragment).getText().toString().trim().replace(spaceRegex, ""));
            // Puts the cursor after the last character, since setText does not leave it there.
            PayBeneficiaryFragment.getSortCodeInput(this.fragment).setSelection(PayBeneficiaryFragment.getSortCodeInput(this.fragment).length());
            return;
        }
        // On losing focus, the filter pair swaps to the account length filter and the field is
        // marked as focused through setInputFocused.
        PayBeneficiaryFragment.getSortCodeInput(this.fragment).setFilters(new InputFilter[]{PayBeneficiaryFragment.getSortCodeFilter(this.fragment), PayBeneficiaryFragment.getAccountLengthFilter(this.fragment)});
        PayBeneficiaryFragment.setInputFocused(this.fragment, true);
        // The warning and error are shown first unconditionally; the checks below either keep or
        // clear them.
        PayBeneficiaryFragment.getSortCodeWarningImage(this.fragment).setVisibility(View.VISIBLE);
        PayBeneficiaryFragment.getSortCodeInputLayout(this.fragment).setError(this.fragment.getString(R.string.err_valid_sort_code));
        // The raw length is checked, separators included. If it is 6 but fewer than 6 characters
        // remain after stripping, neither branch runs and the error shown above stays.
        if (PayBeneficiaryFragment.getSortCodeInput(this.fragment).length() != 6) {
            PayBeneficiaryFragment.getSortCodeWarningImage(this.fragment).setVisibility(View.VISIBLE);
            PayBeneficiaryFragment.getSortCodeInputLayout(this.fragment).setError(this.fragment.getString(R.string.err_valid_sort_code));
            PayBeneficiaryFragment.getSortCodeInput(this.fragment).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else if (PayBeneficiaryFragment.getSortCodeInput(this.fragment).getText().toString().trim().replace(spaceRegex, "").length() == 6) {
            PayBeneficiaryFragment.getSortCodeWarningImage(this.fragment).setVisibility(View.GONE);
            PayBeneficiaryFragment.getSortCodeInputLayout(this.fragment).setError(null);
            PayBeneficiaryFragment.getSortCodeInputLayout(this.fragment).setErrorEnabled(false);
        }
        // Reformatting happens after validation, so the length checks above see the text before
        // formatting.
        PayBeneficiaryFragment.getSortCodeInput(this.fragment).setText(StringUtils2.formatSpaced(PayBeneficiaryFragment.getSortCodeInput(this.fragment).getText().toString().trim()));
    }
}
