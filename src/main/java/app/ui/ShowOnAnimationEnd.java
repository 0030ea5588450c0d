package app.ui;

import android.view.View;
import android.view.animation.Animation;

/**
 * Animation listener that makes the owner's minus button visible when the animation ends. Start
 * and repeat events do nothing, so the button's visibility changes only at the end.
 */
public class ShowOnAnimationEnd implements Animation.AnimationListener {
    public final QuantityStepper owner;

    public ShowOnAnimationEnd(QuantityStepper owner) {
        this.owner = owner;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        QuantityStepper.getMinusButton(this.owner).setVisibility(View.VISIBLE);
    }
}
