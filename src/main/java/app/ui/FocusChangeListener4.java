/*
 * Reacts to the amount field gaining or losing focus, using the fragment's static accessors for
 * the field and its presenter. On losing focus the field is made non-focusable and any non-empty
 * text is replaced by the presenter's formatted form. On gaining focus the current text is
 * validated and the fragment is told which state to show.
 */
package app.ui;

import android.view.View;

public class FocusChangeListener4 implements View.OnFocusChangeListener
{
    public final FundraisingDetailsFragment owner;

    public FocusChangeListener4(FundraisingDetailsFragment owner) { this.owner = owner; }

    public void onFocusChange(View paramView, boolean paramBoolean)
    {
        // Read before the focus branch, so both branches work on the text as it was when focus
        // changed.
        String str = FundraisingDetailsFragment.getAmountEditText(this.owner).getText().toString();
        if (!paramBoolean)
        {
            FundraisingDetailsFragment.getAmountEditText(this.owner).setFocusable(false);
            // An empty field is left empty, so the presenter's format is never called on "".
            if (!str.isEmpty())
                FundraisingDetailsFragment.getAmountEditText(this.owner).setText(FundraisingDetailsFragment.getAmountPresenter(this.owner).format(FundraisingDetailsFragment.getAmountEditText(this.owner).getText().toString()));
        }
        else
            try
            {
                if (!FundraisingDetailsFragment.getAmountPresenter(this.owner).isValid(str))
                    this.owner.showSuccess();
                else
                    this.owner.showLoader();
            }
            catch (Exception localException)
            {
                // A failure in validation or in the state change is reported and swallowed, so
                // focus handling itself never throws.
                LogUtil.reportException(localException);
            }
    }
}
