/*
 * Runs DialogHelper3's view animation with fixed values 120 and 222 whenever the clicked view is
 * tapped.
 */
package app.ui;

import android.view.View;

public class ClickAnimator implements View.OnClickListener
{
    public final DialogHelper3 host;

    public ClickAnimator(DialogHelper3 host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        DialogHelper3.animateView(host, DialogHelper3.getView(host), 120, 222);
    }
}
