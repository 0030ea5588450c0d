/*
 * Hides the owning QuantityStepper's minus button once an animation finishes and ignores start and
 * repeat events.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;

public class HideOnAnimationEnd implements Animation.AnimationListener {

    public final QuantityStepper owner;

    public HideOnAnimationEnd(QuantityStepper owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE keeps the button's space in the layout, unlike GONE, so neighbouring views do
        // not shift.
        QuantityStepper.getMinusButton(owner).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
