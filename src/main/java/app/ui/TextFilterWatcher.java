/*
 * Watches the charity search field of a CharitiesListFragment, reached through its
 * TextWatcherHolder, and narrows the shown list as the user types.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public class TextFilterWatcher implements TextWatcher {
    public final TextWatcherHolder owner;

    public TextFilterWatcher(TextWatcherHolder textWatcherHolder) {
        this.owner = textWatcherHolder;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        // Only text that is non-blank after trimming triggers filtering, but the filter receives
        // the untrimmed text. For input " red", the callback filters the full list with " red",
        // and the result is stored, shown in the adapter, and the clear button appears.
        if (editable.toString().trim().length() > 0) {
            // Filtering always starts from the full charity list rather than the previous
            // selection, so deleting characters widens the results again.
            CharitiesListFragment.setSelectedCharities(this.owner.owner, CharitiesListFragment.getCallback(this.owner.owner).filter(CharitiesListFragment.getCharities(this.owner.owner), editable.toString()));
            CharitiesListFragment.getAdapter(this.owner.owner).setItems(CharitiesListFragment.getSelectedCharities(this.owner.owner));
            CharitiesListFragment.getClearButton(this.owner.owner).setVisibility(View.VISIBLE);
        } else if (editable.toString().trim().length() > 0) {
            CharitiesListFragment.getSelectedCharities(this.owner.owner).clear();
            CharitiesListFragment.getAdapter(this.owner.owner).setItems(CharitiesListFragment.getCharities(this.owner.owner));
            CharitiesListFragment.getClearButton(this.owner.owner).setVisibility(View.GONE);
        }
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
