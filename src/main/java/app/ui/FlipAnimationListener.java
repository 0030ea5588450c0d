/*
 * When a flip animation ends, this listener makes whichever of the map wrapper and the results
 * list was visible invisible, shows the other, and then inverts the activity's expanded flag so
 * the next flip goes the other way.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;

public class FlipAnimationListener implements Animation.AnimationListener {
    public final LocationSearchActivity owner;

    public FlipAnimationListener(LocationSearchActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The flag still holds its value from before this flip. True shows the list and hides the
        // map; false does the opposite.
        if (LocationSearchActivity.isListExpanded(owner)) {
            LocationSearchActivity.getMapWrapper(owner).setVisibility(View.INVISIBLE);
            LocationSearchActivity.getResultsList(owner).setVisibility(View.VISIBLE);
        } else {
            LocationSearchActivity.getResultsList(owner).setVisibility(View.INVISIBLE);
            LocationSearchActivity.getMapWrapper(owner).setVisibility(View.VISIBLE);
        }
        // The flag is toggled only after the views are swapped. Flipping it first would reverse
        // the branch above.
        LocationSearchActivity.setListExpanded(owner, !LocationSearchActivity.isListExpanded(owner));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
