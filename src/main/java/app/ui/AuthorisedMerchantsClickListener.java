/*
 * Handles the confirming dialog button for clearing authorised merchants. It resets the owner
 * activity's two labels to their default strings and refreshes its views. It then dispatches an
 * action name built at run time through the activity's dispatcher. The activity is reached through
 * the ClearMerchantsClickListener that created this listener.
 */
package app.ui;

import android.content.DialogInterface;

import com.cyterex.apps.pingit.R;

public class AuthorisedMerchantsClickListener implements DialogInterface.OnClickListener {

    public final ClearMerchantsClickListener host;

    public AuthorisedMerchantsClickListener(ClearMerchantsClickListener clearMerchantsClickListener) {
        this.host = clearMerchantsClickListener;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        AuthorisedMerchantsActivity.getNewMerchantText(host.owner).setText(R.string.oneTouchNewMerchantsBtn1);
        AuthorisedMerchantsActivity.getAuthorisedMessageText(host.owner).setText(R.string.oneTouchControlsMsgAuthorisedMerchants);
        // The views are refreshed after both labels are reset, so the refresh sees the new texts.
        host.owner.refreshViews();
        ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(host.owner);
        AuthorisedMerchantsActivity activity = host.owner;
        short key = (short)(RandomSource2.nextRandomInt()^0x42ae);
        int[] codes = new int["".length()];
        CharSource reader = new CharSource("");
        int length = 0;
        while (reader.hasNext()) {
            int c = reader.next();
            CharCodec codec = CharCodec.forChar(c);
            // Each code of the action name is shifted by twice the key plus its index.
            codes[length] = codec.fromCode(key + key + length + codec.toCode(c));
            length++;
        }
        String action = new String(codes, 0, length);
        dispatcher.dispatch(action, activity, null);


    }
}
