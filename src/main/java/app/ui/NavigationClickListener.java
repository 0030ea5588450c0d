/*
 * Handles a click in a PaymentSentActivity2 according to the navigation type of its education
 * view. For the keyboard type, it opens KeyboardSettingsActivity with a boolean extra set to true.
 * For the alexa type, it reads two labels from the action handler's result, shows a progress
 * dialog and dispatches an action with them. Other types, or a null view, do nothing.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cyterex.apps.pingit.R;

public class NavigationClickListener implements View.OnClickListener {

    public final PaymentSentActivity2 owner;

    public NavigationClickListener(PaymentSentActivity2 activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        if (PaymentSentActivity2.getEduReceiveMessageView(owner) != null) {
            if (PaymentSentActivity2.getEduReceiveMessageView(owner).getNavigationType().equals(owner.getString(R.string.pingit_keyboard_navigation_type))) {
                Intent i = new Intent(owner, KeyboardSettingsActivity.class);
                i.putExtra(StringDecryptor.decryptMask("", (short)(SeedGenerator2.nextInt() ^ 0x3c96), (short)(SeedGenerator2.nextInt() ^ 0x23af)), true);
                owner.startActivity(i);
            } else if (PaymentSentActivity2.getEduReceiveMessageView(owner).getNavigationType().equals(owner.getString(R.string.alexa_navigation_type))) {
                String seAmount = owner.getActionHandler().getResult().getPrimaryLabel();
                String seamTag = owner.getActionHandler().getResult().getSecondaryLabel();
                // The secondary label comes first in the array, followed by the primary label.
                String[] param = new String[]{seamTag, seAmount};
                owner.showProgressDialog("", owner.getResources().getString(R.string.ProcessingMsg), false);
                ActionDispatcher2.forActivity(owner).
                    dispatch(StringDecryptor.decryptOrAnd("",
                        (short)(RandomSource.nextInt() ^ 0xffffd32d),
                        (short)(RandomSource.nextInt() ^ 0xffffd7d5)), owner, param);
            }
        }
    }
}
