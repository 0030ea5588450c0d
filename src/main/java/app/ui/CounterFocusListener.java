package app.ui;

import android.view.View;

/**
 * Listener that enables the character counter while the field has focus and disables it,
 * hiding the error view, when focus is lost.
 */
public class CounterFocusListener implements View.OnFocusChangeListener {
    
    public final FundraisingDetailsFragment owner;
    
    public CounterFocusListener(FundraisingDetailsFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            FundraisingDetailsFragment.getDescriptionLayout(owner).setCounterEnabled(true);
        } else {
            FundraisingDetailsFragment.getDescriptionLayout(owner).setCounterEnabled(false);
            FundraisingDetailsFragment.getDescriptionErrorLayout(owner).setVisibility(View.GONE);
        }
    }
}
