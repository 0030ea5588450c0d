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
		if (SearchPanel.getInputField(owner).getText().toString().length()==0){
			SearchPanel.getClearIcon(owner).setTag(false);
			SearchPanel.getClearIcon(owner).setVisibility(View.GONE);
		}
		else{
			SearchPanel.getClearIcon(owner).setTag(true);
			SearchPanel.getClearIcon(owner).setVisibility(View.VISIBLE);
			SearchPanel.getClearIcon(owner).setImageResource(R.drawable.icn_clear);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
