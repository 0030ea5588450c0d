/*
 * Handles the block-payment-requests switch on the block contact screen. Turning it on while the
 * host is not already blocked opens a confirmation dialog. Confirming marks the host blocked,
 * shows a progress dialog and dispatches a request through ActionDispatcher2. Cancelling resets
 * the corporate toggle. Turning the switch off dispatches the matching request straight away,
 * unless chkLock is set. chkLock is raised by cancel and cleared at the end of every callback.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.CompoundButton;

import com.cyterex.apps.pingit.R;

public class BlockPaymentToggleListener implements  CompoundButton.OnCheckedChangeListener {
    public final BlockContactActivity host25;
    /**
     * Set only by the cancel handler, just before it unchecks the toggle. If that unchecking calls
     * back into this listener, the off branch sees the flag and sends no unblock request.
     */
    private boolean chkLock;

    public BlockPaymentToggleListener(BlockContactActivity host25) {
        this.host25 = host25;

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only an unblocked host gets the dialog. A checked callback on an already blocked host
        // matches neither branch and just clears chkLock.
        if (isChecked && !BlockContactActivity.isCorporateBlocked(host25)) {
            String title = host25.getString(R.string.SettingsBlockPaymentReqs);
            String message = host25.getString(R.string.BlockAlertAllPara00);
            DialogInterface.OnClickListener cancelListener = (dialogInterface, b) -> {
                    dialogInterface.dismiss();
                    // Must come before setChecked(false), because that call can re-enter
                    // onCheckedChanged synchronously, and the flag has to be visible by then.
                    chkLock = true;
                    BlockContactActivity.getCorporateToggle(host25).setChecked(false);
                };
            DialogInterface.OnClickListener confirmListener = (dialogInterface, b) -> {
                    String [] param = new String[]{ StringDecryptor.decryptWithKeys("", (short) (RandomSource.nextInt() ^ 0xffffdbb3), (short) (RandomSource.nextInt() ^ 0xffff826d)),
                            StringDecryptor.decodeWithKeys("", (short) (SeedGenerator2.nextInt() ^ 0x4030), (short) (SeedGenerator2.nextInt() ^ 0x1ba7))};
                    // The blocked flag is set before the progress dialog and dispatch, so host
                    // state already reads blocked while the request runs.
                    BlockContactActivity.setCorporateBlocked(host25, true);
                    host25.showProgressDialog("", BlockContactActivity.getWindowContext(host25).getResources().getString(R.string.ProcessingMsg),false);
                    ActionDispatcher2.forActivity(host25).dispatch(StringDecryptor.decipherWithKeys("", (short) (SeedGenerator.seedInt() ^ 0xffffca78), (short) (SeedGenerator.seedInt() ^ 0xffffb69f)), host25, param);
                    };
            String dialogTag = StringDecryptor.unscrambleWithKeys("", (short) (SeedGenerator.seedInt() ^ 0xfffff63e), (short) (SeedGenerator.seedInt() ^ 0xffffef3f));
            short seed = (short) (SeedGenerator2.nextInt() ^ 0x537d);
            int[] decoded = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int code = reader.next();
                CharCodec codec = CharCodec.forCodePoint(code);
                decoded[count] = codec.encode(codec.decode(code) - (seed + seed + seed + count));
                count++;
            }
            host25.showConfirmation(dialogTag, new String(decoded, 0, count), title, message, false, cancelListener, confirmListener);

        }
        else if (!isChecked && !chkLock) {
            // Unblock path: the flag is cleared first, then progress is shown and the request is
            // dispatched without any confirmation.
            BlockContactActivity.setCorporateBlocked(host25, false);
            host25.showProgressDialog("", BlockContactActivity.getBaseContext(host25).getResources().getString(R.string.ProcessingMsg),false);
            String [] param = new String[]{ StringDecryptor.decrypt("",(short) (RandomSource2.nextRandomInt() ^ 0x388)),
                                            StringDecryptor.unscramble("",(short) (RandomSource2.nextRandomInt() ^ 0x5b52))};
            ActionDispatcher2.forActivity(host25).dispatch(StringDecryptor.decode("",(short) (RandomSource2.nextRandomInt() ^ 0x7074)), host25, param);
        }
        // Reset on every call, so chkLock suppresses at most the one callback that follows a
        // cancel.
        chkLock=false;

    }




}
