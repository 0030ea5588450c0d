package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** The page description changed: once it is acceptable again, its error line goes away. */
public class FundraisingDescriptionWatcher implements TextWatcher {
    public final FundraisingDetailsFragment owner;

    public FundraisingDescriptionWatcher(FundraisingDetailsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (FundraisingDetailsFragment.getAmountPresenter(owner).isDescriptionValid(s.toString())) {
            FundraisingDetailsFragment.getDescriptionErrorLayout(owner).setVisibility(View.GONE);
        }
    }
}
