/*
 * When the bound view is clicked, logs a warning and closes the effect preview screen as
 * cancelled, returning an intent that holds a -1 extra.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public class CancelClickListener2 implements View.OnClickListener {
    public final EffectPreviewActivity activity;

    public CancelClickListener2(EffectPreviewActivity effectPreviewActivity) {
        this.activity = effectPreviewActivity;
    }

    @Override
    public void onClick(View view) {
        // The warning's tag and message both come from StringDecryptor calls seeded from
        // RandomSource values.
        LogUtil.warning(StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ -27182), (short) (RandomSource.nextInt() ^ -29495)), StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 232)));
        Intent intent = new Intent();
        // The extra's key is built character by character from CharReader output, each code unit
        // shifted by three times this seed plus its position.
        short nextRandomInt = (short) (RandomSource2.nextRandomInt() ^ 22862);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            iArr[i] = forCodePoint.decodeChar(nextRandomInt + nextRandomInt + nextRandomInt + i + forCodePoint.cipherKey(nextChar));
            i++;
        }
        // The -1 value travels beside RESULT_CANCELED in the returned intent.
        intent.putExtra(new String(iArr, 0, i), -1);
        // The result is set before finish() so it is in place when the activity closes and its
        // result goes back to the caller.
        this.activity.setResult(Activity.RESULT_CANCELED, intent);
        this.activity.finish();
    }
}
