/*
 * When the animation ends, hides the FingerprintLoginActivity frame layout, stops the presenter
 * and rewinds it to the start, and resets the dots view; start, cancel and repeat do nothing.
 */
package app.ui;

import android.animation.Animator;
import android.view.View;

public class FadeOutListener3 implements Animator.AnimatorListener {
    public final FingerprintLoginActivity host;
    public FadeOutListener3(FingerprintLoginActivity host) {
        this.host = host;
    }
    @Override
    public void onAnimationStart(Animator animation) {
    }
    @Override
    public void onAnimationEnd(Animator animation) {
        // This work happens only on end, not on cancel, so a cancelled animation leaves the layout
        // visible and the presenter running.
        FingerprintLoginActivity.getFrameLayout(host).setVisibility(View.GONE);
        FingerprintLoginActivity.getPresenter(host).stop();
        FingerprintLoginActivity.getPresenter(host).seekToStart();
        FingerprintLoginActivity.getDotsView(host).reset();
    }
    @Override
    public void onAnimationCancel(Animator animation) {
    }
    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
