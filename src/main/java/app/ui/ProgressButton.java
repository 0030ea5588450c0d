/*
 * Button with a loading state. setLoading saves and clears the compound drawables, stops clicks,
 * blocks touches on the whole host Activity window and announces the change for accessibility;
 * leaving the state puts the drawables back. While loading, onDraw paints an icon centred on the
 * button. For icons that are not Animatable it sets the drawable level from an endlessly repeating
 * alpha animation and asks for a redraw every frame. init reads the icon, text size and font path
 * from styled attributes and falls back to resource defaults.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import java.util.Arrays;

public class ProgressButton extends AppCompatButton
{
    /**
     * Top of the Drawable level range; the animation's 0..1 alpha is scaled onto 0..10000.
     */
    private static final int MAX_LEVEL = 10000;
    /**
     * Length of one fade cycle in milliseconds.
     */
    private static final int ANIMATION_DURATION = 1000;

    private float textSize;
    private String fontPath;
    private Drawable icon;
    /**
     * Written only by showLoadingText and showIdle; read by onDraw and, through setLoading, by
     * setTouchBlocked.
     */
    private boolean loading = false;
    private Animation fadeAnimation;
    /**
     * True only when init built fadeAnimation and transformation for an icon that is not
     * Animatable.
     */
    private boolean animating;
    private Transformation transformation;
    /**
     * When set, onDraw starts an Animatable icon on the next loading frame and then clears the
     * flag.
     */
    private boolean pendingStart;
    /**
     * Left, top, right and bottom compound drawables captured when loading starts and restored by
     * showIdle.
     */
    private Drawable[] savedDrawables;
    public ProgressButton(Context context) {
        super(context);
        init(context, null, 0);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private Activity getActivity() {
        Context context = getContext();
        return (context instanceof Activity) ? (Activity) context : null;
    }

    private void init(Context context, AttributeSet attrs, int defaultStyleAttribute) {
        // Buttons built in code have no XML attributes, so the default theme style is applied to
        // them instead.
        if (attrs == null) {

            TextViewStyler.applyStyle(getContext(), ThemeStyle.defaultStyle, this);
        }


        setGravity(Gravity.CENTER);
        setAllCaps(false);
        setSupportAllCaps(false);
        TypedArray arrs = context.obtainStyledAttributes(attrs, ResourceIds2.STYLEABLE);
        try {
            if(arrs.hasValue(ResourceIds2.ICON)) {
                this.icon = arrs.getDrawable(ResourceIds2.ICON);
            } else {
                this.icon = getResources().getDrawable(ResourceIds30.DEFAULT_ICON);
            }

            // Read in pixels; 0 means unset, and applyTextSize then keeps the current size.
            this.textSize = arrs.getDimension(ResourceIds2.TEXT_SIZE, 0.0f);
            if(arrs.hasValue(ResourceIds2.FONT_PATH)) {
                this.fontPath = arrs.getString(ResourceIds2.FONT_PATH);
            } else {
                this.fontPath = getResources().getString(ResourceIds10.defaultFontPath);
            }
        } finally {
            // release the TypedArray so that it can be reused.
            arrs.recycle();
        }

        this.applyTextSize(this, textSize);
        this.applyFont(this, fontPath);

        if(icon != null) {
            // Bounds must be set or draw paints nothing; the intrinsic size is used.
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            // Animatable icons run their own animation. Other icons get a 0-to-1 alpha animation
            // that restarts every second, and onDraw turns its value into the drawable level.
            if (!(icon instanceof Animatable)) {
                fadeAnimation = new AlphaAnimation(0.0F, 1.0F);
                fadeAnimation.setRepeatMode(Animation.RESTART);
                fadeAnimation.setRepeatCount(Animation.INFINITE);
                fadeAnimation.setDuration(ANIMATION_DURATION);
                fadeAnimation.setInterpolator(new LinearInterpolator());
                // The cycle's start time is fixed at the first frame that queries it in onDraw,
                // not when it is built.
                fadeAnimation.setStartTime(Animation.START_ON_FIRST_FRAME);
                animating = true;
                transformation = new Transformation();
            }
        }

    }

    /**
     * Acts on the entire Activity window, not only this button, and does nothing when the context
     * is not an Activity. While touches are blocked, the decor view's accessibility delegate is
     * replaced.
     */
    private void setTouchBlocked(boolean touchBlocked) {
        Activity activity = getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            View view = window.getDecorView();
            if (touchBlocked) {
                window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                view.setAccessibilityDelegate(
                        new AnnounceAccessibilityDelegate(this));
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                view.setAccessibilityDelegate(null);
            }
        }
    }

    private void showIdle(String title) {
        setText(title);
        if (savedDrawables != null) {
            setCompoundDrawablesWithIntrinsicBounds(savedDrawables[0], savedDrawables[1], savedDrawables[2], savedDrawables[3]);
        }
        announceForAccessibility(getContext().getString(ResourceIds10.loadingFinishedAnnouncement));
        loading = false;
    }

    private void showLoadingText(String title) {
        setText(title);
        // The four drawables are copied so they survive being cleared on the next line.
        savedDrawables = Arrays.copyOf(getCompoundDrawables(), 4);
        setCompoundDrawables(null, null, null, null);
        announceForAccessibility(getContext().getString(ResourceIds10.loadingStartedAnnouncement));
        loading = true;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Order matters: showLoadingText or showIdle updates the loading field first, and
     * setTouchBlocked then reads that field rather than the argument. A null Boolean throws when
     * it is unboxed.
     */
    public void setLoading(Boolean loading, String text) {
        setClickable(!loading);
        if (loading) {
            showLoadingText(text);
        } else {
            showIdle(text);
        }
        setTouchBlocked(this.loading);
    }
    /**
     * Reads five framework attributes from a style resource. obtainStyledAttributes expects the
     * attribute ids in ascending order, so the array is sorted first, and the indices 0 to 4 below
     * then refer to positions in the sorted array. The resource lookups fall back to res itself
     * when an attribute is absent.
     */
    public void applyStyle(int res) {
        int[] sortedAttributes =
                new int[]{
                        android.R.attr.background,
                        android.R.attr.clickable,
                        android.R.attr.textColor,
                        android.R.attr.width,
                        android.R.attr.height,
                };
        Arrays.sort(sortedAttributes);
        Context context = getContext();
        TypedArray a = context.obtainStyledAttributes(res, sortedAttributes);
        int textColorResId = a.getResourceId(0, res);
        int backgroundResId = a.getResourceId(1, res);
        boolean clickable = a.getBoolean(2, true);
        int height = (int) a.getDimension(3, 0);
        int width = a.getInt(4, 0);


        setTextColor(ContextCompat.getColorStateList(context, textColorResId));
        setBackgroundResource(backgroundResId);
        setClickable(clickable);
        setGravity(Gravity.CENTER);
        setHeight(height);
        setWidth(width);

        // Asks for a redraw and a new layout so the new colours and size take effect.
        invalidate();
        requestLayout();

        a.recycle();

        // The content description starts from the current button text, and further text is
        // appended to it.
        StringBuilder description = new StringBuilder().append((Object) getText());
        short key = (short) (SeedGenerator2.nextInt() ^ 0x6ed3);
        short offset = (short) (SeedGenerator2.nextInt() ^ 0x5f52);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.of(c);
            codes[count] = codec.fromValue(key + count + codec.toValue(c) + offset);
            count++;
        }
        setContentDescription(description.append(new String(codes, 0, count)).toString());
    }


    /**
     * Replaces only the icon. The fade animation is not rebuilt, so animating keeps the state init
     * chose for the earlier icon.
     */
    public void setIconResource(int resId) {
        icon = getResources().getDrawable(resId);
        if(icon != null) {
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        }
    }


    /**
     * Treats the value as pixels and converts it to sp by dividing by display density, e.g. 48px
     * at density 3 gives 16sp. Zero returns early.
     */
    public void applyTextSize(ProgressButton button, float textSize) {
        if(textSize == 0.0f) return;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        if(button != null) {
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize/metrics.density);
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The icon is drawn only while loading, over the text already drawn by super.
        if(icon != null && loading) {
            int halfWidth = this.getWidth() / 2;
            int halfHeight = this.getHeight() / 2;
            canvas.save();
            // Centres the icon using its minimum size, e.g. a 200x60 button with a 40x40 icon
            // gives a translation of (80, 10).
            canvas.translate(halfWidth - icon.getMinimumWidth() / 2, halfHeight - icon.getMinimumHeight() / 2);
            icon.draw(canvas);
            canvas.restore();
            long currentTime = getDrawingTime();
            if(animating) {
                // Samples the looping animation at the current drawing time and maps alpha 0..1 to
                // level 0..10000, e.g. 0.25 gives 2500.
                fadeAnimation.getTransformation(currentTime, transformation);
                float time =  transformation.getAlpha();
                try {
                    icon.setLevel((int) (MAX_LEVEL * time));
                } catch (Exception e) {
                    Logger3.logException(e);
                }
                // Keeps asking for frames so the level goes on advancing while loading.
                ViewCompat.postInvalidateOnAnimation(this);
            }
            if(pendingStart) {
                if (icon instanceof Animatable) {
                    ((Animatable) icon).start();
                    this.pendingStart = false;
                }
            }
        }
    }


    /**
     * Loads a Typeface from the asset path on every call and applies it to the button argument,
     * not to this. createFromAsset throws if the asset is missing.
     */
    public void applyFont(ProgressButton button, String fontPath) {
        Typeface myTypeface = Typeface.createFromAsset(this.getContext().getAssets(), fontPath);
        button.setTypeface(myTypeface);
    }

}
