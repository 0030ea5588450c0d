package app.ui;

import android.content.Context;
import android.graphics.Paint;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cyterex.apps.pingit.R;

public class ProgressTickLayout extends FrameLayout {

    private final int tickSize;

    // Radius
    private final float pointSize;

    private final Paint paint;

    // Owner
    public final StepProgressBar owner;

    // Text size
    private final float textSize;

    public ProgressTickLayout(StepProgressBar progressBar, Context context, int fillColor, int position, TickState style) {
        super(context);
        owner = progressBar;
        textSize = context.getResources().getDimensionPixelSize(R.dimen.progress_font_size);
        tickSize = context.getResources().getDimensionPixelSize(R.dimen.progress_tick_size);
        StepProgressBar.setCompletedCount(owner, context.getResources().getDimensionPixelSize(R.dimen.progress_point_size));
        pointSize = (float) StepProgressBar.getCompletedCount(owner) / 2.0F;
        paint = new Paint();
        paint.setAntiAlias(true);
        CircleBadgeView point = new CircleBadgeView(this, context, progressBar, fillColor, style, position);
        addView(point);
        if (style == TickState.COMPLETED) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(tickSize, tickSize, Gravity.CENTER);
            ImageView tick = new ImageView(context);
            tick.setImageDrawable(getResources().getDrawable(R.drawable.progress_tick));
            tick.setLayoutParams(params);
            addView(tick);
        }
    }

    public static float getPointSize(ProgressTickLayout l) {
        return l.pointSize;
    }

    public static float getTextSize(ProgressTickLayout l) {
        return l.textSize;
    }

    public static Paint getPaint(ProgressTickLayout l) {
        return l.paint;
    }
}
