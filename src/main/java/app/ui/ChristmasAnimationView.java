/*
 * Overlay view that shows a supplied bitmap, runs a scaling fall animation on it and starts a
 * snowfall when that animation ends. createView must run first: it inflates the layout, finds the
 * picture and snow views and builds the animation with this class as listener. It also creates the
 * main-thread Handler that showViews posts a StartAnimationRunnable to. hideViews stops the snow
 * and hides the root. When the fall animation ends, the note is marked shown only if finishOnEnd
 * was passed in.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.cyterex.apps.pingit.R;

public class ChristmasAnimationView extends AnimatedNoteView implements Animation.AnimationListener {

    private static final float baseSize = 8;        // Base Scale Size
    private static final float scaleSize = 400;     // How much does animation increase the size of the image in total.

    private BitmapProvider2 bitmapProvider;
    private boolean finishOnEnd;
    private SnowfallView snowView;
    private ImageView pictureView;
    private Animation fallAnimation;
    private Handler mainHandler;

    public ChristmasAnimationView(Context context, boolean finishOnEnd, BitmapProvider2 bitmapProvider) {
        super(context);
        this.finishOnEnd = finishOnEnd;
        this.bitmapProvider = bitmapProvider;
    }

    /**
     * Static accessor for the animation built in createView; it is null until createView has run.
     */
    public static Animation getFallAnimation(ChristmasAnimationView animationView) {
        return animationView.fallAnimation;
    }

    @Override
    public View createView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.christmas_animation, null, false);

        pictureView = (ImageView) rootView.findViewById(R.id.ivUgcPicture);
        snowView = (SnowfallView) rootView.findViewById(R.id.snowFallView);

        pictureView.setImageBitmap(bitmapProvider.getBitmap());

        fallAnimation = createFallAnimation();
        fallAnimation.setAnimationListener(this);

        // Bound to the main looper, so showViews can be called from any thread and the animation
        // still starts on the UI thread.
        mainHandler = new Handler(context.getMainLooper());

        // The view starts hidden and stays so until the animation is started. hideViews also stops
        // the snow, so snowView must already be found above.
        rootView.setVisibility(View.GONE);
        hideViews();
        return rootView;
    }

    private Animation createFallAnimation() {
        // Keyframes are scaled so the last one equals scaleSize: 0 stays 0, 6 becomes 6/8*400 =
        // 300, and 8 becomes 400. They are passed with the matching factor array to
        // createAnimation.
        float[] relativeScaleSize = new float[]{0, 6, baseSize};
        for (int i = 0; i < relativeScaleSize.length; i++) {
            relativeScaleSize[i] = relativeScaleSize[i] / baseSize * scaleSize;
        }
        return createAnimation(relativeScaleSize, new float[]{0.75f, 1.21f, 1.1f});
    }

    /**
     * Posts the animation start to the main looper.
     */
    @Override
    public void showViews() {
        mainHandler.post(new StartAnimationRunnable(this));
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Other animations reporting to this listener are ignored; only the fall animation starts
        // the snow and may finish the note.
        if (animation.equals(fallAnimation)) {
            snowView.start();
            if (finishOnEnd) {
                setShown(true);
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void hideViews() {
        snowView.stop();
        rootView.setVisibility(View.GONE);
    }
}
