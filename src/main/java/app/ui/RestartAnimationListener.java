package app.ui;

import android.view.animation.Animation;

public class RestartAnimationListener implements Animation.AnimationListener {
    public final ScratchCardView host;

    public RestartAnimationListener(ScratchCardView host) {
        this.host = host;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (ScratchCardView.isInteractive(this.host)) {
            ScratchCardView.animateScratch(this.host, new ChangeForwarder(this));
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
