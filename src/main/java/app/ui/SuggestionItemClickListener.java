/*
 * Reacts to a tap on any suggestion row by clearing the search input's list selection and then
 * starting the activity's search; the tapped view, its position and its id are not used.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

public class SuggestionItemClickListener implements AdapterView.OnItemClickListener
{
    public final LocationSearchActivity popup;

    public SuggestionItemClickListener(LocationSearchActivity popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        LocationSearchActivity.getSearchInput(this.popup).clearListSelection();
        LocationSearchActivity.triggerSearch(this.popup);
    }
}
