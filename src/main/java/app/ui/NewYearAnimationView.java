/*
 * Animated view that inflates a layout with a photo frame and a cracker area and shows a
 * BitmapProvider2 bitmap in the photo. It merges the scale animations from createZoomSet and the
 * translate animations from createRiseSet into one linear AnimationSet that keeps its end state.
 * When that set ends, a finished flag is set, a polling runnable starts on a new thread and, if
 * resumeOnEnd is true, a ResumeTask is posted to the main thread. createView must run before
 * showViews or onAnimationEnd, because createView creates the handler they post to. Static
 * accessors expose the frame, the container, the context, the handler, the flag and the combined
 * set.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyterex.apps.pingit.R;

public class NewYearAnimationView extends AnimatedNoteView implements Animation.AnimationListener {
    private RelativeLayout photoFrame;
    private RelativeLayout crackerArea;
    private ImageView userImage;
    private Context context;
    /**
     * Base value divided into equal steps by the two create methods: thirds of 400 for zoom and
     * halves of 400 for rise.
     */
    private float spread = 400.0f;
    private Handler handler;
    private AnimationSet animationSet;
    /**
     * Set true when the combined animation ends and reset by hideViews; isAnimating returns it.
     */
    private boolean finished = false;
    private boolean resumeOnEnd;
    private BitmapProvider2 bitmapProvider;
    /**
     * The same runnable instance is started on a fresh thread each time the animation ends.
     */
    private Runnable pollingRunnable = new PollingRunnable(this);

    public NewYearAnimationView(Context context, boolean resumeOnEnd, BitmapProvider2 bitmapProvider) {
        super(context);
        this.resumeOnEnd = resumeOnEnd;
        this.bitmapProvider = bitmapProvider;
        this.context = context;
    }

    private AnimationSet createZoomSet() {
        // Fills offsets with spread/3 times 1, 2 and 3: with spread 400 that is about 133.3, 266.7
        // and 400.0.
        float[] alpha = new float[3];
        float[] offsets = new float[3];
        int i = 0;
        while (i < 3) {
            int i2 = i + 1;
            offsets[i] = (this.spread / 3) * ((float) i2);
            i = i2;
        }
        // The three alpha values are 0, 0 and 3, passed to buildScaleSet along with the offsets
        // and the pivot.
        alpha[0] = 0.0f;
        alpha[1] = 0.0f;
        alpha[2] = 3.0f;
        // The pivot is the frame's center, half its width and half its height.
        return (AnimationSet) buildScaleSet(offsets, alpha, getFrameWidth() / 2, getFrameHeight() / 2);
    }

    private AnimationSet createRiseSet() {
        float[] offset = new float[2];
        float[] offset2 = new float[3];
        // offset gets spread/2 times 1 and 2, which is 200 and 400 with the default spread.
        for (int i = 0; i < 2; i++) {
            offset[i] = (this.spread / 2) * ((float) (i + 1));
        }
        offset2[0] = 0.0f;
        // These values scale with the inherited scale field: 0, -80 and -150 times scale here, and
        // 0, -4 and -2 times scale in offsetY2.
        offset2[1] = this.scale * -80.0f;
        offset2[2] = this.scale * -150.0f;
        float[] offsetY2 = {0.0f, this.scale * -4.0f, this.scale * -2.0f};
        return (AnimationSet) buildTranslateSet(offset, offsetY2, offset2);
    }

    @Override
    public void setShown(boolean caused) {
        // When true, the gift image is made visible and faded in, and the parent's setShown is
        // skipped. When false, the parent handles it.
        if (caused) {
            View giftImage = this.rootView.findViewById(R.id.gift_view_full_image);
            Animation fadeIn = AnimationUtils.loadAnimation(super.context, R.anim.fade_in);
            giftImage.setVisibility(View.VISIBLE);
            giftImage.startAnimation(fadeIn);
            return;
        }
        super.setShown(false);
    }

    @Override
    public View createView() {
        this.rootView = LayoutInflater.from(super.context).inflate(R.layout.cny_animation, null, false);
        this.userImage = (ImageView) this.rootView.findViewById(R.id.cnyUserImage);
        this.photoFrame = (RelativeLayout) this.rootView.findViewById(R.id.cnyPhotoFrame);
        this.crackerArea = (RelativeLayout) this.rootView.findViewById(R.id.cnyCrackerArea);
        this.userImage.setImageBitmap(this.bitmapProvider.getBitmap());
        // Passing true makes every child share this set's interpolator, so the linear interpolator
        // applies to all added scale and translate animations.
        this.animationSet = new AnimationSet(true);
        this.animationSet.setInterpolator(new LinearInterpolator());
        this.animationSet.setFillAfter(true);
        AnimationSet zoomSet = createZoomSet();
        AnimationSet riseSet = createRiseSet();
        // Children are copied out of both built sets so that one set runs them together under a
        // single listener.
        for (int i = 0; i < zoomSet.getAnimations().size(); i++) {
            this.animationSet.addAnimation(zoomSet.getAnimations().get(i));
        }
        for (int i2 = 0; i2 < riseSet.getAnimations().size(); i2++) {
            this.animationSet.addAnimation(riseSet.getAnimations().get(i2));
        }
        this.animationSet.setAnimationListener(this);
        // Main-looper handler; showViews and onAnimationEnd post to it, so they depend on this
        // line having run.
        this.handler = new Handler(this.context.getMainLooper());
        return this.rootView;
    }

    @Override
    public void hideViews() {
        // Resets the finished flag and removes every view added to the cracker area.
        this.finished = false;
        this.rootView.setVisibility(View.GONE);
        this.crackerArea.removeAllViews();
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.finished = true;
        // Each end event starts another thread running the same runnable.
        new Thread(this.pollingRunnable).start();
        if (this.resumeOnEnd) {
            this.handler.post(new ResumeTask(this));
        }
    }

    @Override
    public void showViews() {
        // The reveal work is posted to the main thread.
        this.handler.post(new RevealRunnable(this));
    }

    public static RelativeLayout getAnimatedView(NewYearAnimationView newYearAnimationView) {
        return newYearAnimationView.photoFrame;
    }

    public static RelativeLayout getContainer(NewYearAnimationView newYearAnimationView) {
        return newYearAnimationView.crackerArea;
    }

    public static Context getContext(NewYearAnimationView newYearAnimationView) {
        return newYearAnimationView.context;
    }

    public static Handler getUiHandler(NewYearAnimationView newYearAnimationView) {
        return newYearAnimationView.handler;
    }

    /**
     * Returns the finished flag, which is true after the animation has ended, not while it runs.
     */
    public static boolean isAnimating(NewYearAnimationView newYearAnimationView) {
        return newYearAnimationView.finished;
    }

    public static AnimationSet createAnimation(NewYearAnimationView newYearAnimationView) {
        return newYearAnimationView.animationSet;
    }
}
