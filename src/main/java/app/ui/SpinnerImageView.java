/*
 * ImageView that shows a fixed spinner drawable and rotates it endlessly while visible, stopping
 * the rotation when hidden.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * An auto spinning ImageView.
 */
public class SpinnerImageView extends ImageView {

    private final int durationMillis = 800;
    private final int spinnerDrawable = ResourceIds30.spinner;
    private final int startOffset = 0;
    private final int rotationDegrees = 360;
    private final float pivot = 0.5f;

    /**
     * Only inflation calls onFinishInflate. A view built in code shows no drawable, and it does
     * not spin until setVisibility(View.VISIBLE) is called.
     */
    public SpinnerImageView(Context context) {
        super(context, null);
    }

    public SpinnerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpinnerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Clearing first drops any running rotation, so repeated calls replace the animation instead
     * of stacking. The rotation is one full turn about the view's centre, 800 ms per turn,
     * repeating forever.
     */
    private void startSpinning() {
        clearAnimation();
        Animation spinner = new RotateAnimation(0, rotationDegrees, Animation.RELATIVE_TO_SELF, pivot, Animation.RELATIVE_TO_SELF, pivot);
        spinner.setDuration(durationMillis);
        spinner.setRepeatCount(Animation.INFINITE);
        startAnimation(spinner);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setImageResource(spinnerDrawable);
        startSpinning();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            startSpinning();
        } else {
            clearAnimation();
        }
    }
}
