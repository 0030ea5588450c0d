package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** The page name changed: once it is acceptable again, its error line goes away. */
public class FundraisingNameWatcher implements TextWatcher {
    public final FundraisingDetailsFragment owner;

    public FundraisingNameWatcher(FundraisingDetailsFragment owner) {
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
        if (FundraisingDetailsFragment.getAmountPresenter(owner).isNameValid(s.toString())) {
            FundraisingDetailsFragment.getNameErrorLayout(owner).setVisibility(View.GONE);
        }
    }
}
