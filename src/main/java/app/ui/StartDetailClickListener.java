/*
 * On a click, opens PayActivity with a boolean extra set to true and a Ticket copied from this
 * activity's own intent. It then finishes the details activity.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

public class StartDetailClickListener implements View.OnClickListener {

    public final IndiaPaymentDetailsActivity activity;

    public StartDetailClickListener(IndiaPaymentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity,
                PayActivity.class);
        intent.putExtra(StringDecryptor.decryptMasked("", (short) (SeedGenerator3.nextInt() ^ 0x31b2), (short) (SeedGenerator3.nextInt() ^ 0x5946)), true);
        Intent sourceIntent = activity.getIntent();
        // One key built at run time is used both to read the Ticket from the incoming intent and
        // to store it in the new one, so the sender must have used the same key.
        short key = (short) (SeedGenerator.seedInt() ^ 0xffffa27b);
        short offset = (short) (SeedGenerator.seedInt() ^ 0xffffc2a6);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int c = reader.next();
            CharCoder coder = CharCoder.of(c);
            codes[length] = coder.encode(key + length + coder.decode(c) - offset);
            length++;
        }
        String extraKey = new String(codes, 0, length);
        intent.putExtra(extraKey, (Ticket) sourceIntent.getParcelableExtra(extraKey));
        activity.startActivity(intent);
        activity.finish();
    }
}
