/*
 * Starts a search on the owning activity for any list item click, whatever the position or id.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

public class ItemClickListener11 implements AdapterView.OnItemClickListener {

	public final LocationSearchActivity owner;

	public ItemClickListener11(LocationSearchActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LocationSearchActivity.triggerSearch(owner);
	}

}
