/*
 * Callbacks for when a sticky header view is attached to or detached from a list position.
 */
package app.ui;

import android.view.View;

public interface StickyHeaderListener2 {
	
	void headerAttached(View sticky, int position);

	void headerDetached(View sticky, int position);
}
