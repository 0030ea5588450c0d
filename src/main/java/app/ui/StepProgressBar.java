/*
 * Lays out a LinearLayout of numbered step markers with spacer lines between them. setProgress
 * stores the step count and the current step and appends markers colored by their position
 * relative to that step. getProgressText formats the same two values for display. onMeasure keeps
 * the parent's width but fixes the height to a dimension resource. completedCount is separate
 * state that only the static accessors read or write.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.cyterex.apps.pingit.R;

public class StepProgressBar extends LinearLayout {

    private int totalSteps;
    private int currentStep;
    private int completedCount;


    public StepProgressBar(Context context) {
        this(context, null);
    }

    public StepProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static int getCompletedCount(StepProgressBar bar) {
        return bar.completedCount;
    }

    public static int setCompletedCount(StepProgressBar bar, int value) {
        // Returns the value it stored, so a caller can use it in the same expression.
        bar.completedCount = value;
        return value;
    }

    // The pair holds the number of steps first and the step reached second.
    public void setProgress(IntPair currentStage) {
        // buildSteps only adds views, so a second call appends a new set of markers after the
        // existing ones.
        totalSteps = currentStage.first;
        currentStep = currentStage.second;

        buildSteps(totalSteps, currentStep);
    }

    private void buildSteps(int total, int completed) {
        for (int i = 0; i < total; i++) {
            int size = getResources().getDimensionPixelSize(R.dimen.progress_point_size);
            LayoutParams pointParams = new LayoutParams(size, size);
            pointParams.setMargins(0, 0, 0, 0);
            pointParams.gravity = Gravity.CENTER;

            ProgressTickLayout point;

            // Steps before the current one are drawn as completed, the current one in the
            // current-step color, and later ones in the next-step color, numbered from 1. Example:
            // total 4, current 1 gives marker 1 completed, marker 2 current, and markers 3 and 4
            // next.
            if (i < completed) {
                point = new ProgressTickLayout(this, getContext(), ContextCompat.getColor(getContext(), R.color.colorProgressCompletedStep), i + 1, TickState.COMPLETED);
            } else if (i == completed) {
                point = new ProgressTickLayout(this, getContext(), ContextCompat.getColor(getContext(), R.color.colorProgressCurrentStep), i + 1, TickState.INCOMPLETE);
            } else {
                point = new ProgressTickLayout(this, getContext(), ContextCompat.getColor(getContext(), R.color.colorProgressNextStep), i + 1, TickState.INCOMPLETE);
            }
            point.setLayoutParams(pointParams);
            addView(point);

            // Spacers go only between markers, so n markers get n-1 spacers. Zero width with
            // weight 1 makes them share the leftover width equally, and each is 5 pixels tall.
            if (i < total - 1) {
                int spacing = getResources().getDimensionPixelSize(R.dimen.progress_spacer_margin);
                LayoutParams spacerParams = new LayoutParams(0, 5, 1f);
                spacerParams.setMargins(spacing, 0, spacing, 0);
                spacerParams.gravity = Gravity.CENTER;

                View spacer = new View(getContext());
                spacer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorProgressSpacer));
                spacer.setLayoutParams(spacerParams);
                addView(spacer);
            }
        }
    }

    public String getProgressText() {
        // currentStep is zero-based, so one is added. Example: current 1 of 4 steps passes 2 and 4
        // to the format string.
        return String.format(StringDecoder.resolve("", (short) (KeySource.key() ^ 0x22c2)), currentStep + 1, totalSteps);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int originalWidth = widthMeasureSpec;

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int desiredHeight = getContext().getResources().getDimensionPixelSize(R.dimen.progress_bar_height);
        // After super has measured the children, the width is taken from the incoming spec
        // whatever its mode, and the height is always the resource value.
        int strictWidth = MeasureSpec.getSize(originalWidth);
        setMeasuredDimension(strictWidth, desiredHeight);
    }
}
