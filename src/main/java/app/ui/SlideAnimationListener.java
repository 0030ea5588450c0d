/*
 * Drives the landing screen's image carousel by chaining animations. When an animation starts, the
 * enter animation may start on the balance image. When it ends, the listener loads the next slide
 * animation, picks the view to animate, wraps the page index and sets the next image and its
 * description. Direction 1 uses the active images, the skill keys and rightward animations; any
 * other direction uses the inactive images, the skill args and leftward ones. Each new slide
 * animation gets an ImageSwitchListener built from this listener and is started on the chosen
 * view.
 */
package app.ui;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.cyterex.apps.pingit.R;

public class SlideAnimationListener implements Animation.AnimationListener {
    public final AlexaLandingActivity host;
    public final Animation enterAnimation;
    public final Animation exitAnimation;

    public SlideAnimationListener(AlexaLandingActivity host, Animation enterAnimation, Animation exitAnimation) {
        this.host = host;
        this.enterAnimation = enterAnimation;
        this.exitAnimation = exitAnimation;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Only direction 1 starts the enter animation on the balance image; other directions leave
        // that image still.
        if (AlexaLandingActivity.getDirection(this.host) == 1) {
            AlexaLandingActivity.getAlexaBalanceImage(this.host).startAnimation(this.enterAnimation);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (AlexaLandingActivity.getDirection(this.host) == 1) {
            // With accessibility on, the slow variant is loaded in both directions; otherwise the
            // normal-speed animation is used.
            if (AlexaLandingActivity.getDisplaySettings(this.host).isAccessibilityOn()) {
                AlexaLandingActivity.setSlideAnimation(this.host, AnimationUtils.loadAnimation(this.host, R.anim.move_right_slow_accessibility_on));
            } else {
                AlexaLandingActivity.setSlideAnimation(this.host, AnimationUtils.loadAnimation(this.host, R.anim.move_right));
            }
        } else {
            if (AlexaLandingActivity.obtainDisplaySettings(this.host).isAccessibilityOn()) {
                AlexaLandingActivity.setSlideAnimation(this.host, AnimationUtils.loadAnimation(this.host, R.anim.move_left_slow_accessibility_on));
            } else {
                AlexaLandingActivity.setSlideAnimation(this.host, AnimationUtils.loadAnimation(this.host, R.anim.move_left));
            }
        }
        if (AlexaLandingActivity.getDirection(this.host) == 1) {
            // In direction 1 the title image becomes the view that slides next.
            AlexaLandingActivity.setNextTitleView(this.host, AlexaLandingActivity.getTitleImage(this.host));
            // The index wraps to 0 once it equals the array length, before it is used to index the
            // array. For example, with 3 active images an index of 3 becomes 0. This branch does
            // not advance the index itself.
            if (AlexaLandingActivity.getPageIndex(this.host) == AlexaLandingActivity.getActiveImages(this.host).length) {
                AlexaLandingActivity.setPageIndex(this.host, 0);
            }
            // The balance image is cleared to a transparent drawable while the title image shows
            // the current page.
            AlexaLandingActivity.getAlexaBalanceImage(this.host).setImageDrawable(this.host.getResources().getDrawable(R.drawable.transparent_bg));
            AlexaLandingActivity.getNextTitleView(this.host).setImageDrawable(this.host.getResources().getDrawable(AlexaLandingActivity.getActiveImages(this.host)[AlexaLandingActivity.getPageIndex(this.host)]));
            // Skill keys share the page index, so that array must be at least as long as the
            // active image array.
            AlexaLandingActivity.getTitleImage(this.host).setContentDescription(AlexaLandingActivity.getSkillKeys(this.host)[AlexaLandingActivity.getPageIndex(this.host)]);
        } else {
            // This branch wraps against the inactive array length, then indexes the skill args and
            // inactive images with the value incrementPageIndex returns.
            if (AlexaLandingActivity.getPageIndex(this.host) == AlexaLandingActivity.getInactiveImages(this.host).length) {
                AlexaLandingActivity.setPageIndex(this.host, 0);
            }
            AlexaLandingActivity.setNextTitleView(this.host, AlexaLandingActivity.getAlexaBalanceImage(this.host));
            int index = AlexaLandingActivity.incrementPageIndex(this.host);
            AlexaLandingActivity.getAlexaLayout(this.host).setContentDescription(AlexaLandingActivity.getSkillArgs(this.host)[index]);
            AlexaLandingActivity.getNextTitleView(this.host).setImageDrawable(this.host.getResources().getDrawable(AlexaLandingActivity.getInactiveImages(this.host)[index]));
        }
        // A new ImageSwitchListener is attached because a new Animation object was just loaded.
        AlexaLandingActivity.getSlideAnimation(this.host).setAnimationListener(new ImageSwitchListener(this));
        AlexaLandingActivity.getNextTitleView(this.host).startAnimation(AlexaLandingActivity.getSlideAnimation(this.host));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
