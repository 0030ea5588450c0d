/*
 * Wraps a drawable and draws it through the current frame of an optional Animation. draw saves the
 * canvas, applies the animation's matrix for the current animation time, draws the wrapped
 * drawable, then restores the canvas. Without an animation it draws the drawable unchanged.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

public class AnimatedDrawable extends WrapperDrawable {

    private Animation animation;
    /**
     * One Transformation is reused on every draw, so drawing allocates nothing.
     */
    private Transformation transformation = new Transformation();

    public AnimatedDrawable(Drawable wrapped, Animation animation) {
        super(wrapped);
        this.animation = animation;
    }

    @Override
    public void draw(Canvas canvas) {
        Drawable drawableForDisplaying = getWrapped();
        if (drawableForDisplaying != null) {
            // The restore count returned here undoes exactly this save, so the matrix does not
            // leak into later drawing.
            int restoreCount = canvas.save();
            if(animation != null) {
                animation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), transformation);
                canvas.concat(transformation.getMatrix());
            }
            drawableForDisplaying.draw(canvas);
            canvas.restoreToCount(restoreCount);
        }
    }
}
