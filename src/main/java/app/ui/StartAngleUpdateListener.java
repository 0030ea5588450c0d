/*
 * On every animation frame, sets the circular bar's start angle to the animator's current value
 * and invalidates the bar so it redraws. The animator must produce Float values, or the cast
 * fails.
 */
package app.ui;

import android.animation.ValueAnimator;

public class StartAngleUpdateListener
		implements ValueAnimator.AnimatorUpdateListener {

	public final CircularProgressBar circularProgressBar;

	public StartAngleUpdateListener(CircularProgressBar circularProgressBar)
	{
		this.circularProgressBar = circularProgressBar;
	}


	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		CircularProgressBar.setStartAngle(circularProgressBar, (float) animation.getAnimatedValue());
		circularProgressBar.invalidate();

	}
}
