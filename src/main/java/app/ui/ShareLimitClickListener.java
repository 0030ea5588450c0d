/*
 * Handles a tap that compares how many items are matched with a share limit. When a limit exists
 * and the count is below it, an alert is shown with cancel and confirm listeners that both hold
 * this listener. Otherwise the owner's plus icon switches to the success image.
 */
package app.ui;

import android.view.View;

import com.cyterex.apps.pingit.R;

public class ShareLimitClickListener implements View.OnClickListener {
    public final LinkIdSelectActivity2 owner;

    public ShareLimitClickListener(LinkIdSelectActivity2 activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        String shareLimit = LinkIdSelectActivity2.getLinkInfo(this.owner).getShareLimit();
        // A null limit goes straight to the success icon; a non-numeric limit makes parseInt
        // throw. For example, limit "5" with 3 matches shows the alert, while 5 matches shows the
        // icon.
        if (shareLimit != null && LinkIdSelectActivity2.getMatchCount(this.owner) < Integer.parseInt(shareLimit)) {
            String cancelText = this.owner.getString(R.string.Cancel);
            String okText = this.owner.getString(R.string.OKText);
            String message = this.owner.getString(R.string.twitter_alert);
            DialogButtonListener3 cancelListener = new DialogButtonListener3(this);
            ConfirmClickListener6 confirmListener = new ConfirmClickListener6(this);
            short shift = (short)(SeedGenerator.seedInt() ^ -22924);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                // The dialog title is decoded by adding three times the shift plus the position to
                // each code point.
                codes[length] = codec.fromValue(shift + shift + shift + length + codec.toValue(codePoint));
                length++;
            }
            this.owner.showAlertDialog(cancelText, okText, new String(codes, 0, length), message, false, cancelListener, confirmListener);
        } else {
            LinkIdSelectActivity2.getTwitterPlusIcon(this.owner).setImageResource(R.drawable.mps_ic_success_small);
        }
    }

}
