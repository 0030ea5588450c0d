/*
 * Forwards each touch event to the wrapped listener, but passes the stored target view in place of
 * the view that was touched.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

public class WrappedTouchListener implements View.OnTouchListener {

	public final View.OnTouchListener delegate;
	public final ContactListView4 target;
	
	public WrappedTouchListener(ContactListView4 target, View.OnTouchListener delegate) {
				
		this.target = target;
		this.delegate = delegate;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {

		return delegate.onTouch(target, event);
	}
}
