/*
 * Click listener that ends its EffectPreviewActivity with RESULT_CANCELED and attaches a result
 * Intent carrying one int extra whose value is zero.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public class CloseWithResultListener implements View.OnClickListener {

	public final EffectPreviewActivity activity;
	
	public CloseWithResultListener(EffectPreviewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
        Intent returnIntent = new Intent();
        // The extra's name is built one code point at a time through CharCodec, each shifted by
        // three times a key derived from StringKey.value() plus its index.
        short extraKey = (short) (StringKey.value() ^ 0x4076);
        int[] extraCodes = new int["".length()];
        CodePointReader extraReader = new CodePointReader("");
        int extraLength = 0;
        while (extraReader.hasNext()) {
            int codePoint = extraReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            extraCodes[extraLength] = codec.fromCode(extraKey + extraKey + extraKey + extraLength + codec.toCode(codePoint));
            extraLength++;
        }
        returnIntent.putExtra(new String(extraCodes, 0, extraLength), 0);
        // The result has to be set before finish(), or the caller would not receive this Intent
        // with the cancelled code.
        activity.setResult(Activity.RESULT_CANCELED, returnIntent);
        activity.finish();
	}
}
