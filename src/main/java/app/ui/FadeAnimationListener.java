/*
 * Animation callbacks for a NoteView, which is reached through the owner chain of the
 * ArrowAnimationListener. When the animation starts, the lower outer layout is hidden and the
 * inner layout shown. When it ends, a log entry is written and the view is marked as shown, but
 * only when its auto-hide setting is on.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;

public class FadeAnimationListener implements Animation.AnimationListener {
    public final ArrowAnimationListener pager;

    public FadeAnimationListener(ArrowAnimationListener arrowAnimationListener) {
        this.pager = arrowAnimationListener;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        LogUtil.info(StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x421), (short) (RandomSource2.nextRandomInt() ^ 0x4a42)),
                StringDecryptor.decryptKeyed("", (short) (RandomSource.nextInt() ^ 0xffff83c7), (short) (RandomSource.nextInt() ^ 0xffffbdc0)));
        if (NoteView.isAutoHide(this.pager.owner.owner)) {
            this.pager.owner.owner.setShown(true);
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
        NoteView.getLowerOuterLayout(this.pager.owner.owner).setVisibility(View.GONE);
        NoteView.getInnerLayout(this.pager.owner.owner).setVisibility(View.VISIBLE);
    }
}
