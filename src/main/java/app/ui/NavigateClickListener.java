/*
 * Opens TermsActivity from the authorised merchants screen with a boolean extra set to true under
 * a decoded key. The result returns to the activity under request code 88.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

public class NavigateClickListener implements View.OnClickListener {

    public final AuthorisedMerchantsActivity activity;

    public NavigateClickListener(AuthorisedMerchantsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(AuthorisedMerchantsActivity.getContext(activity), TermsActivity.class);
        intent.putExtra(StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffffa912), (short) (SeedGenerator.seedInt() ^ 0xffffebb6)), true);
        activity.startActivityForResult(intent, 88);
    }
}
