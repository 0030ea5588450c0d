/*
 * Click span that opens TermsActivity from OneTouchBusinessRegistrationActivity and waits for a
 * result, adding a boolean extra only when the activity reports itself registered.
 */
package app.ui;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

public class ActivityLinkSpan2 extends ClickableSpan {

    public final OneTouchBusinessRegistrationActivity activity;

    public ActivityLinkSpan2(OneTouchBusinessRegistrationActivity linkActivity) {
        this.activity = linkActivity;
    }

    @Override
    public void onClick(View textview) {

        // Builds the intent from the context OneTouchBusinessRegistrationActivity exposes for this
        // activity.
        Intent i = new Intent(OneTouchBusinessRegistrationActivity.getContext(activity), TermsActivity.class);

        // When not registered, the extra is left out entirely rather than set to false.
        if (OneTouchBusinessRegistrationActivity.isRegistered(activity)) {
            i.putExtra(StringDecryptor.decryptMask("",(short) (SeedGenerator.seedInt() ^ 0xffffd925),(short) (SeedGenerator.seedInt() ^ 0xffffbe57)), true);

        }
        // Request code 88 is the value the activity's result handling must match to recognise the
        // return from TermsActivity.
        activity.startActivityForResult(i, 88);


    }
}
