/*
 * Dialog button handler that closes the review dialog and opens TopUpEntryActivity with three
 * extras: the stored path, a pair whose key and value are both computed at click time, and the
 * activity's balance text.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

public class LaunchActivityClickListener implements DialogInterface.OnClickListener {
    public final AppToAppReviewActivity activity;
    public final String path;

    public LaunchActivityClickListener(AppToAppReviewActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        activity.dismissDialog();
        Intent intent = new Intent(activity, TopUpEntryActivity.class);
        intent.putExtra(StringDecryptor.decryptOffset("", (short)(RandomSource.nextInt() ^ 0xFFFFBE0E), (short)(RandomSource.nextInt() ^ 0xFFFF87D7)), path + "");

        // Decode the key of the second extra
        short keyFirst = (short) (SeedGenerator2.nextInt() ^ 0x6620);
        short keySecond = (short) (SeedGenerator2.nextInt() ^ 0x4F12);
        // The array is sized by char count while keyIndex counts code points, so only the filled
        // prefix becomes the string.
        int[] keyCodes = new int["".length()];
        CodePointReader keyReader = new CodePointReader("");
        int keyIndex = 0;
        while (keyReader.hasNext()) {
            int codePoint = keyReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            keyCodes[keyIndex] = codec.fromValue(codec.toValue(codePoint) - (keyFirst + keyIndex) + keySecond);
            keyIndex++;
        }
        String extraKey = new String(keyCodes, 0, keyIndex);

        // Decode the value of the second extra
        short valueFirst = (short) (RandomSource2.nextRandomInt() ^ 0x4785);
        short valueSecond = (short) (RandomSource2.nextRandomInt() ^ 0x53B4);
        int[] valueCodes = new int["".length()];
        CodePointReader valueReader = new CodePointReader("");
        int valueIndex = 0;
        while (valueReader.hasNext()) {
            int codePoint = valueReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            valueCodes[valueIndex] = codec.fromValue(valueFirst + valueIndex + codec.toValue(codePoint) - valueSecond);
            valueIndex++;
        }
        intent.putExtra(extraKey, new String(valueCodes, 0, valueIndex));

        intent.putExtra(StringDecryptor.decryptMix("", (short)(RandomSource.nextInt() ^ 0xFFFFDC35)), AppToAppReviewActivity.getBalanceText(activity) + "");
        activity.startActivity(intent);
    }
}
