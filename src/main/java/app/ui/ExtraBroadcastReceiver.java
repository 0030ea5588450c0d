package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ExtraBroadcastReceiver extends BroadcastReceiver {
    public final AlreadyRegisteredActivity callback;

    public ExtraBroadcastReceiver(AlreadyRegisteredActivity callback) {
        this.callback = callback;
    }

    // The screen passes null as a second argument; it carries nothing.
    public ExtraBroadcastReceiver(AlreadyRegisteredActivity callback, Void tag) {
        this(callback);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Get extra data included in the Intent
        AlreadyRegisteredActivity.getPresenter(callback).handleExtra(intent.getStringExtra(StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffffe221), (short) (SeedGenerator.seedInt() ^ 0xffff869d))));

    }
}
