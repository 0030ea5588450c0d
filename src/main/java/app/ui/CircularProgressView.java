/*
 * A compound view, inflated from circular_progress, that shows a ProgressBar with a caption and
 * can animate the bar from zero up to a set value over one second with deceleration.
 */
package app.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

public class CircularProgressView extends FrameLayout {

    private final ProgressBar progressBar;
    private final TextView amountText;

    private int progressMax;

    /**
     * Animation length in milliseconds; nothing in this class changes it.
     */
    private long animationDuration = 1000;

    private ObjectAnimator animator;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the layout is added to this FrameLayout and rootView is this
        // view.
        View rootView = LayoutInflater.from(context).inflate(R.layout.circular_progress, this, true);

        progressBar = rootView.findViewById(R.id.progress_bar);
        //initial values for deterministic state
        progressBar.setMax(100);
        progressBar.setProgress(50);
        // Setting the secondary progress to the max keeps the secondary layer drawn full behind
        // the primary one.
        progressBar.setSecondaryProgress(progressBar.getMax());
        progressBar.setIndeterminate(false);

        amountText = rootView.findViewById(R.id.textViewAmount);
    }

    /**
     * Sets max, progress and caption together. For example, (60, 45, "45 s", true) gives max 60,
     * progress 45 and secondary 60, then animates the property named by decryptShiftSub from 0 to
     * 45 over 1000 ms.
     */
    public void setProgress(int maxSecond, int progressSecond, String textBelow, boolean animate) {

        progressMax = progressSecond;

        progressBar.setMax(maxSecond);
        progressBar.setProgress(progressMax);
        progressBar.setSecondaryProgress(progressBar.getMax());

        amountText.setText(textBelow);

        if (animate) {

            int[] values = {0, progressMax};
            animator = ObjectAnimator.ofInt(progressBar, StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffffbafb)), values);

            animator.setDuration(animationDuration);
            animator.setInterpolator(new DecelerateInterpolator(0.9f));
            animator.start();
        }
    }
}
