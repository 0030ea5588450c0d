/*
 * Handles focus changes on one per-person amount row inside IndividualAmountFragment, reaching all
 * fragment state through that class's static accessors. When the row loses focus, the row's
 * trimmed text goes to the fragment's presenter under the row's Long tag. The field is then
 * reformatted with the fragment's amount format, and the cursor is moved to the end. When the row
 * gains focus, the underline of the row found under that same tag is restyled. Either the
 * description editor or the message layout is shown, depending on whether a description has been
 * typed.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.cyterex.apps.pingit.R;

import java.math.BigDecimal;

public class AmountFocusListener implements android.view.View.OnFocusChangeListener {
    public final IndividualAmountFragment _this;
    public final AmountInputView row;

    public AmountFocusListener(final IndividualAmountFragment individualAmountFragment, AmountInputView amountInputView) {
        _this = individualAmountFragment;
        row = amountInputView;
    }

    @Override
    public void onFocusChange(android.view.View view, boolean hasFocus) {
        if (!hasFocus) {
            // The presenter is updated before any reformatting, so it gets the user's raw trimmed
            // input rather than the formatted currency text.
            IndividualAmountFragment.getPresenter(_this).updateAmount((Long) row.getTag(), row.getInput().getEditableText().toString().trim());
            String inputAmount = row.getInput().getText().toString();
            try {
                // The BigDecimal constructor accepts only a plain decimal string, and any other
                // text throws. That includes the empty string set here. The catch below reports
                // the throw, and the field keeps its text as typed.
                if (inputAmount.isEmpty() || inputAmount.contentEquals(StringDecryptor.decryptMask1("(", (short)(RandomSource2.nextRandomInt() ^ 0x723)))) {
                    inputAmount = "";
                }
                String formatCurrency = IndividualAmountFragment.getAmountFormat(_this).format(new BigDecimal(inputAmount).doubleValue());
                row.getInput().setText(formatCurrency);
                // The cursor goes to the trimmed length of the new text; for a formatted value of
                // five characters, the selection is placed at index 5.
                row.getInput().setSelection(row.getInput().getText().toString().trim().length());
            } catch (Exception e) {
                LogUtil.reportException(e);
            }
        } else {
            // The row is looked up again by its tag in the fragment's per-person map; the cast
            // requires that map's values to be AmountInputView instances.
            AmountInputView perPersonAmountInputView = (AmountInputView) IndividualAmountFragment.getPerPersonFields(_this).get((Long) row.getTag());
            perPersonAmountInputView.getUnderline().setBackgroundColor(_this.getResources().getColor(R.color.c3));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) perPersonAmountInputView.getUnderline().getLayoutParams();
            // The underline height is set from the pc_two_dp dimension converted to pixels, and
            // the params are reapplied below so the new height takes effect.
            layoutParams.height = AccessibilityUtil.getDimenPixels(IndividualAmountFragment.getBaseActivity(_this), R.dimen.pc_two_dp);
            perPersonAmountInputView.getUnderline().setLayoutParams(layoutParams);

            // A description with any non-whitespace text keeps the editor visible and hides the
            // message layout; an empty or blank one swaps them.
            if (IndividualAmountFragment.getDescriptionEdit(_this).getEditText().getText().toString().trim().length() > 0) {
                IndividualAmountFragment.getDescriptionEdit(_this).setVisibility(View.VISIBLE);
                IndividualAmountFragment.getMessageLayout(_this).setVisibility(View.INVISIBLE);
            } else {
                IndividualAmountFragment.getDescriptionEdit(_this).setVisibility(View.INVISIBLE);
                IndividualAmountFragment.getMessageLayout(_this).setVisibility(View.VISIBLE);
            }
        }
    }
}
