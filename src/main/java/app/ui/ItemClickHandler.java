/*
 * On a click, asks the controller to show the keyboard for the clicked view, unless it is already
 * visible.
 */
package app.ui;

import android.view.View;

public class ItemClickHandler implements View.OnClickListener {

	public final KeyboardController delegate;

	public ItemClickHandler(KeyboardController delegate) {

		this.delegate = delegate;
	}

	@Override
	public void onClick(View v) {

		if(!delegate.isKeyboardVisible()) {
			delegate.showImmediately(v);
		}
	}
}
