package app.ui;

import android.view.View;
import android.view.animation.Animation;

// Once the hide animation has played, the keyboard view is taken off the screen and disabled.
public class HideOnAnimationEndListener implements Animation.AnimationListener {
    public final KeyboardController owner;

    public HideOnAnimationEndListener(KeyboardController owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        KeyboardController.getKeyboardView(owner).setVisibility(View.GONE);
        KeyboardController.getKeyboardView(owner).setEnabled(false);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
