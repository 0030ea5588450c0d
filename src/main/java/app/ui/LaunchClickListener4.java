/*
 * Dialog button handler that opens TermsActivity from the personalize-image activity. It puts a
 * boolean extra set to true, under a key computed by StringDecryptor.decryptMix. The button index
 * is not read.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

public class LaunchClickListener4 implements DialogInterface.OnClickListener {

    public final PersonalizeImageActivity host;

    public LaunchClickListener4(PersonalizeImageActivity personalizeImageActivity) {
        host = personalizeImageActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(host, TermsActivity.class);
        intent.putExtra(StringDecryptor.decryptMix("", (short)(SeedGenerator2.nextInt() ^ 0xf70)), true);
        host.startActivity(intent);
    }
}
