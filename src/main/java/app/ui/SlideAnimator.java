/*
 * Plays the preview screen's slide-up animation on the gift image when a press starts and its
 * slide-down animation when the press ends. GestureTouchListener decides when those callbacks
 * fire.
 */
package app.ui;

import android.content.Context;

public class SlideAnimator extends GestureTouchListener {

    public final PreviewScreen owner;

    public SlideAnimator(PreviewScreen owner, Context context) {
        super(owner, context);
        this.owner = owner;
    }

    @Override
    public void onPressStart() {
        PreviewScreen.getGiftImage(this.owner).startAnimation(PreviewScreen.getSlideUpAnim(this.owner));
    }

    @Override
    public void onPressEnd() {
        PreviewScreen.getGiftImage(this.owner).startAnimation(PreviewScreen.getSlideDownAnim(this.owner));
    }
}
