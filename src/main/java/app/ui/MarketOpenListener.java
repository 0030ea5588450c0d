/*
 * Reacts to a dialog button by starting an activity for an intent whose action and data are built
 * at runtime, with the data ending in this app's package name. If the start fails, the user sees a
 * toast and the failure is logged.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.cyterex.apps.pingit.R;

public final class MarketOpenListener implements DialogInterface.OnClickListener {

    public final BaseActivity activity;

    public MarketOpenListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        short key = (short) (RandomSource.nextInt() ^ 0x1be0);
        int[] codes = new int["".length()];
        CharIterator chars = new CharIterator("");
        int count = 0;
        while (chars.hasNext()) {
            int ch = chars.nextChar();
            CharCodec codec = CharCodec.of(ch);
            codes[count] = codec.encode(codec.decode(ch) - (key + key + key + count));
            count++;
        }
        String action = new String(codes, 0, count);
        Intent intent = new Intent(action);
        // NO_HISTORY keeps the launched activity out of the back stack once the user leaves it,
        // and NEW_TASK starts it in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String uriPrefix = StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0x4d50));
        // Any exception here, including a malformed URI or no activity handling the intent, leads
        // to a long toast, an exception log and a warning under the rate dialog tag.
        try {
            intent.setData(Uri.parse(
                    uriPrefix
                            + activity.getApplicationContext().getPackageName()));
            activity.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.action_not_supported_on_device), Toast.LENGTH_LONG).show();
            Logger3.logException(e);
            Logger3.logWarning(RateDialogHelper.getTag(), activity.getString(R.string.exceptionOpeningMarket));
        }
    }
}
