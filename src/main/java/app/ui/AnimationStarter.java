package app.ui;

public class AnimationStarter implements Runnable {

    public final ImageSwitchListener holder;

    public AnimationStarter(ImageSwitchListener titleViewHolder) {
        this.holder = titleViewHolder;
    }

    @Override
    public void run() {
        AlexaLandingActivity.getNextTitleView(holder.animationListener.host).startAnimation(holder.animationListener.exitAnimation);

    }
}
