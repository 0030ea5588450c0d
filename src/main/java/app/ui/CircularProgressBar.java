/*
 * Draws an arc fitted into a square that either animates toward a target progress or, when
 * indeterminate, repeatedly grows and shrinks while rotating. init reads colour, sizes and
 * durations once. onMeasure and onSizeChanged fix the square size and the arc bounds, and onDraw
 * reads the angle, offset and progress fields, which the static setters let code outside the view
 * write. startAnimation rebuilds the animators for the current mode and runs on attach with
 * autostart, on becoming visible or on a mode switch; detaching or hiding cancels the animators
 * and drops them.
 */
package app.ui;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.cyterex.apps.pingit.R;

/**
 * A circular progress indicator that draws either a determinate arc or an
 * indeterminate, swooping arc.
 */
public class CircularProgressBar extends View {

    /**
     * This is the sweep, in degrees, that each indeterminate swoop starts from and shrinks back
     * to.
     */
    private static final float DEFAULT_SWEEP_ANGLE = 15f;

    /**
     * This is the length of one full indeterminate cycle; it is split evenly across the steps.
     */
    private int animDuration;
    /**
     * This is the duration of the single determinate spin from baseAngle to baseAngle + 360.
     */
    private int swoopDuration;
    /**
     * This is the duration of each determinate progress animation.
     */
    private int syncDuration;
    /**
     * This is the number of swoops chained per indeterminate cycle, and the divisor for their
     * angles and durations.
     */
    private int steps;
    /**
     * This is the progress value requested through attributes or setProgress; progress holds the
     * value actually drawn.
     */
    private float targetProgress;
    private int strokeWidth;
    private float progress;
    /**
     * This progress value maps to a full 360° arc.
     */
    private float maxProgress;
    private boolean indeterminate;
    private boolean autoStart;
    private int color;

    /**
     * This is the arc length drawn in indeterminate mode.
     */
    private float sweepAngle;
    /**
     * This is the configured start angle; startAngle moves away from it while animating.
     */
    private float baseAngle;
    private float startAngle;
    /**
     * This extra rotation is added to startAngle only when drawing in indeterminate mode.
     */
    private float arcOffset;

    private Paint paint;
    private RectF arcBounds;

    /**
     * This is the side of the square the arc is fitted into.
     */
    private int size = 0;
    private AnimatorSet animatorSet;
    private ValueAnimator rotateAnimator;
    private ValueAnimator progressAnimator;


