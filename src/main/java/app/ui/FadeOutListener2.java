/*
 * Hides a QuantityStepper's plus button once an animation ends. INVISIBLE keeps the button's
 * layout space, so the stepper does not shift; start and repeat events are ignored.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;

public class FadeOutListener2 implements Animation.AnimationListener {
    public final QuantityStepper view;

    public FadeOutListener2(QuantityStepper stepper) {
        view = stepper;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        QuantityStepper.getPlusButton(view).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
