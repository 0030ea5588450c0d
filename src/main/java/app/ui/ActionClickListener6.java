/*
 * Click handler that asks the owning filter screen's presenter to refresh, reaching it through the
 * activity's static accessor.
 */
package app.ui;

import android.view.View;

public class ActionClickListener6 implements View.OnClickListener {
    public final PocketFilterActivity owner;

    public ActionClickListener6(PocketFilterActivity activity) {
        owner = activity;
    }

    public void onClick(View view) {
        PocketFilterActivity.getPresenter(owner).refresh();
    }
}
