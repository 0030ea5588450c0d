package app.ui;

import android.animation.ValueAnimator;

public class ProgressAnimationListener
		implements ValueAnimator.AnimatorUpdateListener {

	public final CircularProgressBar circularProgressBar;

	public ProgressAnimationListener(CircularProgressBar circularProgressBar)
	{
		this.circularProgressBar = circularProgressBar;
	}


	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		CircularProgressBar.setStartAngle(circularProgressBar, (float) animation.getAnimatedValue());
		circularProgressBar.invalidate();

	}
}
