package app.ui;

import android.view.View;

import com.cyterex.apps.pingit.R;

public class ShareLimitClickListener implements View.OnClickListener {
    public final LinkIdSelectActivity2 activity;

    public ShareLimitClickListener(LinkIdSelectActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String shareLimit = LinkIdSelectActivity2.getLinkInfo(this.activity).getShareLimit();
        if (shareLimit != null && LinkIdSelectActivity2.getMatchCount(this.activity) < Integer.parseInt(shareLimit)) {
            String cancelText = this.activity.getString(R.string.Cancel);
            String okText = this.activity.getString(R.string.OKText);
            String message = this.activity.getString(R.string.twitter_alert);
            DialogButtonListener3 cancelListener = new DialogButtonListener3(this);
            ConfirmClickListener6 confirmListener = new ConfirmClickListener6(this);
            short shift = (short)(SeedGenerator.seedInt() ^ -22924);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[length] = codec.fromValue(shift + shift + shift + length + codec.toValue(codePoint));
                length++;
            }
            this.activity.showAlertDialog(cancelText, okText, new String(codes, 0, length), message, false, cancelListener, confirmListener);
        } else {
            LinkIdSelectActivity2.getTwitterPlusIcon(this.activity).setImageResource(R.drawable.mps_ic_success_small);
        }
    }

}
