package app.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that notifies {@link MakeRequestActivity} when the view is pressed.
 */
public class CopyTouchListener implements View.OnTouchListener {

	public final MakeRequestActivity owner;

	public CopyTouchListener(MakeRequestActivity owner) { this.owner = owner; }

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			MakeRequestActivity.handleTouchDown(owner);
			return true;
		}
		return false;
	}
}
