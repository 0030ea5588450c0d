package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

public class AnimationEndStarter extends AnimatorListenerAdapter {
    public final AnimationHelper helper;
    public final AnimatorSet set;

    public AnimationEndStarter(AnimationHelper animationHelper, AnimatorSet set2) {
        this.helper = animationHelper;
        this.set = set2;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.set.start();
    }
}
