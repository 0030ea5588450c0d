/*
 * Handles the confirming tap of a cancel-payment dialog. It tells the fragment to cancel, sets a
 * session-map entry to false, and ends the host activity with result code 904 and an intent that
 * carries the cancelled title and message.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.cyterex.apps.pingit.R;

import java.util.HashMap;

public class PaymentCancelListener implements DialogInterface.OnClickListener {

    public final PaymentReviewFragment host;

    public PaymentCancelListener(PaymentReviewFragment fg) {
        host = fg;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The fragment's own cancel handling runs before the session map and the activity result
        // are touched.
        host.confirmCancel();

        HashMap sessionMap = PaymentReviewFragment.getSessionMap(host);
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x6ea2);
        // decode the obfuscated literal
        int[] codes = new int["".length()];
        CodeCursor cursor = new CodeCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[count] = codec.fromCode(codec.toCode(codePoint) - (key + key + count));
            count++;
        }
        // The key is built by shifting each character by twice the key plus its index.
        sessionMap.put(new String(codes, 0, count), false);

        // The extras carry the localized cancelled title and message for whatever started the
        // activity.
        Intent intentCancel = new Intent();
        String title = host.getString(R.string.zapp_payment_cancelled_error_title);
        intentCancel.putExtra(
                StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffc989)), title);

        String message = host.getString(R.string.zapp_payment_cancelled_error_msg);
        short key1 = (short) (SeedGenerator.seedInt() ^ 0xfffffd68);
        // decode the obfuscated literal
        int[] codes1 = new int["".length()];
        CodeCursor cursor1 = new CodeCursor("");
        int count1 = 0;
        while (cursor1.hasNext()) {
            int codePoint = cursor1.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes1[count1] = codec.fromCode(codec.toCode(codePoint) - (key1 + count1));
            count1++;
        }
        intentCancel.putExtra(new String(codes1, 0, count1), message);

        // The result must be set before finish so the caller receives code 904 and the intent.
        PaymentReviewFragment.getHostActivity(host).setResult(904, intentCancel);
        PaymentReviewFragment.getHostActivity(host).finish();
    }
}
