/*
 * Reacts to a toggle in CharitySubscriptionFragment: it first hides the soft keyboard from the
 * email field, then switches which email section shows. When checked, a subscribed owner sees the
 * subscribed-email layout with the edit holder gone; otherwise the edit holder shows and Continue
 * is enabled only when the form is valid. When unchecked, both sections hide and Continue is
 * always enabled.
 */
package app.ui;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;

public class ToggleVisibilityListener implements CompoundButton.OnCheckedChangeListener {

    public final CharitySubscriptionFragment owner;

    public ToggleVisibilityListener(CharitySubscriptionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // The owner must be a BaseFragment with a non-null host to reach the system service.
        BaseActivity fa = ((BaseFragment) owner).host;
        short keyA = (short) (KeySeed.value() ^ 0xffff83fe);
        short keyB = (short) (KeySeed.value() ^ 0xffff882a);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            codes[index] = mapper.fromOffset(keyA + index + mapper.toOffset(codePoint) + keyB);
            index++;
        }
        // The cast requires this lookup to return an InputMethodManager; a null would fail on the
        // next line.
        InputMethodManager imm = (InputMethodManager) fa.getSystemService(new String(codes, 0, index));
        imm.hideSoftInputFromWindow(CharitySubscriptionFragment.getEnterEmail(owner).getWindowToken(), 0);


        if (isChecked) {
            if (CharitySubscriptionFragment.isSubscribed(owner)) {
                CharitySubscriptionFragment.getSubscribedEmailLayout(owner).setVisibility(View.VISIBLE);
                CharitySubscriptionFragment.getEditEmailHolder(owner).setVisibility(View.GONE);
            } else {
                CharitySubscriptionFragment.getEditEmailHolder(owner).setVisibility(View.VISIBLE);
                CharitySubscriptionFragment.getContinueButton(owner).setEnabled(CharitySubscriptionFragment.checkFormValid(owner));
            }
        } else {
            CharitySubscriptionFragment.getSubscribedEmailLayout(owner).setVisibility(View.GONE);
            // INVISIBLE keeps the edit holder's space in the layout, while the subscribed layout
            // is GONE.
            CharitySubscriptionFragment.getEditEmailHolder(owner).setVisibility(View.INVISIBLE);
            CharitySubscriptionFragment.getContinueButton(owner).setEnabled(true);
        }
    }

}
