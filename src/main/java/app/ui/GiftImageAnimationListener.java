/*
 * Reveals the card's full gift image when the animation ends; start and repeat events are ignored.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;

import com.cyterex.apps.pingit.R;

public class GiftImageAnimationListener implements Animation.AnimationListener {
    public final ScratchCardView cardView;

    public GiftImageAnimationListener(ScratchCardView scratchCardView) {
        cardView = scratchCardView;
    }

    /**
     * The card is cast to AnimatedNoteView, so it must be one, or a ClassCastException is thrown
     * when the animation ends.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        ((AnimatedNoteView) cardView).rootView.findViewById(R.id.gift_view_full_image).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
