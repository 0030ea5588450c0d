/*
 * Click handler that either closes LinkIdConfirmActivity or shows a progress dialog and dispatches
 * an action for it.
 */
package app.ui;

import android.view.View;

import com.cyterex.apps.pingit.R;

public class LoadClickListener implements View.OnClickListener {
    
    public final LinkIdConfirmActivity activity;
    
    public LoadClickListener(LinkIdConfirmActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        // If the selected option equals the string from StringDecryptor, the activity finishes and
        // no request is made; getSelectedOption must not return null.
        if (LinkIdConfirmActivity.getSelectedOption(activity).equals(StringDecryptor.decryptOffset("", (short)(SeedGenerator.seedInt() ^ 0xFFFFBD23), (short)(SeedGenerator.seedInt() ^ 0xFFFFA63A)))) {
            activity.finish();
        }
        else {
            // The progress dialog, with the R.string.MessageGetting text, is shown before the
            // dispatch starts.
            activity.showProgressDialog("", activity.getResources().getString(R.string.MessageGetting), false);
            ActionDispatcher2.forActivity(activity).dispatch(StringDecryptor.decryptMask("", (short)(RandomSource2.nextRandomInt() ^ 0x175F), (short)(RandomSource2.nextRandomInt() ^ 0x4009)), activity, true);
        }
    }
}
