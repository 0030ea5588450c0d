/*
 * Counts down for the payment activity. Each tick logs the remaining milliseconds, and finishing
 * returns result code 905 with a boolean extra set to false, then closes the activity.
 */
package app.ui;

import android.content.Intent;
import android.os.CountDownTimer;

public class CountdownTimerTask extends CountDownTimer {
    public final PayConnectActivity activity;

    public CountdownTimerTask(PayConnectActivity activity, long startTime, long interval) {
        super(startTime, interval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra((StringDecoder.decryptMix("", (short) (KeyProvider3.nextInt() ^ 0x16bd))), false);
        activity.setResult(905, resultIntent);
        activity.finish();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        String remaining = "" + millisUntilFinished;
        short seed = (short) (KeySourceB.seedInt() ^ 0xffff8d52);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints[index] = codec.encode(seed + seed + seed + index + codec.decode(codePoint));
            index++;
        }
        Logger2.verbose(new String(codePoints, 0, index), remaining);
        // Finishes early at the first tick reporting 30000 ms or less, so with a start time of
        // 90000 and an interval of 1000 the activity closes about 30 seconds before the timer
        // reaches zero.
        if (millisUntilFinished <= 30000) {
            onFinish();
        }
    }
}
