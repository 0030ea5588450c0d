/*
 * Animation listener for the device-management screen that moves the link button out of place when
 * an animation starts and hides the button when it ends.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class HideAnimatorListener extends AnimatorListenerAdapter {

    /**
     * The mother activity
     */
    public final ManageDeviceActivity manageDeviceActivity;

    /**
     * Constructor
     * 
     * @param manageDeviceActivity
     *            the mother activity
     */
    public HideAnimatorListener(final ManageDeviceActivity manageDeviceActivity) {
        this.manageDeviceActivity = manageDeviceActivity;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.animation.AnimatorListenerAdapter#onAnimationEnd(android.animation.Animator)
     */
    @Override
    public void onAnimationEnd(final Animator animation) {
        super.onAnimationEnd(animation);
        // INVISIBLE hides the button but keeps its space in the layout.
        ManageDeviceActivity.getLinkButton(manageDeviceActivity).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationStart(final Animator animation) {
        // The offset is one and a half button heights, negated, so a button 40 pixels tall gets
        // -60.
        ManageDeviceActivity.setLinkButtonTranslation(manageDeviceActivity,
                (float) -(ManageDeviceActivity.getLinkButton(manageDeviceActivity).getHeight() * 1.5));
    }
}
