package app.ui;

public class RevealRunnable implements Runnable {
    public final NewYearAnimationView AnimatorUtils;

    public RevealRunnable(NewYearAnimationView animationView) {
        this.AnimatorUtils = animationView;
    }

    @Override
    public void run() {
        this.AnimatorUtils.rootView.setVisibility(0);
        NewYearAnimationView.getAnimatedView(this.AnimatorUtils).startAnimation(NewYearAnimationView.createAnimation(this.AnimatorUtils));
    }
}
