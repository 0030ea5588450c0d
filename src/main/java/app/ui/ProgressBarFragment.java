/*
 * Fragment that shows a progress bar and animates it toward a target value. onCreateView must run
 * before setProgressAnimated or setProgress. It inflates the layout, finds the bar, and creates
 * the handler and the runnable that starts the animation.
 */
package app.ui;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ProgressBar;

import com.cyterex.apps.pingit.R;

public class ProgressBarFragment extends BaseFragment {
    private ObjectAnimator anim;
    private Handler handler;
    private ProgressBar progressBar;
    private View rootView;
    private Runnable touch;

    /**
     * Sets the bar to n at once and updates the accessibility description. After a 400 ms delay it
     * starts a 550 ms overshooting animation from n to max, on a property name built by the loop
     * below.
     */
    public void setProgressAnimated(int n, int max) {
        ProgressBar bar = this.progressBar;
        short key = (short) (SeedGenerator.seedInt() ^ 0xffffd1b4);
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            chars[length] = type.decodeChar(type.cipherKey(codePoint) - (key + length));
            length++;
        }
        this.anim = ObjectAnimator.ofInt(bar, new String(chars, 0, length), n, max);
        this.anim.setDuration(550);
        this.anim.setInterpolator(new OvershootInterpolator());
        this.progressBar.setProgress(n);
        // The description uses max divided by 100 with integer division, so a max of 5000 reads as
        // 50 and a max of 150 reads as 1.
        this.rootView.setContentDescription(getString(R.string.progress_bar_text) + (max / 100) + getString(R.string.progress_bar_status));
        // The runnable reads anim when it fires. If a second call replaces anim before then, every
        // pending post starts the newest animator.
        this.handler.postDelayed(this.touch, 400);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.rootView = inflater.inflate(R.layout.fragment_custom_progressbar_lite, container, false);
        this.progressBar = (ProgressBar) this.rootView.findViewById(R.id.progressIndicator);
        this.handler = new Handler();
        this.touch = () -> this.anim.start();
        return this.rootView;
    }

    public void setProgress(int progress) {
        this.progressBar.setProgress(progress);
    }
}
