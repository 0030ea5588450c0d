/*
 * Animator listener for a BasketItemFragment. It ignores start, repeat and cancel, and when an
 * animation ends it calls the fragment's static refreshBasketItem with that fragment.
 */
package app.ui;

import android.animation.Animator;

public class AnimationEndHandler implements Animator.AnimatorListener {
    public AnimationEndHandler(BasketItemFragment basketItemFragment) {
        this.owner = basketItemFragment;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    /**
     * Android also calls onAnimationEnd after a cancel, so the refresh runs for cancelled
     * animations too.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        BasketItemFragment.refreshBasketItem(this.owner);
    }

    public final BasketItemFragment owner;
}
