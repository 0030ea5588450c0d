/*
 * Passes the selected item position straight to selectItem on the presenter returned by
 * AvatarChooserActivity.getPresenter.
 */
package app.ui;

import android.view.View;

public class ScrollForwarder implements OnViewItemListener {
    public final AvatarChooserActivity activity;

    public ScrollForwarder(AvatarChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(View view, int i) {
        AvatarChooserActivity.getPresenter(this.activity).selectItem(i);
    }
}
