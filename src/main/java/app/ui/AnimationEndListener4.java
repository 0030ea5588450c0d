/*
 * Makes the stepper's plus button visible again once an animation finishes; the start and repeat
 * callbacks do nothing.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;

public class AnimationEndListener4 implements Animation.AnimationListener {

    public final QuantityStepper quantityStepper;

    public AnimationEndListener4(QuantityStepper quantityStepper) {
        this.quantityStepper = quantityStepper;
    }

    @Override
    public void onAnimationStart(Animation anim) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Reaches the button through the stepper's static accessor, so the listener needs only the
        // stepper reference it was given at construction.
        QuantityStepper.getPlusButton(this.quantityStepper).setVisibility(View.VISIBLE);

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
