/*
 * When the animation starts, stores one sixth of the link button's current height, in pixels, as
 * the owner activity's present Y location.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class SlideInListener extends AnimatorListenerAdapter
{
    public final ManageDeviceActivity owner;

    public SlideInListener(ManageDeviceActivity owner)
    {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animator)
    {
        // Reads the height at start time; before layout it is 0, which gives 0.
        float presentLocationY = ManageDeviceActivity.getLinkButton(owner).getHeight() / 6F;
        ManageDeviceActivity.setPresentLocationY(owner, presentLocationY);
    }
}
