package app.ui;

import android.view.View;
import android.view.animation.Animation;

public class VisibilityAnimationListener2 implements Animation.AnimationListener {

    public final GiftTagView owner;

    public VisibilityAnimationListener2(GiftTagView tagEffectView) {
        this.owner = tagEffectView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        GiftTagView.getLabelView(this.owner).setVisibility(View.VISIBLE);
        owner.setShown(false);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (GiftTagView.hasRibbon(owner)) {
            owner.setShown(true);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
