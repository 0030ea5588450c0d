/*
 * Counts down for the given time and logs the remaining milliseconds on each tick. When it
 * finishes it opens ZappConfirmationActivity from the fragment's host activity, using the
 * appcompat slide animations.
 */
package app.ui;

import android.content.Intent;
import android.os.CountDownTimer;

import androidx.appcompat.R;

/**
 * countdown timer that redirect to zapp confirmation screen
 */
public class RedirectCountdownTimer extends CountDownTimer {

    public final PaymentReviewFragment activity;

    public RedirectCountdownTimer(PaymentReviewFragment activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // The host activity is fetched three times, so the fragment must still be attached when
        // the timer ends.
        Intent intent = new Intent(PaymentReviewFragment.getHostActivity(activity), ZappConfirmationActivity.class);
        PaymentReviewFragment.getHostActivity(activity).startActivity(intent);
        // Called right after startActivity so that these two animations apply to this transition.
        PaymentReviewFragment.getHostActivity(activity).overridePendingTransition(R.anim.abc_slide_in_top, R.anim.abc_slide_in_bottom);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Concatenating with "" turns the remaining milliseconds into the logged string.
        LogUtil.verbose(StringDecryptor.unrotate("", (short) (KeyOffset.value() ^ 0xffffc1a5)), "" + millisUntilFinished);
    }
}
