package app.ui;

import android.animation.Animator;
import android.view.View;

/**
 * Handles hide animation events for CheckPasscodeActivity.
 * Hides the passcode layout when the animation ends.
 */
public class HideAnimationListener implements Animator.AnimatorListener {

    public final CheckPasscodeActivity screenTwo;

    /**
     * Creates a listener for hide animation events in CheckPasscodeActivity.
     *
     * @param owner The CheckPasscodeActivity instance managing the animation.
     */
    public HideAnimationListener(CheckPasscodeActivity owner) {
        this.screenTwo = owner;
    }

    /**
     * Called when the hide animation is about to start.
     */
    @Override
    public void onAnimationStart(Animator animation) {
        // Method intentionally left empty
    }

    /**
     * Called when the hide animation ends.
     * Hides the passcode layout and updates the UI.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        CheckPasscodeActivity.getFrameLayout(screenTwo).setVisibility(View.GONE);
        CheckPasscodeActivity.getPresenter(screenTwo).clearPasscode();
        CheckPasscodeActivity.getPresenter(screenTwo).onPasscodeHidden();
        CheckPasscodeActivity.getDotAnimationView(screenTwo).reset();
    }

    /**
     * Called when the hide animation is canceled.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
        // Method intentionally left empty
    }

    /**
     * Called when the hide animation repeats.
     */
    @Override
    public void onAnimationRepeat(Animator animation) {
        // Method intentionally left empty
    }
}
