/*
 * Any click on its view calls refresh on the presenter of the PocketFilterActivity given at
 * construction.
 */
package app.ui;

public class RefreshClickListener implements android.view.View.OnClickListener {
    public final PocketFilterActivity _this;

    public RefreshClickListener(final PocketFilterActivity activity) {
        _this = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        PocketFilterActivity.getPresenter(_this).refresh();
    }
}
