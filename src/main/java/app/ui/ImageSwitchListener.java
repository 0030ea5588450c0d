/*
 * Animation listener that alternates the host activity's title area between an active and an
 * inactive image set. A direction value of 1 or 2, kept on the host through static accessors, says
 * which phase runs. On start it fills the target views from the matching array at the current page
 * index, wrapping the index to 0 at the array's end. On end it flips the direction and either
 * plays the exit animation at once or schedules the next cycle after 2.5 seconds.
 */
package app.ui;

import android.os.Handler;
import android.view.animation.Animation;

import com.cyterex.apps.pingit.R;

public class ImageSwitchListener implements Animation.AnimationListener
{

    public final SlideAnimationListener animationListener;

    public ImageSwitchListener(SlideAnimationListener slideanimationlistener)
    {
        animationListener = slideanimationlistener;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        // Direction 1 ending switches to 2, makes the balance image the next title view and plays
        // the exit animation on it immediately.
        if(AlexaLandingActivity.getDirection(animationListener.host) == 1)
        {
            AlexaLandingActivity.setDirection(animationListener.host, 2);
            AlexaLandingActivity.setNextTitleView(animationListener.host, AlexaLandingActivity.getAlexaBalanceImage(animationListener.host));
            AlexaLandingActivity.getNextTitleView(animationListener.host).startAnimation(animationListener.exitAnimation);
        } else
        {
            // Any other direction resets to 1 and targets the title image; the next start is
            // posted on a Handler bound to the current thread's Looper.
            AlexaLandingActivity.setDirection(animationListener.host, 1);
            AlexaLandingActivity.setNextTitleView(animationListener.host, AlexaLandingActivity.getTitleImage(animationListener.host));
            (new Handler()).postDelayed(new AnimationStarter(this), 2500L);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
        if(AlexaLandingActivity.getDirection(animationListener.host) == 1)
        {
            // Images load only while the title image is empty, so a view that already shows a
            // drawable is left as is.
            if(AlexaLandingActivity.getTitleImage(animationListener.host).getDrawable() == null)
            {
                // An index equal to the active array's length wraps to 0 before it picks the
                // drawable and description; this listener never advances the index.
                if(AlexaLandingActivity.getPageIndex(animationListener.host) == AlexaLandingActivity.getActiveImages(animationListener.host).length)
                    AlexaLandingActivity.setPageIndex(animationListener.host, 0);
                AlexaLandingActivity.getNextTitleView(animationListener.host).setImageDrawable(animationListener.host.getResources().getDrawable(AlexaLandingActivity.getActiveImages(animationListener.host)[AlexaLandingActivity.getPageIndex(animationListener.host)]));
                AlexaLandingActivity.getTitleImage(animationListener.host).setImageDrawable(animationListener.host.getResources().getDrawable(AlexaLandingActivity.getActiveImages(animationListener.host)[AlexaLandingActivity.getPageIndex(animationListener.host)]));
                AlexaLandingActivity.getTitleImage(animationListener.host).setContentDescription(AlexaLandingActivity.getSkillKeys(animationListener.host)[AlexaLandingActivity.getPageIndex(animationListener.host)]);
                // The balance image is set to a transparent drawable while the title image shows
                // the active picture.
                AlexaLandingActivity.getAlexaBalanceImage(animationListener.host).setImageDrawable(animationListener.host.getResources().getDrawable(R.drawable.transparent_bg));
            }
        } else
        {
            // In this phase the wrap check runs before the emptiness check, against the inactive
            // array's length.
            if(AlexaLandingActivity.getPageIndex(animationListener.host) == AlexaLandingActivity.getInactiveImages(animationListener.host).length)
                AlexaLandingActivity.setPageIndex(animationListener.host, 0);
            // Loads the inactive drawable into the next title view and the balance image only
            // while the balance image is empty; the layout's description comes from the skill args
            // at the same index.
            if(AlexaLandingActivity.getAlexaBalanceImage(animationListener.host).getDrawable() == null)
            {
                AlexaLandingActivity.getNextTitleView(animationListener.host).setImageDrawable(animationListener.host.getResources().getDrawable(AlexaLandingActivity.getInactiveImages(animationListener.host)[AlexaLandingActivity.getPageIndex(animationListener.host)]));
                AlexaLandingActivity.getAlexaBalanceImage(animationListener.host).setImageDrawable(animationListener.host.getResources().getDrawable(AlexaLandingActivity.getInactiveImages(animationListener.host)[AlexaLandingActivity.getPageIndex(animationListener.host)]));
                AlexaLandingActivity.getAlexaLayout(animationListener.host).setContentDescription(AlexaLandingActivity.getSkillArgs(animationListener.host)[AlexaLandingActivity.getPageIndex(animationListener.host)]);
            }
        }
    }
}
