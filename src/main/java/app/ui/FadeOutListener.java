/*
 * Animation listener that hides both suggested-link views of a MyRequestLinkActivity when the
 * animation ends. Start and repeat events do nothing.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;

public class FadeOutListener
        implements Animation.AnimationListener {
    public final MyRequestLinkActivity view;

    public FadeOutListener(MyRequestLinkActivity view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE, so both views stop taking up layout space once the fade
        // finishes.
        MyRequestLinkActivity.getSuggestedLinks(view).setVisibility(View.GONE);
        MyRequestLinkActivity.getSuggestedLink(view).setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
