package app.ui;

import android.view.View;

/**
 * Asks for the passcode on every payment. Unlike the new-merchants choice this needs no warning,
 * so the setting is sent straight away.
 */
public class AlwaysRowListener implements View.OnClickListener {
    public final PasscodeSettingsActivity host;

    public AlwaysRowListener(PasscodeSettingsActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.onConfirm();
        ActionDispatcher2.forActivity(host).dispatch(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffee2c)), host, Boolean.TRUE);
    }
}
