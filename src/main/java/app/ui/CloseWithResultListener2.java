/*
 * Click handler that closes EffectActivity with result code 555 and an intent holding two boolean
 * extras: one always true, the other the activity's extra flag. The second key is built by
 * subtracting the key plus the character's position from each code point.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

/**
 * Activity result listener <code>EffectActivity</code>
 */
public class CloseWithResultListener2 implements View.OnClickListener {
    public final EffectActivity activity;

    public CloseWithResultListener2(EffectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffff9750)), true);
        boolean extraFlag = EffectActivity.getExtraFlag(activity);
        short key = (short) (SeedSource.nextInt() ^ 0x4271);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[index] = codec.fromCode(codec.toCode(codePoint) - (key + index));
            index++;
        }
        intent.putExtra(new String(codes, 0, index), extraFlag);
        // setResult has to come before finish, or the caller would not get this intent.
        activity.setResult(555, intent);
        activity.finish();
    }
}
