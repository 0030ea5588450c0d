/*
 * Click handler that toggles selection of one BlockedDeviceView in the activity's device list,
 * matching rows by comparing the clicked view's tag with each row's phone number. Selecting a row
 * records its number as pending and shows the edit panel; deselecting clears the number and hides
 * the panel. A second pass then deselects every other row, so at most one row stays selected.
 */
package app.ui;

import android.view.View;

public class SingleSelectClickListener implements View.OnClickListener{

    public final BlockContactActivity view;

    public SingleSelectClickListener(BlockContactActivity view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {

        boolean itemSelected = false;

        // Children that are not BlockedDeviceView are skipped in both passes.
        for (int i = 0; i < BlockContactActivity.getDeviceListLayout(view).getChildCount(); i++) {

            if (BlockContactActivity.getDeviceListLayout(view).getChildAt(i) instanceof BlockedDeviceView) {
                BlockedDeviceView blockedDeviceView = (BlockedDeviceView) BlockContactActivity.getDeviceListLayout(view).getChildAt(i);

                if (v.getTag().equals(blockedDeviceView.getPhoneNumber())) {
                    boolean isSelected = !blockedDeviceView.isSelectedState();
                    blockedDeviceView.applySelection(isSelected);
                    // When several rows share the number, itemSelected ends as the new state of
                    // the last match, and that state drives the second pass.
                    itemSelected = isSelected;

                    if (itemSelected) {
                        BlockContactActivity.setPendingNumber(view, blockedDeviceView.getPhoneNumber());
                        BlockContactActivity.getEditDevicesLayout(view).setVisibility(View.VISIBLE);
                    } else {
                        BlockContactActivity.setPendingNumber(view, "");
                        BlockContactActivity.getEditDevicesLayout(view).setVisibility(View.GONE);
                    }
                }
            }
        }

        // For example, with row A selected, clicking row B selects B, records B's number and shows
        // the panel, and this pass then deselects A.
        for (int i = 0; i < BlockContactActivity.getDeviceListLayout(view).getChildCount(); i++) {

            if (BlockContactActivity.getDeviceListLayout(view).getChildAt(i) instanceof BlockedDeviceView) {
                BlockedDeviceView blockedDeviceView = (BlockedDeviceView) BlockContactActivity.getDeviceListLayout(view).getChildAt(i);
                if (!v.getTag().equals(blockedDeviceView.getPhoneNumber())) {
                    // When the click deselected a row, the other rows are left unchanged.
                    if (itemSelected) {
                        blockedDeviceView.applySelection(!itemSelected);
                    }
                }
            }
        }
    }
}
