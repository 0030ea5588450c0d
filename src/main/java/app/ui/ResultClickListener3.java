/*
 * Click handler that closes an EffectPreviewActivity in a way chosen by the action code it was
 * built with. Action 2220 just finishes the activity. Any other code finishes it with
 * RESULT_CANCELED and an intent that carries one integer extra, set to 0, under a key built at
 * runtime.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public class ResultClickListener3 implements View.OnClickListener {

	public final EffectPreviewActivity activity;

	public final int action;

	public ResultClickListener3(EffectPreviewActivity activity, int action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public void onClick(View v) {
		// Only the exact value 2220 skips setting a result, so the caller then gets whatever
		// result was set earlier, or RESULT_CANCELED if none was set.
		if (this.action == 2220) {
			this.activity.finish();
		} else {
			Intent intent = new Intent();
			short seed = (short)(SeedGenerator2.nextInt() ^ 0x1f0b);
			short offset = (short)(SeedGenerator2.nextInt() ^ 0x7f57);
			int[] codePoints = new int["".length()];
			CharReader reader = new CharReader("");
			int index = 0;
			while (reader.hasNext()) {
				int ch = reader.nextChar();
				CodeUnitType type = CodeUnitType.forCodePoint(ch);
				codePoints[index] = type.decodeChar(seed + index + type.charValue(ch) + offset);
				index++;
			}
			intent.putExtra(new String(codePoints, 0, index), 0);
			(this.activity).setResult(Activity.RESULT_CANCELED, intent);
			(this.activity).finish();
		}
	}

}
