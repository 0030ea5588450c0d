/*
 * Text watcher that shows the activity's clear-filter button while its search box holds text, and
 * hides it when the box is empty.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public class ClearButtonWatcher2 implements TextWatcher {

	public final CountrySelectActivity clearButton;

	public ClearButtonWatcher2(CountrySelectActivity clearButton) {
		this.clearButton = clearButton;
	}

    @Override
    public void afterTextChanged(Editable edit) {    
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The check reads the search box's own text rather than s. INVISIBLE keeps the button's
        // space in the layout, so nothing around it moves.
        if(CountrySelectActivity.getSearchBox(clearButton).getEditableText().toString().length() > 0)
            CountrySelectActivity.getClearFilterButton(clearButton).setVisibility(View.VISIBLE);
        else
        	CountrySelectActivity.getClearFilterButton(clearButton).setVisibility(View.INVISIBLE);
        
    }
}
