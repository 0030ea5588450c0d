/*
 * Clickable text span that, when tapped, calls PayConnectActivity.showHowDoesWorkFrom with the
 * activity it was given.
 */
package app.ui;

import android.text.style.ClickableSpan;
import android.view.View;

public class LinkSpan5 extends ClickableSpan {
	
    public final PayConnectActivity activity;

    public LinkSpan5(PayConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PayConnectActivity.showHowDoesWorkFrom(activity);
    }

}
