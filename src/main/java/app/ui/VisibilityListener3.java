/*
 * Routes a confirm or cancel event to the DevicesTabFragment's presenter: confirming calls onPause
 * and cancelling calls onFinish.
 */
package app.ui;

public class VisibilityListener3 implements EventCallback {
    public final DevicesTabFragment fragment;

    public VisibilityListener3(DevicesTabFragment devicesTabFragment) {
        fragment = devicesTabFragment;
    }

    @Override
    public void onConfirm() {
        DevicesTabFragment.getPresenter(fragment).onPause();
    }

    @Override
    public void onCancel() {
        DevicesTabFragment.getPresenter(fragment).onFinish();
    }
}
