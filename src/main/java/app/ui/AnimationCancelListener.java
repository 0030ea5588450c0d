/*
 * Restarts a CircularProgressBar's animation through its static restartAnimation each time the
 * animation ends normally, and stops doing so once the animation has been cancelled.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimationCancelListener extends AnimatorListenerAdapter {
    /**
     * Nothing in this class resets this flag, so after one cancel every later end also skips the
     * restart.
     */
    public boolean cancelled = false;
    public final CircularProgressBar progressBar;

    public AnimationCancelListener(CircularProgressBar progressBar2) {
        this.progressBar = progressBar2;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        this.cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!this.cancelled) {
            CircularProgressBar.restartAnimation(this.progressBar);
        }
    }
}
