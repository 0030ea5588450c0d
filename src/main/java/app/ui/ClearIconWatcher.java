package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.cyterex.apps.pingit.R;

/**
 * 
 * Listener for the clear icon of the search panel
 *
 */
public class ClearIconWatcher implements TextWatcher {

	public final SearchPanel owner;
	
	/**
	 * Create a new ClearIconWatcher associated to a SearchPanel.
	 * 
	 * @param searchPanel the search panel.
	 */	
	public ClearIconWatcher(SearchPanel searchPanel) {
		
		owner = searchPanel;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (SearchPanel.getInputKeywordBox(owner).getText().toString().length()==0){
			SearchPanel.getDeleteButton(owner).setTag(false);
			SearchPanel.getDeleteButton(owner).setVisibility(View.GONE);
		}
		else{
			SearchPanel.getDeleteButton(owner).setTag(true);
			SearchPanel.getDeleteButton(owner).setVisibility(View.VISIBLE);
			SearchPanel.getDeleteButton(owner).setImageResource(R.drawable.icn_clear);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
