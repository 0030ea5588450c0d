package app.ui;

import android.view.View;
import android.view.animation.Animation;

public class VisibilityAnimationListener2 implements Animation.AnimationListener {

    public final TagEffectView owner;

    public VisibilityAnimationListener2(TagEffectView tagEffectView) {
        this.owner = tagEffectView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        TagEffectView.getLabelView(this.owner).setVisibility(View.VISIBLE);
        owner.setFullImageVisible(false);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (TagEffectView.getHasRibbon(owner)) {
            owner.setFullImageVisible(true);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
