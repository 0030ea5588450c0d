package app.ui;

import android.view.animation.Animation;

public class AnimationEndListener5 implements Animation.AnimationListener {
	public final PocketDetailFragment owner;

	public AnimationEndListener5(PocketDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		PocketDetailFragment.getBottomActions(owner).setText("");

	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
