/*
 * Activity that cancels a notification and closes itself at once. It reads a notification id from
 * the launching Intent, cancels that id through the NotificationManager, and calls finish, so it
 * stays on screen only for that moment.
 */
package app.ui;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.cyterex.apps.pingit.R;

public class NotificationHandlerActivity2 extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.zapp_notification_handler);

        NotificationManager manager = (NotificationManager)getSystemService(StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xffffc58c)));
        Intent intent = getIntent();
        short key = (short) (SeedGenerator.seedInt() ^ 0xffffd01a);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[length] = codec.encode(key + key + key + length + codec.decode(ch));
            length++;
        }
        // If the extra is missing, the id falls back to -1 and cancel is called with that value.
        int notificationId = intent.getIntExtra(new String(codes, 0, length), -1);
        manager.cancel(notificationId);

        finish();
    }
}
