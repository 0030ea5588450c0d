package app.ui;

import android.os.CountDownTimer;
import android.view.View;

import com.cyterex.apps.pingit.R;

/**
 * Countdown that shows the remaining time as minutes and two-digit seconds on the owner's text
 * view. Within the last 30 seconds it turns the text red and shows an alert once, tracked by the
 * owner's flag. When it finishes it shows the expired layout and disables the OK button.
 */
public class ResendCountdownTimer extends CountDownTimer {
    public final AppToAppReviewActivity owner;
    public ResendCountdownTimer(AppToAppReviewActivity appToAppReviewActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = appToAppReviewActivity;
    }
    @Override
    public void onFinish() {
        AppToAppReviewActivity.getTimeElapsedText(owner).setText(StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xffffe797)));
        AppToAppReviewActivity.getExpiredLayout(owner).setVisibility(View.VISIBLE);
        AppToAppReviewActivity.getOkButton(owner).setEnabled(false);

    }

    @Override
    public void onTick(long millisUntilFinished) {
        // 754,321 ms gives 754 s, so sec is 34 and min is 12. Minutes wrap at 60, so hours are not
        // shown.
        int sec = (int)(millisUntilFinished / 1000) % 60 ;
        int min = (int)((millisUntilFinished / (1000*60)) % 60);

        String secstr = ""+sec;
        // Seconds below 10 get a prefix string, so 5 is shown with something before it.
        if(Integer.parseInt(secstr) < 10){
            short key = (short) (RandomSource.nextInt() ^ 0xffffc528);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharTable table = CharTable.of(codePoint);
                codePoints[length] = table.fromIndex(key + key + key + length + table.toIndex(codePoint));
                length++;
            }
            secstr = new String(codePoints, 0, length) + sec;
        }

        AppToAppReviewActivity.getTimeElapsedText(owner).setText(min
                + StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xffffab3b))
                + secstr);

        // The threshold is 30,000 ms. The owner's flag keeps the alert to a single showing, while
        // the red colour is set again on every tick.
        if(millisUntilFinished <= 30*1000){
            AppToAppReviewActivity.getTimeElapsedText(owner).setTextColor(owner.getResources().getColor(R.color.red));
            if(!AppToAppReviewActivity.isFlagged(owner)){
                owner.showAlertDialog(owner.getString(R.string.sendYourPayment),
                        owner.getString(R.string.sendYourPaymentMsg), false, null);
                AppToAppReviewActivity.setFlagged(owner, true);
            }
        }
    }
}
