/*
 * Handles a tap by hiding the panel's keyboard first and then clearing its search box, using
 * SearchPanel's static accessors.
 */
package app.ui;

import android.view.View;

public class ClearTextClickListener2
        implements View.OnClickListener {

    public final SearchPanel panel;

	public ClearTextClickListener2 (SearchPanel searchpanel) {
        panel = searchpanel;
    }

    @Override
    public void onClick(View view) {
        SearchPanel.hideKeyboard(panel);
        SearchPanel.getSearchBox(panel).setText("");
    }
}
