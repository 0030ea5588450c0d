/*
 * On click, dispatches an action for the link-id-expired activity with its linked device id, then
 * shows a progress dialog.
 */
package app.ui;

import ut.LinkIdExpiredActivity;
import android.view.View;

import com.cyterex.apps.pingit.R;

public class ProceedClickListener implements View.OnClickListener {
    public final LinkIdExpiredActivity activity;

    public ProceedClickListener(LinkIdExpiredActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(activity);
        LinkIdExpiredActivity host = activity;
        String deviceId = LinkIdExpiredActivity.getLinkedDeviceId(host);
        // The action name passed to dispatch is built at runtime by shifting each code point with
        // a key-derived seed, the index and an offset.
        short seed = (short) (KeyProvider2.nextRandomInt() ^ 0x3b94);
        short offset = (short) (KeyProvider2.nextRandomInt() ^ 0x2017);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints[index] = codec.encode(seed + index + codec.decode(codePoint) - offset);
            index++;
        }
        dispatcher.dispatch(new String(codePoints, 0, index), host, deviceId);
        // The progress dialog is shown only after dispatch, with an empty title and the
        // MessageGetting string resource.
        activity.showProgressDialog("", activity.getResources().getString(R.string.MessageGetting), false);
    }
}