    public CircularProgressBar(Context context) {
        super(context);
        init(null, 0);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public CircularProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * Running animators are cancelled first so that two generations never write the same fields.
     */
    private void startAnimation() {
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.cancel();
        }

        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }

        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }

        if (!indeterminate) {
            // The determinate mode makes one decelerating spin (a base of -90 runs to 270) while
            // the arc fills linearly.
            startAngle = baseAngle;
            rotateAnimator = ValueAnimator.ofFloat(startAngle, baseAngle + 360f);
            rotateAnimator.setDuration(swoopDuration);
            rotateAnimator.setInterpolator(new DecelerateInterpolator(2));
            rotateAnimator.addUpdateListener(new StartAngleUpdateListener(this));
            rotateAnimator.start();

            // Progress is reset to 0 so that the arc visibly refills on every restart.
            progress = 0f;
            progressAnimator = ValueAnimator.ofFloat(0, targetProgress);
            progressAnimator.setDuration(syncDuration);
            progressAnimator.setInterpolator(new LinearInterpolator());
            progressAnimator.addUpdateListener(new ProgressUpdateListener(this));
            progressAnimator.start();
        } else {
            sweepAngle = DEFAULT_SWEEP_ANGLE;

            animatorSet = new AnimatorSet();

            AnimatorSet prevSet = null, nextSet;

            // Each swoop set is chained after the previous one, so with 3 steps the three sets run
            // one after another.
            for (int k = 0; k < steps; k++) {
                nextSet = createSwoopSet(k);

                AnimatorSet.Builder builder = animatorSet.play(nextSet);
                if (prevSet != null)
                    builder.after(prevSet);

                prevSet = nextSet;
            }

            animatorSet.addListener(new AnimationCancelListener(this));
            animatorSet.start();
        }
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Load attributes
        readAttributes(attrs, defStyle);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        updatePaint();

        arcBounds = new RectF();
    }

    private AnimatorSet createSwoopSet(final float step) {
        // With steps = 3, max = 360·2/3 + 15 = 255°, and step k starts at -90 + 240k, so step 0
        // starts at -90° and step 1 at 150°.
        final float max = 360f * (steps - 1) / steps + DEFAULT_SWEEP_ANGLE;
        final float start = -90f + step * (max - DEFAULT_SWEEP_ANGLE);

        // First move: grow arc & rotate partially
        ValueAnimator growArcAnimator = ValueAnimator.ofFloat(DEFAULT_SWEEP_ANGLE, max);
        // Each of the four animators lasts animDuration / steps / 2 with integer division: 4000 ms
        // over 3 steps gives 1333 / 2 = 666 ms, so a step takes 1332 ms.
        growArcAnimator.setDuration(animDuration / steps / 2);
        growArcAnimator.setInterpolator(new DecelerateInterpolator(1));
        growArcAnimator.addUpdateListener(new ViewAnimatorListener(this));

        // Rotation per step is 720/steps degrees, split into two halves; with 3 steps, step 0
        // turns 0→120 and then 120→240, and a whole cycle covers 720°.
        ValueAnimator partialRotateAnimator = ValueAnimator.ofFloat(720f * step / steps, 720f * (step + .5f) / steps);
        partialRotateAnimator.setDuration(animDuration / steps / 2);
        partialRotateAnimator.setInterpolator(new LinearInterpolator());
        partialRotateAnimator.addUpdateListener(new AnimationUpdateListener2(this));

        // Second move: shrink arc & rotate further
        ValueAnimator shrinkArcAnimator = ValueAnimator.ofFloat(start, start + max - DEFAULT_SWEEP_ANGLE);
        shrinkArcAnimator.setDuration(animDuration / steps / 2);
        shrinkArcAnimator.setInterpolator(new DecelerateInterpolator(1));
        shrinkArcAnimator.addUpdateListener(new AnimationOffsetListener(this, max, start));

        ValueAnimator completeRotateAnimator = ValueAnimator.ofFloat(720f * (step + .5f) / steps, 720f * (step + 1) / steps);
        completeRotateAnimator.setDuration(animDuration / steps / 2);
        completeRotateAnimator.setInterpolator(new LinearInterpolator());
        completeRotateAnimator.addUpdateListener(new AnimatorUpdateAdapter(this));

        AnimatorSet set = new AnimatorSet();
        set.play(growArcAnimator).with(partialRotateAnimator);
        // Growing runs alongside the first half-rotation; shrinking and the second half-rotation
        // start only after the first half-rotation ends.
        set.play(shrinkArcAnimator).with(completeRotateAnimator).after(partialRotateAnimator);

        return set;
    }

    /**
     * These static accessors expose the private angle and progress fields to other classes; the
     * setters return the value they wrote.
     */
    public static float getStartAngle(CircularProgressBar bar) {
        return bar.startAngle;
    }

    private void updateBounds() {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();

        // The arc is inset by padding plus stroke width, reusing the left and top padding for the
        // far sides: size 120, padding 10 and stroke 4 give (14, 14, 106, 106).
        arcBounds.set(paddingLeft + strokeWidth,
                paddingTop + strokeWidth,
                size - paddingLeft - strokeWidth,
                size - paddingTop - strokeWidth);
    }

    public static float setProgressValue(CircularProgressBar bar, float value) {
        bar.progress = value;
        return value;
    }

    private void resumeAnimation() {
        startAnimation();
    }

    public static void restartAnimation(CircularProgressBar bar) {
        bar.startAnimation();
    }

    private void readAttributes(AttributeSet attrs, int defStyle) {
        // The styleable indices are 0 autostart, 1 duration, 2 steps, 3 swoop, 4 sync, 5 colour, 6
        // indeterminate, 7 max, 8 progress, 9 start angle and 10 thickness; each falls back to a
        // resource default.
        final TypedArray a = getContext().obtainStyledAttributes(attrs, Styleables.circularProgressBar, defStyle, 0);
        final Resources res = getResources();

        targetProgress = a.getFloat(8, res.getInteger(R.integer.mpb_default_progress));
        maxProgress = a.getFloat(7, res.getInteger(R.integer.mpb_default_max_progress));
        strokeWidth = a.getDimensionPixelSize(10, res.getDimensionPixelSize(R.dimen.mpb_default_thickness));
        indeterminate = a.getBoolean(6, res.getBoolean(R.bool.mpb_default_is_indeterminate));
        autoStart = a.getBoolean(0, res.getBoolean(R.bool.mpb_default_anim_autostart));
        baseAngle = a.getFloat(9, res.getInteger(R.integer.mpb_default_start_angle));
        // The drawn start angle begins at the configured base.
        startAngle = baseAngle;

        Resources appResources = getContext().getResources();
        String packageName = getContext().getPackageName();
        // Decode the name and type of a theme attribute to look up
        short nameKey = (short) (SeedSource.value() ^ 0xffff837d);
        int[] nameCodes = new int["".length()];
        CodeUnitReader nameReader = new CodeUnitReader("");
        int nameLength = 0;
        while (nameReader.hasNext()) {
            int unit = nameReader.next();
            CharCodec codec = CharCodec.forChar(unit);
            nameCodes[nameLength] = codec.encode(codec.decode(unit) - (nameKey + nameKey + nameLength));
            nameLength++;
        }
        String attrName = new String(nameCodes, 0, nameLength);
        // The resource type string is built the same way, but each unit is raised by the key plus
        // its index.
        short typeKey = (short) (SaltSource.value() ^ 0x15e2);
        int[] typeCodes = new int["".length()];
        CodeUnitReader typeReader = new CodeUnitReader("");
        int typeLength = 0;
        while (typeReader.hasNext()) {
            int unit = typeReader.next();
            CharCodec codec = CharCodec.forChar(unit);
            typeCodes[typeLength] = codec.encode(typeKey + typeLength + codec.decode(unit));
            typeLength++;
        }
        // getIdentifier returns 0 when the package has no such resource, which sends the colour
        // lookup to the accent fallback.
        int themeAttr = appResources.getIdentifier(attrName, new String(typeCodes, 0, typeLength), packageName);
        // Colour is chosen in this order: the explicit attribute, then the theme attribute found
        // above, then colorAccent on API 21 and later, then the default colour resource.
        if (a.hasValue(5)) {
            color = a.getColor(5, res.getColor(R.color.mpb_default_color));
        } else if (themeAttr != 0) {
            TypedValue colorRef = new TypedValue();
            getContext().getTheme().resolveAttribute(themeAttr, colorRef, true);
            color = colorRef.data;
        } else {
            // Use a default color from the set provided for this APK (since no explicit one could be found)
            color = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) ?
                    getContext().obtainStyledAttributes(new int[]{android.R.attr.colorAccent}).getColor(0, res.getColor(R.color.mpb_default_color)) :
                    res.getColor(R.color.mpb_default_color);
        }

        animDuration = a.getInteger(1, res.getInteger(R.integer.mpb_default_anim_duration));
        swoopDuration = a.getInteger(3, res.getInteger(R.integer.mpb_default_anim_swoop_duration));
        syncDuration = a.getInteger(4, res.getInteger(R.integer.mpb_default_anim_sync_duration));
        steps = a.getInteger(2, res.getInteger(R.integer.mpb_default_anim_steps));
        // The array is recycled only after every read from it.
        a.recycle();
    }

    public static float setArcOffset(CircularProgressBar bar, float value) {
        bar.arcOffset = value;
        return value;
    }

    /**
     * Unlike startAnimation, this cancels even idle animators and clears the references.
     */
    private void stopAnimations() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }

        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }

        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
    }

    public static float setStartAngle(CircularProgressBar bar, float value) {
        bar.startAngle = value;
        return value;
    }

    private void updatePaint() {
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.BUTT);
    }

    public static float setSweepAngle(CircularProgressBar bar, float value) {
        bar.sweepAngle = value;
        return value;
    }

    public int getColor2() {
        return color;
    }

    public int getThickness() {
        return strokeWidth;
    }

    /**
     * In determinate mode the drawn value animates from wherever it currently is, so a
     * mid-animation change continues instead of restarting from 0; in indeterminate mode the
     * target is only stored.
     */
    public void setProgress(float value) {
        targetProgress = value;

        if (!indeterminate) {
            if (progressAnimator != null && progressAnimator.isRunning()) {
                progressAnimator.cancel();
            }

            progressAnimator = ValueAnimator.ofFloat(progress, targetProgress);
            progressAnimator.setDuration(syncDuration);
            progressAnimator.setInterpolator(new LinearInterpolator());
            progressAnimator.addUpdateListener(new AnimationUpdateListener(this));
            progressAnimator.start();
        }

        invalidate();
    }

    public boolean isIndeterminate() {
        return indeterminate;
    }

    public void setIndeterminate(boolean indeterminate) {
        // The animation restarts only when the mode actually flips; setting the same mode again
        // leaves the running animation alone.
        boolean modeChanged = this.indeterminate != indeterminate;
        this.indeterminate = indeterminate;

        if (modeChanged) {
            startAnimation();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // With autostart off, nothing animates until visibility or the mode changes.
        if (autoStart) {
            resumeAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimations();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // In edit mode the target value is drawn instead of the animated one.
        float currentSweep = isInEditMode() ? targetProgress : progress; // HINT: preview inside IDE
        // Converts progress to degrees: 25 out of a max of 100 gives 90°.
        currentSweep = currentSweep / maxProgress * 360f;

        if (!indeterminate) {
            canvas.drawArc(arcBounds, startAngle, currentSweep, false, paint);
        } else {
            // The indeterminate arc ignores progress and draws sweepAngle from startAngle shifted
            // by arcOffset.
            canvas.drawArc(arcBounds, startAngle + arcOffset, sweepAngle, false, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();

        int width = getMeasuredWidth() - horizontalPadding;
        int height = getMeasuredHeight() - verticalPadding;

        // Keeps the view square: measured at 200×120 with 10 px padding on every side, the content
        // is 180×100, size becomes 100 and the view measures 120×120.
        size = width < height ? width : height;

        setMeasuredDimension(size + horizontalPadding, size + verticalPadding);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Here size is the smaller full dimension including padding, unlike onMeasure;
        // updateBounds subtracts the padding from it.
        size = w < h ? w : h;
        updateBounds();
    }

    @Override
    public void setVisibility(int visibility) {
        int oldVisibility = getVisibility();
        super.setVisibility(visibility);

        // Only a real change does any work: becoming VISIBLE restarts the animation, and becoming
        // GONE or INVISIBLE stops it.
        if (visibility != oldVisibility) {
            if (visibility == View.VISIBLE)
                startAnimation();
            else if (visibility == View.GONE || visibility == View.INVISIBLE)
                stopAnimations();
        }
    }

    public float getMax() {
        return maxProgress;
    }

    public void setMax(float max) {
        this.maxProgress = max;
        invalidate();
    }

    public float getProgress() {
        return targetProgress;
    }

    public void setColor(int color) {
        this.color = color;
        // The paint is rebuilt because onDraw draws with the shared paint object.
        updatePaint();

        invalidate();
    }

    public void setThickness(int dp) {
        // The value is used directly as the stroke width in pixels; the bounds are recomputed
        // because their inset includes the stroke.
        this.strokeWidth = dp;
        updatePaint();
        updateBounds();
        invalidate();
    }

}
