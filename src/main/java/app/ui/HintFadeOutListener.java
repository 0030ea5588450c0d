package app.ui;

import android.view.animation.Animation;

public class HintFadeOutListener implements Animation.AnimationListener {
	public final PocketDetailFragment owner;

	public HintFadeOutListener(PocketDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		PocketDetailFragment.getPocketHeader(owner).setTitleText("");

	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
