/*
 * Custom View that draws snowflakes falling across it using repeating translate animations.
 * initSnowflakes prepares three drawable sizes and onSizeChanged records the view size. start
 * builds one animated drawable per flake from that size, and onDraw paints them and invalidates
 * again, so frames keep coming until stop clears the list.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class SnowfallView extends View {

    private Drawable[] snowflakes = null;

    private final List<Drawable> activeFlakes = new ArrayList<Drawable>();
    private int flakeCount = 10;

    private boolean running;
    private final int spacing = 12;
    private List<Integer> xPositions;
    private List<Integer> shuffledPositions;
    private int width;
    private int height;

    private void initSnowflakes() {
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);

        snowflakes = new Drawable[3];

        // each flake is drawn smaller than the previous one
        for (int s = 0; s < snowflakes.length; s++) {
            snowflakes[s] = this.getResources().getDrawable(R.drawable.snow);
            // Bounds shrink with the index; for example, a 30 by 30 drawable becomes 30, 15 and 10
            // pixels square.
            snowflakes[s].setBounds(0, 0, snowflakes[s].getIntrinsicWidth() / (s + 1), snowflakes[s].getIntrinsicHeight()
                    / (s + 1));
        }
    }

    public SnowfallView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initSnowflakes();
    }

    public SnowfallView(Context context) {
        super(context);

        initSnowflakes();
    }

    public void start() {
        running = true;

        Random rnd = new Random();
        LinearInterpolator interpolator = new LinearInterpolator();

        // Requires a recorded size: with width below 2 or height 0, rnd.nextInt receives 0 below
        // and throws IllegalArgumentException.
        flakeCount = Math.max(width, height) / 5;

        int max = Math.max(width, height);
        xPositions = new ArrayList<Integer>();
        shuffledPositions = new ArrayList<Integer>();
        // The x positions step by 5 and there are max/5 of them, the same as flakeCount, so
        // xPositions.get(k) stays in range; for example, 400 by 800 gives 160 flakes at 5, 10, up
        // to 800.
        for (int q = 0; q < max / 5; q++) {
            xPositions.add((q + 1) * 5);
            shuffledPositions.add((q + 1) * 5);
        }

        Collections.shuffle(xPositions);
        Collections.shuffle(shuffledPositions);

        int quarter = width / 4;
        int half = width / 2;

        activeFlakes.clear();
        for (int k = 0; k < flakeCount; ++k) {
            float startX = xPositions.get(k);
            // With width 400, quarter is 100 and half is 200, so a flake ends between 99 pixels
            // left and 100 pixels right of its start, and 30 pixels below the bottom.
            float endX = xPositions.get(k) + quarter - rnd.nextInt(half);
            float endY = height + 30;

            TranslateAnimation animation = new TranslateAnimation(startX, endX, 0, endY);
            // Duration grows with height: at 800 it ranges from 800 to 10399 ms, and the start
            // offset spreads first appearances over up to 7999 ms.
            animation.setDuration(height + rnd.nextInt(height * 12));
            animation.setRepeatCount(Animation.INFINITE);
            animation.initialize(width, height, width, height);

            animation.setInterpolator(interpolator);

            activeFlakes.add(new AnimatedDrawable(
                    snowflakes[(int) (Math.random() * (double) snowflakes.length)], animation));

            animation.setStartOffset(rnd.nextInt(height * 10));
            animation.startNow();
        }

        invalidate();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (running) {
            for (int m = 0; m < flakeCount; ++m) {
                Drawable flake = activeFlakes.get(m);

                canvas.save();

                flake.draw(canvas);

                canvas.restore();
            }

            // Requests the next frame, which keeps the flakes moving while running is true.
            invalidate();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        width = w;
        height = h;
    }

    public void stop() {
        running = false;

        activeFlakes.clear();
        invalidate();
    }
}
