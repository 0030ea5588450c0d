/*
 * Submit handler for LinkIdAddActivity: sends the trimmed mobile number, passed through
 * PhoneNumbers.addLocalPrefix, together with a string picked from the activity's limit, through
 * ActionDispatcher2, then shows a progress message.
 */
package app.ui;

import android.view.View;

import com.cyterex.apps.pingit.R;

public class SubmitClickListener4 implements View.OnClickListener {
    public final LinkIdAddActivity host;

    public SubmitClickListener4(LinkIdAddActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        int limit = LinkIdAddActivity.getLimit(this.host);
        String decryptShift = StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffdf96));
        // Only a limit of exactly 20 switches to the alternative string; 10 and every other value
        // keep the default.
        if (limit != 10 && limit == 20) {
            decryptShift = StringDecryptor.decryptAndOr("?", (short) (SeedGenerator2.nextInt() ^ 0x699a));
        }
        String[] strArr = {PhoneNumbers.addLocalPrefix(LinkIdAddActivity.getMobileNumberEdit(this.host).getText().toString().trim()), decryptShift};
        ActionDispatcher2.forActivity(this.host).dispatch(StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xffffffe4), (short) (RandomSource.nextInt() ^ 0xffff846a)), this.host, strArr);
        LinkIdAddActivity linkIdAddActivity = this.host;
        linkIdAddActivity.showProgress("", linkIdAddActivity.getString(R.string.MessageGetting), false);
    }
}
