/*
 * When an animation ends, makes the keyboard view of a KeyboardController visible and enabled;
 * start and repeat events are ignored.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;

public class AnimationEndListener3 implements Animation.AnimationListener {
    public final KeyboardController owner;

    public AnimationEndListener3(KeyboardController view) {
        owner = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The view is fetched through the controller's static accessor on each call instead of
        // being held here.
        KeyboardController.getKeyboardView(owner).setVisibility(View.VISIBLE);
        KeyboardController.getKeyboardView(owner).setEnabled(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
