/*
 * Forwards every click to the presenter obtained from the owning ShareLinkActivity2 by calling its
 * onActionClick.
 */
package app.ui;

import android.view.View;

public class ActionClickListener4 implements View.OnClickListener {
    public final ShareLinkActivity2 owner;

    public ActionClickListener4(ShareLinkActivity2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
       ShareLinkActivity2.getPresenter(owner).onActionClick();
    }
}
