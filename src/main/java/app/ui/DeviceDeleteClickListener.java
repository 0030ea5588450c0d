/*
 * Handles a delete click on the linked-devices screen by scanning the device list's children for
 * checked delete boxes.
 */
package app.ui;

import android.view.View;
import android.widget.CheckBox;

import com.cyterex.apps.pingit.R;

public class DeviceDeleteClickListener implements View.OnClickListener {

    public final LinkedDevicesActivity activity;

    public DeviceDeleteClickListener(LinkedDevicesActivity activity) {
        this.activity = activity;

    }


    /**
     * 오버라이드.
     */

    @Override
    public void onClick(View v) {

        // The list is read again through getDeviceList on each step, so the loop bound tracks the
        // current child count.
        for (int index = 0 ; index < LinkedDevicesActivity.getDeviceList(activity).getChildCount();index++){
            // Only children whose id is rlDeviceRow are treated as device rows; other children are
            // skipped.
            if(LinkedDevicesActivity.getDeviceList(activity).getChildAt(index).getId() == R.id.rlDeviceRow) {
                CheckBox cb = (CheckBox) LinkedDevicesActivity.getDeviceList(activity).getChildAt(index).findViewById(R.id.chkDeviceDelete);
                // For each checked row, the pending-refresh flag is set, the tag is logged and
                // stored as the selected index, and a delete dialog is shown; several checked rows
                // repeat this once per row.
                if (cb.isChecked()) {


                    LinkedDevicesActivity.setPendingRefresh(activity, true);

                    String logtag = StringDecryptor.decryptWithKey("", (short) (SeedGenerator.seedInt() ^ 0xffffdbaa));
                    Object tag = LinkedDevicesActivity.getDeviceList(activity).getChildAt(index).findViewById(R.id.chkDeviceDelete).getTag();

                    String message = logtag + tag;

                    LogUtil.warning(StringDecryptor.decryptLengthXor("", (short) (KeyProvider.nextKey() ^ 0xffffa2ec)), message);
                    // The checkbox tag must be an Integer, or this cast throws ClassCastException.
                    LinkedDevicesActivity.setSelectedIndex(activity, (Integer) LinkedDevicesActivity.getDeviceList(activity).getChildAt(index).findViewById(R.id.chkDeviceDelete).getTag());
                    LinkedDevicesActivity.showDeleteDialog(activity);

                }
            }
        }

    }
}
