package app.ui;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import com.cyterex.apps.pingit.R;

/**
 * Base of the effects that present a payment's picture: note, gift tag, scratch card and the
 * seasonal animations. A subclass builds its views in createView(), plays the effect in
 * showViews() and puts it back to the start in hideViews(). When an effect is over it shows the
 * full picture with setShown(true); a tap on the picture then closes the screen.
 *
 * Offsets are given in density-independent units of a 320-unit-wide design and multiplied by
 * scale. Key times are in milliseconds.
 */
public abstract class AnimatedNoteView {
    protected final Context context;
    protected final float scale;
    protected View rootView;
    private View.OnClickListener closeListener;
    private String senderName;
    private String message;
    private String amount;
    private String reference;

    protected AnimatedNoteView(Context context) {
        this.context = context;
        this.scale = context.getResources().getDisplayMetrics().density;
    }

    public abstract View createView();

    protected abstract void showViews();

    protected abstract void hideViews();

    public void playEffect() {
        showViews();
    }

    public void stopEffect() {
        hideViews();
        setShown(false);
    }

    /** Shows or hides the full picture that ends an effect. */
    public void setShown(boolean shown) {
        // Only the effects whose layout has the full picture can show it.
        View fullImage = rootView.findViewById(R.id.gift_view_full_image);
        if (fullImage == null) {
            return;
        }
        if (shown) {
            fullImage.setVisibility(View.VISIBLE);
            fullImage.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
            fullImage.setOnClickListener(closeListener);
        } else {
            fullImage.clearAnimation();
            fullImage.setVisibility(View.GONE);
        }
    }

    public void setOnCloseListener(View.OnClickListener listener) {
        this.closeListener = listener;
    }

    /** The texts of the payment the effect belongs to. */
    public void bindData(String senderName, String message, String amount, String reference) {
        this.senderName = senderName;
        this.message = message;
        this.amount = amount;
        this.reference = reference;
    }

    public void setExtras(String senderName, String message, String amount, String reference) {
        bindData(senderName, message, amount, reference);
    }

    protected int getScreenWidth() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    protected int getScreenHeight() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    protected int getFrameWidth() {
        return getScreenWidth();
    }

    protected int getFrameHeight() {
        return getScreenHeight();
    }

    /** Gives a view a fixed size and places it at (left, top) in its parent. */
    protected void positionView(View view, int width, int height, int left, int top) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.MarginLayoutParams(width, height);
        }
        params.width = width;
        params.height = height;
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).leftMargin = left;
            ((ViewGroup.MarginLayoutParams) params).topMargin = top;
        }
        view.setLayoutParams(params);
    }

    protected void layoutView(View view, int width, int height, int left, int top) {
        positionView(view, width, height, left, top);
    }

    /**
     * Moves a view along a path: at keyTimes[i] it reaches point i + 1, coming from point i. The
     * point arrays hold one point more than keyTimes; the first is where the path starts.
     */
    protected Animation createPathAnimation(float[] keyTimes, float[] xs, float[] ys) {
        float[] times = new float[keyTimes.length + 1];
        System.arraycopy(keyTimes, 0, times, 1, keyTimes.length);
        return single(new KeyframeAnimation(KeyframeAnimation.TRANSLATE, times, xs, ys, 0, 0, false));
    }

    protected Animation createKeyframeAnimation(float[] keyTimes, float[] xs, float[] ys) {
        return createPathAnimation(keyTimes, xs, ys);
    }

    protected Animation buildTranslateSet(float[] keyTimes, float[] xs, float[] ys) {
        return createPathAnimation(keyTimes, xs, ys);
    }

    /** Scales a view about its centre: at keyTimes[i] its scale is scales[i]. */
    protected Animation createScaleAnimation(float[] keyTimes, float[] scales) {
        return single(new KeyframeAnimation(KeyframeAnimation.SCALE, keyTimes, scales, null, 0.5f, 0.5f, true));
    }

    protected Animation createAnimation(float[] keyTimes, float[] scales) {
        return createScaleAnimation(keyTimes, scales);
    }

    /** Scales a view about the point (pivotX, pivotY): at keyTimes[i] its scale is scales[i]. */
    protected Animation buildScaleSet(float[] keyTimes, float[] scales, float pivotX, float pivotY) {
        return single(new KeyframeAnimation(KeyframeAnimation.SCALE, keyTimes, scales, null, pivotX, pivotY, false));
    }

    /** Swings a view about (pivotX, pivotY): at keyTimes[i] it is turned by angles[i] degrees. */
    protected Animation createSwingAnimation(float[] keyTimes, float[] angles, float pivotX, float pivotY) {
        return single(new KeyframeAnimation(KeyframeAnimation.ROTATE, keyTimes, angles, null, pivotX, pivotY, false));
    }

    /** Turns a view about the horizontal axis through (centerX, centerY), like a page. */
    protected Animation createFlipAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, long duration) {
        Animation flip = new FlipAnimation(fromDegrees, toDegrees, centerX, centerY);
        flip.setDuration(duration);
        return flip;
    }

    // Callers add further animations to the set or take its animations out.
    private static AnimationSet single(Animation animation) {
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(animation);
        set.setFillAfter(true);
        return set;
    }

    /**
     * One property of a view animated through key values; between two keys the value changes
     * linearly, before the first and after the last key it holds.
     */
    private static final class KeyframeAnimation extends Animation {
        static final int TRANSLATE = 0;
        static final int SCALE = 1;
        static final int ROTATE = 2;

        private final int kind;
        private final float[] times;
        private final float[] values;
        private final float[] secondValues;
        private final float pivotX;
        private final float pivotY;
        private final boolean pivotRelative;
        private float resolvedPivotX;
        private float resolvedPivotY;

        KeyframeAnimation(int kind, float[] times, float[] values, float[] secondValues,
                          float pivotX, float pivotY, boolean pivotRelative) {
            this.kind = kind;
            this.times = times;
            this.values = values;
            this.secondValues = secondValues;
            this.pivotX = pivotX;
            this.pivotY = pivotY;
            this.pivotRelative = pivotRelative;
            setDuration((long) times[times.length - 1]);
            setFillAfter(true);
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            resolvedPivotX = pivotRelative ? pivotX * width : pivotX;
            resolvedPivotY = pivotRelative ? pivotY * height : pivotY;
        }

        private static float valueAt(float[] times, float[] keys, float time) {
            if (time <= times[0]) {
                return keys[0];
            }
            for (int i = 1; i < times.length; i++) {
                if (time <= times[i]) {
                    float span = times[i] - times[i - 1];
                    float fraction = span <= 0 ? 1f : (time - times[i - 1]) / span;
                    return keys[i - 1] + (keys[i] - keys[i - 1]) * fraction;
                }
            }
            return keys[times.length - 1];
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            float time = interpolatedTime * getDuration();
            float value = valueAt(times, values, time);
            switch (kind) {
                case TRANSLATE:
                    t.getMatrix().setTranslate(value, valueAt(times, secondValues, time));
                    break;
                case SCALE:
                    t.getMatrix().setScale(value, value, resolvedPivotX, resolvedPivotY);
                    break;
                default:
                    t.getMatrix().setRotate(value, resolvedPivotX, resolvedPivotY);
                    break;
            }
        }
    }
}
