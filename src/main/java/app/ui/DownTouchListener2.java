/*
 * Calls PaymentFragment.refreshState for the owning fragment when a touch goes down and consumes
 * only that event. Every other action returns false, so the view still handles it.
 */
package app.ui;

import ui.PaymentFragment;

import android.view.MotionEvent;
import android.view.View;

public class DownTouchListener2 implements View.OnTouchListener {
	public final PaymentFragment owner;

	public DownTouchListener2(PaymentFragment fragment) {
        owner = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
                PaymentFragment.refreshState(owner);
				return true;
			default:
				return false;
		}
	}
}
