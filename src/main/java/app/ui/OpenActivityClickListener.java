/*
 * On click, opens LocationSearchActivity from the top-up screen with one boolean extra set to
 * true, and waits for its result under request code 0.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

public class OpenActivityClickListener implements View.OnClickListener {
    public final TopupActivity activity;

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(TopupActivity.getHostContext(activity), LocationSearchActivity.class);
        intent.putExtra(StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x6771)), true);
        activity.startActivityForResult(intent, 0);
    }

    public OpenActivityClickListener(TopupActivity pC) {
        super();
        activity = pC;
    }
}
