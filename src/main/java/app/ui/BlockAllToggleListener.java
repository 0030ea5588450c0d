package app.ui;

import android.view.View;
import android.widget.CompoundButton;

import com.cyterex.apps.pingit.R;

// Blocks or unblocks requests from every number, asking first, as BlockPaymentToggleListener does for corporate payers.
public class BlockAllToggleListener implements CompoundButton.OnCheckedChangeListener {
    // The request name is one of the app's hidden strings, which read as empty in this build.
    private static final String BLOCK_ALL_ACTION = "";

    public final BlockContactActivity host;
    private boolean resetting;

    public BlockAllToggleListener(BlockContactActivity host) {
        this.host = host;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (resetting) {
            resetting = false;
            return;
        }
        if (isChecked && !BlockContactActivity.isBlockAllEnabled(host)) {
            host.showConfirmDialog(host.getString(R.string.SettingsBlockPaymentReqs), host.getString(R.string.BlockAlertAllPara00), false,
                    (dialog, which) -> send(true),
                    (dialog, which) -> {
                        dialog.dismiss();
                        resetting = true;
                        BlockContactActivity.getBlockAllToggle(host).setChecked(false);
                    });
        } else if (!isChecked && BlockContactActivity.isBlockAllEnabled(host)) {
            send(false);
        }
    }

    private void send(boolean blockAll) {
        BlockContactActivity.setBlockAllEnabled(host, blockAll);
        BlockContactActivity.getDeviceListLayout(host).setVisibility(blockAll ? View.GONE : View.VISIBLE);
        host.showProgressDialog("", BlockContactActivity.parentContextOf(host).getResources().getString(R.string.ProcessingMsg), false);
        ActionDispatcher2.forActivity(host).dispatch(BLOCK_ALL_ACTION, host, new String[]{String.valueOf(blockAll)});
    }
}
