/*
 * Chains animations: when the animation it listens to ends, it builds a flip-in sized from the
 * owner's end drawable and starts it on the note view's inner layout, handing the next stage to a
 * FadeAnimationListener.
 */
package app.ui;

import android.view.animation.Animation;

/**
 * Starts the flip-in animation once the previous animation ends.
 */
public class ArrowAnimationListener implements Animation.AnimationListener {

    public final ImageAnimationListener owner;

    public ArrowAnimationListener(ImageAnimationListener arrowAnimationListener) {
        owner = arrowAnimationListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Width comes from getMinimumWidth and height from getIntrinsicHeight of the same
        // drawable, so the flip-in is sized to that image.
        Animation flipIn = NoteView.flipInOf(owner.owner, owner.endDrawable.getMinimumWidth(), owner.endDrawable.getIntrinsicHeight());
        // The new listener receives this object, so the next stage can reach back through owner to
        // the same view.
        flipIn.setAnimationListener((new FadeAnimationListener(this)));

        NoteView.getInnerLayout(owner.owner).startAnimation(flipIn);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
