/*
 * Cancels one notification and closes right away. onCreate gets the NotificationManager by a
 * service name built at runtime, reads the notification id from an int extra of the launching
 * intent, cancels that id and finishes.
 */
package app.ui;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.cyterex.apps.pingit.R;

public class NotificationCancelActivity extends BaseActivity
{
    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_pingit2me_noti_cancel);
        // Both keys come from SeedGenerator. The loop rebuilds the service name one code point at
        // a time: CodeUnitType maps each code point, key1 plus the index is added, key2 is
        // subtracted, and j counts the characters written.
        final short key1 = (short)(SeedGenerator.seedInt() ^ 0xFFFFC7E6);
        final short key2 = (short)(SeedGenerator.seedInt() ^ 0xFFFFBB06);
        final int[] serviceCodes = new int["".length()];
        final CharReader serviceReader = new CharReader("");
        int j = 0;
        while (serviceReader.hasNext()) {
            final int nextChar = serviceReader.nextChar();
            final CodeUnitType type = CodeUnitType.forCodePoint(nextChar);
            serviceCodes[j] = type.decodeChar(key1 + j + type.encodeChar(nextChar) - key2);
            ++j;
        }
        // The cast needs the built name to be the notification service's name, since
        // getSystemService returns the object registered under that name.
        final NotificationManager notificationManager = (NotificationManager)this.getSystemService(new String(serviceCodes, 0, j));
        final Intent intent = this.getIntent();
        final short nextInt = (short)(SeedGenerator.seedInt() ^ 0xFFFFF143);
        // The extra's key is built the same way, but with a single seed used three times plus the
        // index, subtracted from each mapped code point.
        final int[] array = new int["".length()];
        final CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            final int nextChar = charReader.nextChar();
            final CodeUnitType type = CodeUnitType.forCodePoint(nextChar);
            array[i] = type.decodeChar(type.encodeChar(nextChar) - (nextInt + nextInt + nextInt + i));
            ++i;
        }
        // If the intent lacks the extra, cancel is called with the default id -1.
        notificationManager.cancel(intent.getIntExtra(new String(array, 0, i), -1));
        this.finish();
    }
}
