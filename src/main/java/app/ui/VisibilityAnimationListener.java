/*
 * Makes the owner activity's suggested-link views visible when an animation ends; start and repeat
 * events are ignored.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;

public class VisibilityAnimationListener implements Animation.AnimationListener {
  public final MyRequestLinkActivity owner;

  public VisibilityAnimationListener(MyRequestLinkActivity owner) {
    this.owner = owner;
  }

  @Override public void onAnimationStart(Animation animation) {
  }

  @Override public void onAnimationEnd(Animation animation) {
    // Both views appear only after the animation finishes, never while it is running.
    MyRequestLinkActivity.getSuggestedLinks(owner).setVisibility(View.VISIBLE);
    MyRequestLinkActivity.getSuggestedLink(owner).setVisibility(View.VISIBLE);
  }

  @Override public void onAnimationRepeat(Animation animation) {
  }
}
