/*
 * On click, reads the entered amount from the AmountEntryActivity, returns it to the calling
 * screen in the result Intent with RESULT_OK, and closes the activity.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Returns the entered amount to the calling screen.
 */

public class ReturnResultClickListener implements View.OnClickListener {

    public final AmountEntryActivity activity;

    public ReturnResultClickListener(AmountEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Get the amount entered and return it
        Intent resultIntent = new Intent();
        // The text is returned as typed, with no validation; an empty field gives an empty string.
        String enteredAmount = AmountEntryActivity.getAmountField(activity).getText().toString();
        short seed = (short) (RandomSource.nextInt() ^ 0xADEB);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[count] = codec.encode(codec.decode(codePoint) - (seed + seed + seed + count));
            count++;
        }
        resultIntent.putExtra(new String(codePoints, 0, count)
                , enteredAmount);
        // The result has to be set before finish so the calling screen receives it.
        activity.setResult(Activity.RESULT_OK, resultIntent);
        activity.finish();
    }
}
